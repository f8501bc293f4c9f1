/*
 * DTH toll-free numbers with a message and an image, filled only by reflective mapping and read
 * through getters.
 */
package com.oblalix.mobileApp.Models;

public class DTHTollfreeModel {

    private String tollfree1;
    private String tollfree2;
    private String message;
    private String image;

    public String getTollfree1() {
        return tollfree1;
    }

    public String getTollfree2() {
        return tollfree2;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }
}
