/*
 * One recharge tile: its title, a default title and an int image, all fixed at construction.
 */
package com.oblalix.mobileApp.Models;

public class RechargeModel {

    private String title;
    private String defaultTile;
    private int image;

    public RechargeModel(String title, String defaultTile, int image) {
        this.title = title;
        this.defaultTile = defaultTile;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultTile() {
        return defaultTile;
    }

    public int getImage() {
        return image;
    }
}
