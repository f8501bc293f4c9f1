package com.oblalix.mobileApp.model;

public class Lastrecharge {

    private String mn;
    private String providername;
    private String amt;
    private String timestamp;
    private String status;
}
