/*
 * Holds one slider image URL; unlike most models here it has a setter, so it can be filled by
 * hand.
 */
package com.oblalix.mobileApp.Models;

public class SliderUtils {

    private String sliderImageUrl;

    public void setSliderImageUrl(String sliderImageUrl) {
        this.sliderImageUrl = sliderImageUrl;
    }

    public String getSliderImageUrl() {
        return sliderImageUrl;
    }
}
