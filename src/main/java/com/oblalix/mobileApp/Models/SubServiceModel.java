/*
 * A sub-product name and its amount, both strings, filled by reflective mapping.
 */
package com.oblalix.mobileApp.Models;

public class SubServiceModel {

    private String sub_product;
    private String amount;

    public String getSub_product() {
        return sub_product;
    }

    public String getAmount() {
        return amount;
    }
}
