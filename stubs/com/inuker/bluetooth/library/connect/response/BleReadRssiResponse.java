// Stand-in for the BluetoothKit library's BleReadRssiResponse: the answer to a signal-strength read.
package com.inuker.bluetooth.library.connect.response;

public interface BleReadRssiResponse {

    void onResponse(int code, Integer rssi);
}
