/*
 * One dropdown entry name, filled by reflective mapping.
 */
package com.oblalix.mobileApp.model;

public class ElectrictyFieldDropdownModel {

    private String name;

    public String getName() {
        return name;
    }
}
