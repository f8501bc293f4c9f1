/*
 * A read-only row of a transaction by a downline user: the user, the provider and its type, mn,
 * two amounts, status, three ids and the time. There is no constructor or setter, so the fields
 * are set by reflection, as Gson does. A key absent from the data leaves its getter returning
 * null. LastTransactionModel extends it with the same fields.
 */
package com.oblalix.mobileApp.Models;

public class DownlineTransactionHistoryModel {

    private String uname;
    private String providername;
    private String providertype;
    private String mn;
    private String amountcharged;
    private String status;
    private String optranid;
    private String tranid;
    private String reqid;
    private String amt;
    private String timestamp;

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

    public String getAmountcharged() {
        return amountcharged;
    }

    public String getStatus() {
        return status;
    }

    public String getOptranid() {
        return optranid;
    }

    public String getTranid() {
        return tranid;
    }

    public String getReqid() {
        return reqid;
    }

    public String getAmt() {
        return amt;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
