// Stand-in for the BluetoothKit library's BleConnectResponse: the answer to a connect (code 0 on
// success, with the device's GATT profile).
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {

    void onResponse(int code, BleGattProfile data);
}
