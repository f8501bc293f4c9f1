package com.oblalix.mobileApp.Models;

public class LastTransactionModel {

    private String uname;
    private String providername;
    private String providertype;
    private String mn;
    private String amt;
    private String status;
    private String timestamp;
    private String tranid;

    public String getUname() {
        return uname;
    }

    public String getProvidername() {
        return providername;
    }

    public String getProvidertype() {
        return providertype;
    }

    public String getMn() {
        return mn;
    }

    public String getAmt() {
        return amt;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTranid() {
        return tranid;
    }
}
