package com.mivirel.device.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Both Serializable and Parcelable; the parcel form goes through JsonParcels as one JSON string.
 */
public class GatewayModel implements Serializable, Parcelable {

    private String gwCode;

    private String gwMac;

    private String gwName;

    /**
     * online is an int flag, not a boolean.
     */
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
    public static final Creator<GatewayModel> CREATOR = new JsonParcels<>(GatewayModel.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a single JSON string, so the CREATOR must read it back with the same class.
        JsonParcels.write(dest, this);
    }
}
