/*
 * A recharge plan (name, description, last update and rs, all strings) that can travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must use the same
 * field order, because a parcel stores values by position.
 */
package com.oblalix.mobileApp.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Plan implements Parcelable {

    private String plan_name;
    private String desc;
    private String last_update;
    private String rs;

    public Plan(String plan_name, String desc, String last_update, String rs) {
        this.plan_name = plan_name;
        this.desc = desc;
        this.last_update = last_update;
        this.rs = rs;
    }

    /**
     * Reads in the order writeToParcel writes; changing one without the other silently swaps
     * fields.
     */
    private Plan(Parcel in) {
        plan_name = in.readString();
        desc = in.readString();
        last_update = in.readString();
        rs = in.readString();
    }

    /**
     * Required by Parcelable; the platform uses it to rebuild single plans and arrays of plans
     * from a parcel.
     */
    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel in) {
            return new Plan(in);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plan_name);
        dest.writeString(desc);
        dest.writeString(last_update);
        dest.writeString(rs);
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getLast_update() {
        return last_update;
    }

    public String getRs() {
        return rs;
    }
}
