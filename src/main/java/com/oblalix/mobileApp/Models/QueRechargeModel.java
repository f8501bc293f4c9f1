/*
 * An amount, remark and time, filled by reflective mapping and read through getters.
 */
package com.oblalix.mobileApp.Models;

public class QueRechargeModel {

    private String amt;
    private String remark;
    private String timestamp;

    public String getAmt() {
        return amt;
    }

    public String getRemark() {
        return remark;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
