package com.mivirel.device.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;

public class GatewayModel implements Serializable, Parcelable {

    private String gwCode;

    private String gwMac;

    private String gwName;

    private int online;

    public String getGwCode() {
        return gwCode;
    }

    public String getGwMac() {
        return gwMac;
    }

    public String getGwName() {
        return gwName;
    }

    public int getOnline() {
        return online;
    }

    /** Parcelled as its JSON. */
    public static final Creator<GatewayModel> CREATOR = new Creator<GatewayModel>() {
        @Override
        public GatewayModel createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), GatewayModel.class);
        }

        @Override
        public GatewayModel[] newArray(int size) {
            return new GatewayModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }
}
