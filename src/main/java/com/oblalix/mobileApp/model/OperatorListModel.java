/*
 * Holds one operator's settings as Gson decodes them from JSON, each field bound to a lowercase
 * key through SerializedName and read back through plain getters and setters. The values describe
 * how an entry form for that operator is shown: whether two optional extra fields appear with
 * their labels, types and contents, how the amount field is labelled, and numeric bounds on length
 * and amount. No method checks or relates the values; for example nothing ensures mnlengthmin is
 * not above mnlengthmax, so callers apply such rules themselves.
 */
package com.oblalix.mobileApp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorListModel {

    /**
     * Every field is a boxed type, so a key missing from the JSON leaves the field null. Expose
     * only changes anything when the Gson instance is built to exclude fields that lack it.
     */
    @SerializedName("providercode")
    @Expose
    private String providercode;
    @SerializedName("providername")
    @Expose
    private String providername;
    @SerializedName("providersmscode")
    @Expose
    private String providersmscode;
    /**
     * Unboxing a null Boolean like this one in an if condition throws NullPointerException, so a
     * caller that may see a missing key should compare with Boolean.TRUE instead.
     */
    @SerializedName("isenabled")
    @Expose
    private Boolean isenabled;
    @SerializedName("providertype")
    @Expose
    private String providertype;
    @SerializedName("mnlabel")
    @Expose
    private String mnlabel;
    /**
     * showfield1 and the three field1 strings after it form one group, but each is read on its
     * own, so the strings can hold values while the flag is false or null.
     */
    @SerializedName("showfield1")
    @Expose
    private Boolean showfield1;
    @SerializedName("field1label")
    @Expose
    private String field1label;
    @SerializedName("field1type")
    @Expose
    private String field1type;
    @SerializedName("field1content")
    @Expose
    private String field1content;
    /**
     * The same grouping as field1, repeated for a second optional field.
     */
    @SerializedName("showfield2")
    @Expose
    private Boolean showfield2;
    @SerializedName("field2label")
    @Expose
    private String field2label;
    @SerializedName("field2type")
    @Expose
    private String field2type;
    @SerializedName("field2content")
    @Expose
    private String field2content;
    /**
     * The amount's label, type and content are text, kept apart from the numeric minamt and maxamt
     * bounds further down.
     */
    @SerializedName("amtlabel")
    @Expose
    private String amtlabel;
    @SerializedName("amttype")
    @Expose
    private String amttype;
    @SerializedName("amtcontent")
    @Expose
    private String amtcontent;
    @SerializedName("enablefetchbill")
    @Expose
    private Boolean enablefetchbill;
    /**
     * Gson reads these bounds with its Integer handling, which rejects a fractional JSON number
     * such as 10.5 with a syntax error rather than rounding it.
     */
    @SerializedName("mnlengthmin")
    @Expose
    private Integer mnlengthmin;
    @SerializedName("mnlengthmax")
    @Expose
    private Integer mnlengthmax;
    /**
     * Amount bounds are whole numbers, so checking a typed amount against, say, 10 and 5000 needs
     * that input parsed to an integer first, and a null bound must be handled before unboxing.
     */
    @SerializedName("minamt")
    @Expose
    private Integer minamt;
    @SerializedName("maxamt")
    @Expose
    private Integer maxamt;

    /**
     * Getters return the stored reference as is and setters replace it with no validation, so
     * passing null to a setter simply clears that value.
     */
    public String getProvidercode() {
        return providercode;
    }

    public void setProvidercode(String providercode) {
        this.providercode = providercode;
    }

    public String getProvidername() {
        return providername;
    }

    public void setProvidername(String providername) {
        this.providername = providername;
    }

    public String getProvidersmscode() {
        return providersmscode;
    }

    public void setProvidersmscode(String providersmscode) {
        this.providersmscode = providersmscode;
    }

    public Boolean getIsenabled() {
        return isenabled;
    }

    public void setIsenabled(Boolean isenabled) {
        this.isenabled = isenabled;
    }

    public String getProvidertype() {
        return providertype;
    }

    public void setProvidertype(String providertype) {
        this.providertype = providertype;
    }

    public String getMnlabel() {
        return mnlabel;
    }

    public void setMnlabel(String mnlabel) {
        this.mnlabel = mnlabel;
    }

    public Boolean getShowfield1() {
        return showfield1;
    }

    public void setShowfield1(Boolean showfield1) {
        this.showfield1 = showfield1;
    }

    public String getField1label() {
        return field1label;
    }

    public void setField1label(String field1label) {
        this.field1label = field1label;
    }

    public String getField1type() {
        return field1type;
    }

    public void setField1type(String field1type) {
        this.field1type = field1type;
    }

    public String getField1content() {
        return field1content;
    }

    public void setField1content(String field1content) {
        this.field1content = field1content;
    }

    public Boolean getShowfield2() {
        return showfield2;
    }

    public void setShowfield2(Boolean showfield2) {
        this.showfield2 = showfield2;
    }

    public String getField2label() {
        return field2label;
    }

    public void setField2label(String field2label) {
        this.field2label = field2label;
    }

    public String getField2type() {
        return field2type;
    }

    public void setField2type(String field2type) {
        this.field2type = field2type;
    }

    public String getField2content() {
        return field2content;
    }

    public void setField2content(String field2content) {
        this.field2content = field2content;
    }

    public String getAmtlabel() {
        return amtlabel;
    }

    public void setAmtlabel(String amtlabel) {
        this.amtlabel = amtlabel;
    }

    public String getAmttype() {
        return amttype;
    }

    public void setAmttype(String amttype) {
        this.amttype = amttype;
    }

    public String getAmtcontent() {
        return amtcontent;
    }

    public void setAmtcontent(String amtcontent) {
        this.amtcontent = amtcontent;
    }

    public Boolean getEnablefetchbill() {
        return enablefetchbill;
    }

    public void setEnablefetchbill(Boolean enablefetchbill) {
        this.enablefetchbill = enablefetchbill;
    }

    public Integer getMnlengthmin() {
        return mnlengthmin;
    }

    public void setMnlengthmin(Integer mnlengthmin) {
        this.mnlengthmin = mnlengthmin;
    }

    public Integer getMnlengthmax() {
        return mnlengthmax;
    }

    public void setMnlengthmax(Integer mnlengthmax) {
        this.mnlengthmax = mnlengthmax;
    }

    public Integer getMinamt() {
        return minamt;
    }

    public void setMinamt(Integer minamt) {
        this.minamt = minamt;
    }

    public Integer getMaxamt() {
        return maxamt;
    }

    public void setMaxamt(Integer maxamt) {
        this.maxamt = maxamt;
    }

}
