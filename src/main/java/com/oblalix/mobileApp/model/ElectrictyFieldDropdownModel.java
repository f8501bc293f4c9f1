package com.oblalix.mobileApp.model;

public class ElectrictyFieldDropdownModel {

    private String name;

    public ElectrictyFieldDropdownModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
