/*
 * Bank account details with no constructor or setters, so the fields stay null unless filled by
 * reflection, as a JSON mapper like Gson does.
 */
package com.oblalix.mobileApp.Models;

public class BankDetailsModel {

    private String bankname;
    private String branchname;
    private String accountnumber;
    private String accountname;
    private String ifsc;

    public String getBankname() {
        return bankname;
    }

    public String getBranchname() {
        return branchname;
    }

    public String getAccountnumber() {
        return accountnumber;
    }

    public String getAccountname() {
        return accountname;
    }

    public String getIfsc() {
        return ifsc;
    }
}
