/*
 * A payment mode id and its name, filled by reflective mapping.
 */
package com.oblalix.mobileApp.Models;

public class PaymentModeModel {

    private String id;
    private String paymentmode;

    public String getId() {
        return id;
    }

    public String getPaymentmode() {
        return paymentmode;
    }
}
