package com.oblalix.mobileApp.Fragments;

public class OfferPlanModel {

    private String amount;
    private String detail;
    private String validity;
}
