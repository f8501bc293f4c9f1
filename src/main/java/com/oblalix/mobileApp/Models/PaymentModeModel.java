package com.oblalix.mobileApp.Models;

public class PaymentModeModel {

    private String paymentmode;

    public String getPaymentmode() {
        return paymentmode;
    }
}
