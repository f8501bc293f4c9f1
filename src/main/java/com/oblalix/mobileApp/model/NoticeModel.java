/*
 * A notice's message and type that can travel between Android components as a Parcelable. It is
 * created through the public constructor or rebuilt from a parcel by CREATOR.
 */
package com.oblalix.mobileApp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeModel implements Parcelable {

    private String message;
    private String type;

    public NoticeModel(String message, String type) {
        this.message = message;
        this.type = type;
    }

    /**
     * Reads message then type, matching the order writeToParcel writes; changing one side alone
     * swaps the fields.
     */
    private NoticeModel(Parcel in) {
        message = in.readString();
        type = in.readString();
    }

    public static final Creator<NoticeModel> CREATOR = new Creator<NoticeModel>() {
        @Override
        public NoticeModel createFromParcel(Parcel in) {
            return new NoticeModel(in);
        }

        @Override
        public NoticeModel[] newArray(int size) {
            return new NoticeModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(type);
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
