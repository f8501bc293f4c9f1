package com.oblalix.mobileApp.Models;

public class IFSCCodeBankListModel {

    private String id;
    private String bank_name;
    private String ifsc;

    public IFSCCodeBankListModel(String id, String bank_name, String ifsc) {
        this.id = id;
        this.bank_name = bank_name;
        this.ifsc = ifsc;
    }

    public String getId() {
        return id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getIfsc() {
        return ifsc;
    }
}
