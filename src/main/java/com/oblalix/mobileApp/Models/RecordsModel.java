/*
 * Holds rs and desc as strings, filled by reflective mapping.
 */
package com.oblalix.mobileApp.Models;

public class RecordsModel {

    private String rs;
    private String desc;

    public String getRs() {
        return rs;
    }

    public String getDesc() {
        return desc;
    }
}
