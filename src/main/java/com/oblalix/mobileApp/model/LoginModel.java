/*
 * Holds the values of one login result as a flat record of named properties, with a getter and a
 * setter per field and no other logic. Almost all fields are Strings that start as the empty
 * string, so a property nobody has set reads back as "" rather than null. The exceptions are
 * allowupdatepaymentrequests, lastrecharge, notices and kyc, which start as null. Setters store
 * whatever reference they receive without checking or converting it, and getters return that same
 * reference. Callers therefore own all parsing of numbers, flags and dates, and must check the
 * four null-initialised fields before use; no method depends on another, so setters can run in any
 * order.
 */
package com.oblalix.mobileApp.model;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument constructor creates instances and every
 * field keeps its declared initial value until a setter replaces it. Nothing here is synchronised,
 * so an instance shared between threads gets no visibility guarantees from this class.
 */
public class LoginModel {
    /**
     * Both status values are plain text the class never interprets, so a caller deciding the
     * outcome from statuscode compares the string itself; writing the literal on the left, as in
     * LITERAL.equals(getStatuscode()), gives false instead of throwing if a setter was given null.
     */
    private String statuscode = "";
    private String status = "";
    private String username = "";
    /**
     * Balances are kept as the exact text supplied, with no numeric type or rounding, so
     * setBalance("120.50") reads back as "120.50". A caller doing arithmetic must parse first, and
     * the "" default makes Double.parseDouble throw NumberFormatException.
     */
    private String balance = "";
    /**
     * Held independently of balance: neither setter touches the other field, so each keeps
     * whatever was last set for it.
     */
    private String dmrbalance = "";
    private String lastlogin = "";
    private String lastactivity = "";
    /**
     * Starts as "", so reading it before setApiToken has run yields an empty string, which a
     * caller can detect with isEmpty() rather than a null check.
     */
    private String apiToken = "";
    private String email = "";
    /**
     * This flag, like every enable*, allow* and show* field below, is text rather than a boolean.
     * The class accepts any string, so the writer and the reader of each flag must agree on its
     * exact spelling and case.
     */
    private String showad = "";
    private String addunitid = "";
    /**
     * The enable* run that starts here is a set of independent switches with one per field;
     * nothing links them, so changing one leaves the others as they were, and a fresh instance has
     * all of them at "".
     */
    private String enablemobile = "";
    private String enabledth = "";
    private String enabledatacard = "";
    private String enablepostpaid = "";
    private String enableelectricity = "";
    private String enablegas = "";
    private String enableinsurance = "";
    private String enablemoneytransferimps = "";
    private String enabledthconnection = "";
    private String enablebusbooking = "";
    private String enableutilities = "";
    private String enablemicroatm = "";
    private String enableaeps = "";
    private String enablehotel = "";
    private String enableflight = "";
    private String enablelandline = "";
    private String enablewaterbill = "";
    private String enablepancardapplication = "";
    private String enablejiophonebooking = "";
    private String enablebroadband = "";
    /**
     * Name parts are stored separately and never joined here; with firstname "A" and lastname
     * still "", a caller joining them with a space gets "A " and has to trim it.
     */
    private String firstname = "";
    private String lastname = "";
    private String outletname = "";
    /**
     * Kept as unparsed text; no date format is enforced, so parsing and its failure handling
     * belong to whoever reads it.
     */
    private String dob = "";
    /**
     * Free text; no code here ties it to the allow* or enable* fields, so those values are not
     * derived from role inside this class.
     */
    private String role = "";
    /**
     * Permission strings are set one at a time; each setter replaces only its own field, so
     * granting one leaves the rest unchanged.
     */
    private String allowaddbalance = "";
    private String allowreversebalance = "";
    private String allowrequestpayment = "";
    private String validateaadharandpan = "";
    private String allowcreatevendor = "";
    private String allowcreatedealer = "";
    private String allowcreatemdealer = "";
    private String allowcreatesdealer = "";
    /**
     * Unlike its neighbours this field has no initializer, so a fresh instance holds null here
     * rather than "", and calling a method on the getter's result then throws
     * NullPointerException.
     */
    private String allowupdatepaymentrequests;
    /**
     * Object-valued and null until setLastrecharge runs; the getter returns the stored reference
     * itself, so the caller and this model share one object.
     */
    private Lastrecharge lastrecharge;
    /**
     * Explicitly null, not an empty list, so code that loops over getNotices() has to handle null
     * first. setNotices keeps the given list without copying and getNotices returns that same
     * list, so if the list is modifiable, changes through either reference change what this model
     * reports.
     */
    private List<Notice> notices = null;
    /**
     * The flag and the image path are stored independently; the class does not require a path when
     * the flag is set, so a reader may find one set and the other still "".
     */
    private String showbackground = "";
    private String backgroundimagepath = "";
    private String enableclareimps = "";
    /**
     * The separate*balance group is a set of unrelated text fields, each starting as ""; none of
     * them is summed with balance or dmrbalance here.
     */
    private String separatedmrbalance = "";
    private String separatepostpaidbalance = "";
    private String separateelectricitybalance = "";
    private String separategasbalance = "";
    private String separateinsurancebalance = "";
    private String separatebusbookingbalance = "";
    private String separatehotelbookingbalance = "";
    private String separateecommercebalance = "";
    private String separateutilitiesbalance = "";
    private String separateantivirusbalance = "";
    private String separatedthconbalance = "";
    private String separatebroadbandbalance = "";
    private String separatewaterbillbalance = "";
    private String separatelandlinebalance = "";
    /**
     * Stored as supplied; nothing checks that it is non-empty or well formed.
     */
    private String iconpath = "";
    private String enableekoimps = "";
    private String showcustomermobileinelectricity = "";
    private String enablemembers = "";
    private String enablesdealer = "";
    private String enablemdealer = "";
    private String enabledealer = "";
    private String enablevendor = "";
    private String enableapimember = "";
    /**
     * Identity values and their file paths are stored with no format checks. The is*verified
     * fields are set separately, so this class does not keep a value consistent with its verified
     * status.
     */
    private String aadhaarnumber = "";
    private String pancard = "";
    private String gstin = "";
    private String aadhaarfilepath = "";
    private String pancardfilepath = "";
    /**
     * Verification states are strings rather than booleans, and each starts as "" until its setter
     * runs.
     */
    private String isaadharverified = "";
    private String ispancardverified = "";
    private String isgstinverified = "";
    /**
     * Three independent text values, one per setter, with no lookup or validation here.
     */
    private String downlinemasterdistpackage = "";
    private String downlinedistributorpackage = "";
    private String downlineretailerpackage = "";
    private String enabletranservedmr = "";
    /**
     * Counts are strings that just echo what was last set; they are not kept in step with any
     * collection. Summing totalsuccess, totalfailed, totalpending and totalrefund needs
     * Integer.parseInt or similar on each, after guarding against the "" default.
     */
    private String totalsuccess = "";
    private String totalfailed = "";
    private String totalpending = "";
    private String totalrefund = "";
    private String enablecredit = "";
    private String enableinstantpaydmr = "";
    /**
     * These three are stored side by side, but remainingtarget is not computed from the other two.
     * With saletarget "1000" and totalsales "400", getRemainingtarget still returns whatever
     * setRemainingtarget last received, which is "" if it was never called.
     */
    private String saletarget = "";
    private String totalsales = "";
    private String remainingtarget = "";
    /**
     * enablekyc, kycstatus and kycremark are plain text kept apart from the kyc object below;
     * updating one does not change the others.
     */
    private String enablekyc = "";
    private String kycstatus = "";
    private String kycremark = "";
    /**
     * Has no initializer, so it is null on a new instance, and readers must test it before
     * dereferencing.
     */
    private Kyc kyc;
    /**
     * Held like every other field, as a plain String with public accessors and no masking or
     * encoding applied by this class.
     */
    private String utiusername = "";
    private String utipassword = "";
    private String ipayoutletid = "";
    private String enablebulkimps = "";
    private String enableqrecharge = "";
    /**
     * Each booking pairs a code with an amount, both as text, set through separate setters.
     * Nothing keeps a pair consistent, so either half may still be "" while the other is set.
     */
    private String pancardbookingopcode = "";
    private String pancardbookingamount = "";
    private String jiophonebookingopcode = "";
    private String jiophonebookingamount = "";
    /**
     * Label texts stored verbatim; an unset label reads as "", which a caller can test with
     * isEmpty() before showing it.
     */
    private String vendormenuname = "";
    private String dealermenuname = "";
    private String mdealermenuname = "";
    private String sdealermenuname = "";
    private String apimembermenuname = "";
    private String membermenuname = "";
    /**
     * Two more label strings, independent of balance and dmrbalance; setting one does not rename
     * or change any balance value.
     */
    private String mainwalletname = "";
    private String dmrwalletname = "";
    private String enablemplan = "";
    /**
     * Like the rest, it changes only through its setter, the single place that writes this field.
     */
    private String otpstatus = "";

    /**
     * Every getter in this class returns its field as stored, with no defaulting or copying, so a
     * field that was set to null reads back as null even though it started as "".
     */
    public String getStatuscode() {
        return statuscode;
    }

    /**
     * Every setter assigns its argument directly, with no null check, trimming or validation;
     * setStatuscode(null) therefore replaces the "" default with null.
     */
    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the raw text, so a value such as "1,250.00" keeps its comma, and whatever parser the
     * caller uses has to cope with that formatting.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDmrbalance() {
        return dmrbalance;
    }

    public void setDmrbalance(String dmrbalance) {
        this.dmrbalance = dmrbalance;
    }

    public String getLastlogin() {
        return lastlogin;
    }

    public void setLastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }

    public String getLastactivity() {
        return lastactivity;
    }

    public void setLastactivity(String lastactivity) {
        this.lastactivity = lastactivity;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getShowad() {
        return showad;
    }

    public void setShowad(String showad) {
        this.showad = showad;
    }

    public String getAddunitid() {
        return addunitid;
    }

    public void setAddunitid(String addunitid) {
        this.addunitid = addunitid;
    }

    /**
     * Reading a flag yields the stored string. A check such as LITERAL.equals(getEnablemobile())
     * is false both for "" and for null, so in that form of test an unset flag and a flag set to
     * null behave alike.
     */
    public String getEnablemobile() {
        return enablemobile;
    }

    public void setEnablemobile(String enablemobile) {
        this.enablemobile = enablemobile;
    }

    public String getEnabledth() {
        return enabledth;
    }

    public void setEnabledth(String enabledth) {
        this.enabledth = enabledth;
    }

    public String getEnabledatacard() {
        return enabledatacard;
    }

    public void setEnabledatacard(String enabledatacard) {
        this.enabledatacard = enabledatacard;
    }

    public String getEnablepostpaid() {
        return enablepostpaid;
    }

    public void setEnablepostpaid(String enablepostpaid) {
        this.enablepostpaid = enablepostpaid;
    }

    public String getEnableelectricity() {
        return enableelectricity;
    }

    public void setEnableelectricity(String enableelectricity) {
        this.enableelectricity = enableelectricity;
    }

    public String getEnablegas() {
        return enablegas;
    }

    public void setEnablegas(String enablegas) {
        this.enablegas = enablegas;
    }

    public String getEnableinsurance() {
        return enableinsurance;
    }

    public void setEnableinsurance(String enableinsurance) {
        this.enableinsurance = enableinsurance;
    }

    public String getEnablemoneytransferimps() {
        return enablemoneytransferimps;
    }

    public void setEnablemoneytransferimps(String enablemoneytransferimps) {
        this.enablemoneytransferimps = enablemoneytransferimps;
    }

    public String getEnabledthconnection() {
        return enabledthconnection;
    }

    public void setEnabledthconnection(String enabledthconnection) {
        this.enabledthconnection = enabledthconnection;
    }

    public String getEnablebusbooking() {
        return enablebusbooking;
    }

    public void setEnablebusbooking(String enablebusbooking) {
        this.enablebusbooking = enablebusbooking;
    }

    public String getEnableutilities() {
        return enableutilities;
    }

    public void setEnableutilities(String enableutilities) {
        this.enableutilities = enableutilities;
    }

    public String getEnablemicroatm() {
        return enablemicroatm;
    }

    public void setEnablemicroatm(String enablemicroatm) {
        this.enablemicroatm = enablemicroatm;
    }

    public String getEnableaeps() {
        return enableaeps;
    }

    public void setEnableaeps(String enableaeps) {
        this.enableaeps = enableaeps;
    }

    public String getEnablehotel() {
        return enablehotel;
    }

    public void setEnablehotel(String enablehotel) {
        this.enablehotel = enablehotel;
    }

    public String getEnableflight() {
        return enableflight;
    }

    public void setEnableflight(String enableflight) {
        this.enableflight = enableflight;
    }

    public String getEnablelandline() {
        return enablelandline;
    }

    public void setEnablelandline(String enablelandline) {
        this.enablelandline = enablelandline;
    }

    public String getEnablewaterbill() {
        return enablewaterbill;
    }

    public void setEnablewaterbill(String enablewaterbill) {
        this.enablewaterbill = enablewaterbill;
    }

    public String getEnablepancardapplication() {
        return enablepancardapplication;
    }

    public void setEnablepancardapplication(String enablepancardapplication) {
        this.enablepancardapplication = enablepancardapplication;
    }

    public String getEnablejiophonebooking() {
        return enablejiophonebooking;
    }

    public void setEnablejiophonebooking(String enablejiophonebooking) {
        this.enablejiophonebooking = enablejiophonebooking;
    }

    public String getEnablebroadband() {
        return enablebroadband;
    }

    public void setEnablebroadband(String enablebroadband) {
        this.enablebroadband = enablebroadband;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getOutletname() {
        return outletname;
    }

    public void setOutletname(String outletname) {
        this.outletname = outletname;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAllowaddbalance() {
        return allowaddbalance;
    }

    public void setAllowaddbalance(String allowaddbalance) {
        this.allowaddbalance = allowaddbalance;
    }

    public String getAllowreversebalance() {
        return allowreversebalance;
    }

    public void setAllowreversebalance(String allowreversebalance) {
        this.allowreversebalance = allowreversebalance;
    }

    public String getAllowrequestpayment() {
        return allowrequestpayment;
    }

    public void setAllowrequestpayment(String allowrequestpayment) {
        this.allowrequestpayment = allowrequestpayment;
    }

    public String getValidateaadharandpan() {
        return validateaadharandpan;
    }

    public void setValidateaadharandpan(String validateaadharandpan) {
        this.validateaadharandpan = validateaadharandpan;
    }

    public String getAllowcreatevendor() {
        return allowcreatevendor;
    }

    public void setAllowcreatevendor(String allowcreatevendor) {
        this.allowcreatevendor = allowcreatevendor;
    }

    public String getAllowcreatedealer() {
        return allowcreatedealer;
    }

    public void setAllowcreatedealer(String allowcreatedealer) {
        this.allowcreatedealer = allowcreatedealer;
    }

    public String getAllowcreatemdealer() {
        return allowcreatemdealer;
    }

    public void setAllowcreatemdealer(String allowcreatemdealer) {
        this.allowcreatemdealer = allowcreatemdealer;
    }

    public String getAllowcreatesdealer() {
        return allowcreatesdealer;
    }

    public void setAllowcreatesdealer(String allowcreatesdealer) {
        this.allowcreatesdealer = allowcreatesdealer;
    }

    /**
     * Returns null on an instance whose setter was never called, because the field has no
     * initializer; among the String getters, only this one can do that without a prior setter
     * call.
     */
    public String getAllowupdatepaymentrequests() {
        return allowupdatepaymentrequests;
    }

    public void setAllowupdatepaymentrequests(String allowupdatepaymentrequests) {
        this.allowupdatepaymentrequests = allowupdatepaymentrequests;
    }

    /**
     * Returns the shared Lastrecharge reference, or null until setLastrecharge is called.
     */
    public Lastrecharge getLastrecharge() {
        return lastrecharge;
    }

    public void setLastrecharge(Lastrecharge lastrecharge) {
        this.lastrecharge = lastrecharge;
    }

    /**
     * Returns the list passed to setNotices rather than a copy, or null before that call, so a
     * caller can tell an empty list from a missing one.
     */
    public List<Notice> getNotices() {
        return notices;
    }

    /**
     * Stores the list reference as given; passing null puts the field back to its initial state.
     */
    public void setNotices(List<Notice> notices) {
        this.notices = notices;
    }

    public String getShowbackground() {
        return showbackground;
    }

    public void setShowbackground(String showbackground) {
        this.showbackground = showbackground;
    }

    public String getBackgroundimagepath() {
        return backgroundimagepath;
    }

    public void setBackgroundimagepath(String backgroundimagepath) {
        this.backgroundimagepath = backgroundimagepath;
    }

    public String getEnableclareimps() {
        return enableclareimps;
    }

    public void setEnableclareimps(String enableclareimps) {
        this.enableclareimps = enableclareimps;
    }

    /**
     * Each separate* getter returns only its own field; none falls back to balance when its value
     * is empty.
     */
    public String getSeparatedmrbalance() {
        return separatedmrbalance;
    }

    public void setSeparatedmrbalance(String separatedmrbalance) {
        this.separatedmrbalance = separatedmrbalance;
    }

    public String getSeparatepostpaidbalance() {
        return separatepostpaidbalance;
    }

    public void setSeparatepostpaidbalance(String separatepostpaidbalance) {
        this.separatepostpaidbalance = separatepostpaidbalance;
    }

    public String getSeparateelectricitybalance() {
        return separateelectricitybalance;
    }

    public void setSeparateelectricitybalance(String separateelectricitybalance) {
        this.separateelectricitybalance = separateelectricitybalance;
    }

    public String getSeparategasbalance() {
        return separategasbalance;
    }

    public void setSeparategasbalance(String separategasbalance) {
        this.separategasbalance = separategasbalance;
    }

    public String getSeparateinsurancebalance() {
        return separateinsurancebalance;
    }

    public void setSeparateinsurancebalance(String separateinsurancebalance) {
        this.separateinsurancebalance = separateinsurancebalance;
    }

    public String getSeparatebusbookingbalance() {
        return separatebusbookingbalance;
    }

    public void setSeparatebusbookingbalance(String separatebusbookingbalance) {
        this.separatebusbookingbalance = separatebusbookingbalance;
    }

    public String getSeparatehotelbookingbalance() {
        return separatehotelbookingbalance;
    }

    public void setSeparatehotelbookingbalance(String separatehotelbookingbalance) {
        this.separatehotelbookingbalance = separatehotelbookingbalance;
    }

    public String getSeparateecommercebalance() {
        return separateecommercebalance;
    }

    public void setSeparateecommercebalance(String separateecommercebalance) {
        this.separateecommercebalance = separateecommercebalance;
    }

    public String getSeparateutilitiesbalance() {
        return separateutilitiesbalance;
    }

    public void setSeparateutilitiesbalance(String separateutilitiesbalance) {
        this.separateutilitiesbalance = separateutilitiesbalance;
    }

    public String getSeparateantivirusbalance() {
        return separateantivirusbalance;
    }

    public void setSeparateantivirusbalance(String separateantivirusbalance) {
        this.separateantivirusbalance = separateantivirusbalance;
    }

    public String getSeparatedthconbalance() {
        return separatedthconbalance;
    }

    public void setSeparatedthconbalance(String separatedthconbalance) {
        this.separatedthconbalance = separatedthconbalance;
    }

    public String getSeparatebroadbandbalance() {
        return separatebroadbandbalance;
    }

    public void setSeparatebroadbandbalance(String separatebroadbandbalance) {
        this.separatebroadbandbalance = separatebroadbandbalance;
    }

    public String getSeparatewaterbillbalance() {
        return separatewaterbillbalance;
    }

    public void setSeparatewaterbillbalance(String separatewaterbillbalance) {
        this.separatewaterbillbalance = separatewaterbillbalance;
    }

    public String getSeparatelandlinebalance() {
        return separatelandlinebalance;
    }

    public void setSeparatelandlinebalance(String separatelandlinebalance) {
        this.separatelandlinebalance = separatelandlinebalance;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getEnableekoimps() {
        return enableekoimps;
    }

    public void setEnableekoimps(String enableekoimps) {
        this.enableekoimps = enableekoimps;
    }

    public String getShowcustomermobileinelectricity() {
        return showcustomermobileinelectricity;
    }

    public void setShowcustomermobileinelectricity(String showcustomermobileinelectricity) {
        this.showcustomermobileinelectricity = showcustomermobileinelectricity;
    }

    public String getEnablemembers() {
        return enablemembers;
    }

    public void setEnablemembers(String enablemembers) {
        this.enablemembers = enablemembers;
    }

    public String getEnablesdealer() {
        return enablesdealer;
    }

    public void setEnablesdealer(String enablesdealer) {
        this.enablesdealer = enablesdealer;
    }

    public String getEnablemdealer() {
        return enablemdealer;
    }

    public void setEnablemdealer(String enablemdealer) {
        this.enablemdealer = enablemdealer;
    }

    public String getEnabledealer() {
        return enabledealer;
    }

    public void setEnabledealer(String enabledealer) {
        this.enabledealer = enabledealer;
    }

    public String getEnablevendor() {
        return enablevendor;
    }

    public void setEnablevendor(String enablevendor) {
        this.enablevendor = enablevendor;
    }

    public String getEnableapimember() {
        return enableapimember;
    }

    public void setEnableapimember(String enableapimember) {
        this.enableapimember = enableapimember;
    }

    public String getAadhaarnumber() {
        return aadhaarnumber;
    }

    public void setAadhaarnumber(String aadhaarnumber) {
        this.aadhaarnumber = aadhaarnumber;
    }

    public String getPancard() {
        return pancard;
    }

    public void setPancard(String pancard) {
        this.pancard = pancard;
    }

    public String getGstin() {
        return gstin;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public String getAadhaarfilepath() {
        return aadhaarfilepath;
    }

    public void setAadhaarfilepath(String aadhaarfilepath) {
        this.aadhaarfilepath = aadhaarfilepath;
    }

    public String getPancardfilepath() {
        return pancardfilepath;
    }

    public void setPancardfilepath(String pancardfilepath) {
        this.pancardfilepath = pancardfilepath;
    }

    public String getIsaadharverified() {
        return isaadharverified;
    }

    public void setIsaadharverified(String isaadharverified) {
        this.isaadharverified = isaadharverified;
    }

    public String getIspancardverified() {
        return ispancardverified;
    }

    public void setIspancardverified(String ispancardverified) {
        this.ispancardverified = ispancardverified;
    }

    public String getIsgstinverified() {
        return isgstinverified;
    }

    public void setIsgstinverified(String isgstinverified) {
        this.isgstinverified = isgstinverified;
    }

    public String getDownlinemasterdistpackage() {
        return downlinemasterdistpackage;
    }

    public void setDownlinemasterdistpackage(String downlinemasterdistpackage) {
        this.downlinemasterdistpackage = downlinemasterdistpackage;
    }

    public String getDownlinedistributorpackage() {
        return downlinedistributorpackage;
    }

    public void setDownlinedistributorpackage(String downlinedistributorpackage) {
        this.downlinedistributorpackage = downlinedistributorpackage;
    }

    public String getDownlineretailerpackage() {
        return downlineretailerpackage;
    }

    public void setDownlineretailerpackage(String downlineretailerpackage) {
        this.downlineretailerpackage = downlineretailerpackage;
    }

    public String getEnabletranservedmr() {
        return enabletranservedmr;
    }

    public void setEnabletranservedmr(String enabletranservedmr) {
        this.enabletranservedmr = enabletranservedmr;
    }

    public String getTotalsuccess() {
        return totalsuccess;
    }

    public void setTotalsuccess(String totalsuccess) {
        this.totalsuccess = totalsuccess;
    }

    public String getTotalfailed() {
        return totalfailed;
    }

    public void setTotalfailed(String totalfailed) {
        this.totalfailed = totalfailed;
    }

    public String getTotalpending() {
        return totalpending;
    }

    public void setTotalpending(String totalpending) {
        this.totalpending = totalpending;
    }

    public String getTotalrefund() {
        return totalrefund;
    }

    public void setTotalrefund(String totalrefund) {
        this.totalrefund = totalrefund;
    }

    public String getEnablecredit() {
        return enablecredit;
    }

    public void setEnablecredit(String enablecredit) {
        this.enablecredit = enablecredit;
    }

    public String getEnableinstantpaydmr() {
        return enableinstantpaydmr;
    }

    public void setEnableinstantpaydmr(String enableinstantpaydmr) {
        this.enableinstantpaydmr = enableinstantpaydmr;
    }

    /**
     * No arithmetic here relates this value to getTotalsales or getRemainingtarget.
     */
    public String getSaletarget() {
        return saletarget;
    }

    public void setSaletarget(String saletarget) {
        this.saletarget = saletarget;
    }

    public String getTotalsales() {
        return totalsales;
    }

    public void setTotalsales(String totalsales) {
        this.totalsales = totalsales;
    }

    /**
     * Returns the stored text, not saletarget minus totalsales.
     */
    public String getRemainingtarget() {
        return remainingtarget;
    }

    public void setRemainingtarget(String remainingtarget) {
        this.remainingtarget = remainingtarget;
    }

    public String getEnablekyc() {
        return enablekyc;
    }

    public void setEnablekyc(String enablekyc) {
        this.enablekyc = enablekyc;
    }

    public String getKycstatus() {
        return kycstatus;
    }

    public void setKycstatus(String kycstatus) {
        this.kycstatus = kycstatus;
    }

    public String getKycremark() {
        return kycremark;
    }

    public void setKycremark(String kycremark) {
        this.kycremark = kycremark;
    }

    /**
     * Null until setKyc runs. Because the reference is shared rather than copied, later changes
     * made through that object show up here too.
     */
    public Kyc getKyc() {
        return kyc;
    }

    public void setKyc(Kyc kyc) {
        this.kyc = kyc;
    }

    public String getUtiusername() {
        return utiusername;
    }

    public void setUtiusername(String utiusername) {
        this.utiusername = utiusername;
    }

    public String getUtipassword() {
        return utipassword;
    }

    public void setUtipassword(String utipassword) {
        this.utipassword = utipassword;
    }

    public String getIpayoutletid() {
        return ipayoutletid;
    }

    public void setIpayoutletid(String ipayoutletid) {
        this.ipayoutletid = ipayoutletid;
    }

    public String getEnablebulkimps() {
        return enablebulkimps;
    }

    public void setEnablebulkimps(String enablebulkimps) {
        this.enablebulkimps = enablebulkimps;
    }

    public String getEnableqrecharge() {
        return enableqrecharge;
    }

    public void setEnableqrecharge(String enableqrecharge) {
        this.enableqrecharge = enableqrecharge;
    }

    public String getPancardbookingopcode() {
        return pancardbookingopcode;
    }

    public void setPancardbookingopcode(String pancardbookingopcode) {
        this.pancardbookingopcode = pancardbookingopcode;
    }

    public String getPancardbookingamount() {
        return pancardbookingamount;
    }

    public void setPancardbookingamount(String pancardbookingamount) {
        this.pancardbookingamount = pancardbookingamount;
    }

    public String getJiophonebookingopcode() {
        return jiophonebookingopcode;
    }

    public void setJiophonebookingopcode(String jiophonebookingopcode) {
        this.jiophonebookingopcode = jiophonebookingopcode;
    }

    public String getJiophonebookingamount() {
        return jiophonebookingamount;
    }

    public void setJiophonebookingamount(String jiophonebookingamount) {
        this.jiophonebookingamount = jiophonebookingamount;
    }

    public String getVendormenuname() {
        return vendormenuname;
    }

    public void setVendormenuname(String vendormenuname) {
        this.vendormenuname = vendormenuname;
    }

    public String getDealermenuname() {
        return dealermenuname;
    }

    public void setDealermenuname(String dealermenuname) {
        this.dealermenuname = dealermenuname;
    }

    public String getMdealermenuname() {
        return mdealermenuname;
    }

    public void setMdealermenuname(String mdealermenuname) {
        this.mdealermenuname = mdealermenuname;
    }

    public String getSdealermenuname() {
        return sdealermenuname;
    }

    public void setSdealermenuname(String sdealermenuname) {
        this.sdealermenuname = sdealermenuname;
    }

    public String getApimembermenuname() {
        return apimembermenuname;
    }

    public void setApimembermenuname(String apimembermenuname) {
        this.apimembermenuname = apimembermenuname;
    }

    public String getMembermenuname() {
        return membermenuname;
    }

    public void setMembermenuname(String membermenuname) {
        this.membermenuname = membermenuname;
    }

    public String getMainwalletname() {
        return mainwalletname;
    }

    public void setMainwalletname(String mainwalletname) {
        this.mainwalletname = mainwalletname;
    }

    public String getDmrwalletname() {
        return dmrwalletname;
    }

    public void setDmrwalletname(String dmrwalletname) {
        this.dmrwalletname = dmrwalletname;
    }

    public String getEnablemplan() {
        return enablemplan;
    }

    public void setEnablemplan(String enablemplan) {
        this.enablemplan = enablemplan;
    }

    public String getOtpstatus() {
        return otpstatus;
    }

    public void setOtpstatus(String otpstatus) {
        this.otpstatus = otpstatus;
    }

    /**
     * These accessors sit after otpstatus although the field is declared near the top; the order
     * of members has no effect on behaviour.
     */
    public String getApiToken() {
        return apiToken;
    }

    /**
     * Replaces the token outright. The field is private and no other method writes it, so this
     * setter is the only place to hook if a token change must be observed.
     */
    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }
}
