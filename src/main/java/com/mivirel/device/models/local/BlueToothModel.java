package com.mivirel.device.models.local;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bluetooth device a scan found: its name, address, signal strength and advertised record.
 */
public class BlueToothModel implements Parcelable {

    private String name;
    private String address;
    private int rssi;
    private byte[] scanRecord;

    public BlueToothModel() {
    }

    /**
     * Reads in the same order writeToParcel writes: name, address, rssi, scanRecord. Changing one
     * side alone shifts every later field.
     */
    protected BlueToothModel(Parcel in) {
        name = in.readString();
        address = in.readString();
        rssi = in.readInt();
        // createByteArray pairs with writeByteArray and gives back null when null was written.
        scanRecord = in.createByteArray();
    }

    /**
     * Android looks this up by name, so it must stay public static final and be called CREATOR.
     */
    public static final Creator<BlueToothModel> CREATOR = new Creator<BlueToothModel>() {
        @Override
        public BlueToothModel createFromParcel(Parcel in) {
            return new BlueToothModel(in);
        }

        @Override
        public BlueToothModel[] newArray(int size) {
            return new BlueToothModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
    }
}
