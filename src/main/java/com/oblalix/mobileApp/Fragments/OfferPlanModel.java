/*
 * Holds one plan's amount, detail and validity as text, with getters only, so the values are set
 * from outside.
 */
package com.oblalix.mobileApp.Fragments;

public class OfferPlanModel {

    private String amount;
    private String detail;
    private String validity;

    public String getAmount() {
        return amount;
    }

    public String getDetail() {
        return detail;
    }

    public String getValidity() {
        return validity;
    }
}
