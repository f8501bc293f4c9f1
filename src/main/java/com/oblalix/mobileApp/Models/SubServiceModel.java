package com.oblalix.mobileApp.Models;

public class SubServiceModel {

    private String id;
    private String sub_product;
    private String amount;

    public SubServiceModel(String id, String sub_product, String amount) {
        this.id = id;
        this.sub_product = sub_product;
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public String getSub_product() {
        return sub_product;
    }

    public String getAmount() {
        return amount;
    }
}
