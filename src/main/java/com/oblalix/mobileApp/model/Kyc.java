/*
 * A plain mutable holder of nine String fields, two identity numbers and seven paths to stored
 * images, each read and written through its own getter and setter with no checks, so callers fill
 * it field by field and read it back.
 */
package com.oblalix.mobileApp.model;

public class Kyc {

    /**
     * Every field starts null and stays null until its setter runs, so readers must handle missing
     * values.
     */
    private String aadhaarnumber;
    private String pancard;
    /**
     * aadhaarfilepath, aadhaarfilepathfront, aadhaarfile2path and aadhaarfilepathback are four
     * independent fields; setting one never changes another.
     */
    private String aadhaarfilepath;
    private String aadhaarfilepathfront;
    private String aadhaarfile2path;
    private String aadhaarfilepathback;
    private String pancardfilepath;
    private String profilepicturepath;
    private String shoppicturepath;

    public String getAadhaarnumber() {
        return aadhaarnumber;
    }

    /**
     * Stores the value as given, null or empty included, with no format check, so validation must
     * happen before this call.
     */
    public void setAadhaarnumber(String aadhaarnumber) {
        this.aadhaarnumber = aadhaarnumber;
    }

    public String getPancard() {
        return pancard;
    }

    public void setPancard(String pancard) {
        this.pancard = pancard;
    }

    public String getAadhaarfilepath() {
        return aadhaarfilepath;
    }

    public void setAadhaarfilepath(String aadhaarfilepath) {
        this.aadhaarfilepath = aadhaarfilepath;
    }

    public String getAadhaarfilepathfront() {
        return aadhaarfilepathfront;
    }

    public void setAadhaarfilepathfront(String aadhaarfilepathfront) {
        this.aadhaarfilepathfront = aadhaarfilepathfront;
    }

    public String getAadhaarfile2path() {
        return aadhaarfile2path;
    }

    public void setAadhaarfile2path(String aadhaarfile2path) {
        this.aadhaarfile2path = aadhaarfile2path;
    }

    public String getAadhaarfilepathback() {
        return aadhaarfilepathback;
    }

    public void setAadhaarfilepathback(String aadhaarfilepathback) {
        this.aadhaarfilepathback = aadhaarfilepathback;
    }

    public String getPancardfilepath() {
        return pancardfilepath;
    }

    public void setPancardfilepath(String pancardfilepath) {
        this.pancardfilepath = pancardfilepath;
    }

    public String getProfilepicturepath() {
        return profilepicturepath;
    }

    public void setProfilepicturepath(String profilepicturepath) {
        this.profilepicturepath = profilepicturepath;
    }

    public String getShoppicturepath() {
        return shoppicturepath;
    }

    /**
     * Like every setter here, this replaces the earlier value outright.
     */
    public void setShoppicturepath(String shoppicturepath) {
        this.shoppicturepath = shoppicturepath;
    }
}
