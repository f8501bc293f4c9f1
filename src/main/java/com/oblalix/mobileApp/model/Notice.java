package com.oblalix.mobileApp.model;

public class Notice {

    private String message;
    private String type;
}
