/*
 * Holds one payment request as strings: id, amount, payment mode and its id, details, time, type,
 * wallet type, status and slip. It is built once through the constructor and read through getters.
 * Having no setters, a row does not change after creation.
 */
package com.oblalix.mobileApp.Models;

public class AllPaymentRequestModel {

    private String prid;
    private String amt;
    private String paymentmode;
    private String paymentmodeid;
    private String paymentinfo;
    private String timestamp;
    private String type;
    private String wallettype;
    private String status;
    private String slip;

    /**
     * Takes every field in declaration order; amounts and times are kept as strings exactly as
     * given.
     */
    public AllPaymentRequestModel(String prid, String amt, String paymentmode, String paymentmodeid, String paymentinfo, String timestamp, String type, String wallettype, String status, String slip) {
        this.prid = prid;
        this.amt = amt;
        this.paymentmode = paymentmode;
        this.paymentmodeid = paymentmodeid;
        this.paymentinfo = paymentinfo;
        this.timestamp = timestamp;
        this.type = type;
        this.wallettype = wallettype;
        this.status = status;
        this.slip = slip;
    }

    public String getPrid() {
        return prid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getAmt() {
        return amt;
    }

    public String getPaymentmode() {
        return paymentmode;
    }

    public String getPaymentinfo() {
        return paymentinfo;
    }

    public String getType() {
        return type;
    }

    public String getWallettype() {
        return wallettype;
    }

    public String getStatus() {
        return status;
    }
}
