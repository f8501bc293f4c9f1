package com.oblalix.mobileApp.model;

public class Lastrecharge {

    private String mn;
    private String providername;
    private String amt;
    private String timestamp;
    private String status;

    public String getMn() {
        return mn;
    }

    public String getProvidername() {
        return providername;
    }

    public String getAmt() {
        return amt;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getStatus() {
        return status;
    }
}
