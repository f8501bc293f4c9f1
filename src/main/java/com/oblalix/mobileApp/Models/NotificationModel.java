/*
 * An immutable notification row: id, message, time and operator name, set once through the
 * constructor and then only read.
 */
package com.oblalix.mobileApp.Models;

public class NotificationModel {

    private String id;
    private String message;
    private String timestamp;
    private String opname;

    public NotificationModel(String id, String message, String timestamp, String opname) {
        this.id = id;
        this.message = message;
        this.timestamp = timestamp;
        this.opname = opname;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getOpname() {
        return opname;
    }
}
