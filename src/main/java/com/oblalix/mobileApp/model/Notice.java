package com.oblalix.mobileApp.model;

public class Notice {

    private String message;
    private String type;

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
