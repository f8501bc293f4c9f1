/*
 * Holds one recharge history entry as Gson decodes it from JSON, each field bound to its key with
 * SerializedName and reached through getters and setters that do no checking. Money values such as
 * amt, deduction, opbalance and balance are kept as strings, so they keep whatever formatting the
 * JSON carried and must be parsed before any arithmetic or comparison.
 */
package com.oblalix.mobileApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeHistoryModel {

    /**
     * Also kept as text, so ordering entries by time or doing date math needs parsing with the
     * format the server sends.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("amt")
    @Expose
    private String amt;
    @SerializedName("mn")
    @Expose
    private String mn;
    @SerializedName("deduction")
    @Expose
    private String deduction;
    @SerializedName("opbalance")
    @Expose
    private String opbalance;
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The two refund fields differ in type: this one maps a JSON boolean, while isrefundprocessed
     * maps a JSON number, so a boolean arriving under isrefundprocessed makes Gson fail with a
     * syntax error instead of converting it.
     */
    @SerializedName("isrefundrequest")
    @Expose
    private Boolean isrefundrequest;
    /**
     * Both refund fields are boxed, so a missing key yields null, and unboxing that null into a
     * primitive throws NullPointerException.
     */
    @SerializedName("isrefundprocessed")
    @Expose
    private Integer isrefundprocessed;
    @SerializedName("tranid")
    @Expose
    private String tranid;
    @SerializedName("opname")
    @Expose
    private String opname;
    @SerializedName("comm")
    @Expose
    private String comm;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getMn() {
        return mn;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    public String getOpbalance() {
        return opbalance;
    }

    public void setOpbalance(String opbalance) {
        this.opbalance = opbalance;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getIsrefundrequest() {
        return isrefundrequest;
    }

    public void setIsrefundrequest(Boolean isrefundrequest) {
        this.isrefundrequest = isrefundrequest;
    }

    public Integer getIsrefundprocessed() {
        return isrefundprocessed;
    }

    public void setIsrefundprocessed(Integer isrefundprocessed) {
        this.isrefundprocessed = isrefundprocessed;
    }

    public String getTranid() {
        return tranid;
    }

    public void setTranid(String tranid) {
        this.tranid = tranid;
    }

    public String getOpname() {
        return opname;
    }

    public void setOpname(String opname) {
        this.opname = opname;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

}
