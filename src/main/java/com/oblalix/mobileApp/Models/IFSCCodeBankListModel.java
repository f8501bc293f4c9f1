/*
 * One bank name for the IFSC bank list, set by reflective mapping and null when absent.
 */
package com.oblalix.mobileApp.Models;

public class IFSCCodeBankListModel {

    private String bank_name;

    public String getBank_name() {
        return bank_name;
    }
}
