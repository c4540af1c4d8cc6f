// Stand-in for the BluetoothKit library's BleWriteResponse: the answer to a characteristic write.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {

    void onResponse(int code);
}
