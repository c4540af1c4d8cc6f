// Stand-in for the BluetoothKit library's BleGattProfile, the services of a connected device; the
// app only passes it on.
package com.inuker.bluetooth.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BleGattProfile implements Parcelable {

    public BleGattProfile() {
    }

    protected BleGattProfile(Parcel in) {
    }

    public static final Creator<BleGattProfile> CREATOR = new Creator<BleGattProfile>() {
        @Override
        public BleGattProfile createFromParcel(Parcel in) {
            return new BleGattProfile(in);
        }

        @Override
        public BleGattProfile[] newArray(int size) {
            return new BleGattProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing; the library's class parcels its services.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
