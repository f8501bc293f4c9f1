/*
 * A beneficiary row of id, name, mobile, bank, IFSC, account and status, filled by reflective
 * mapping and read through getters.
 */
package com.oblalix.mobileApp.model;

public class BeneficiaryModel {

    private String id;
    private String name;
    private String mobile;
    private String bank;
    private String ifsc;
    private String account;
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBank() {
        return bank;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getAccount() {
        return account;
    }

    public String getStatus() {
        return status;
    }
}
