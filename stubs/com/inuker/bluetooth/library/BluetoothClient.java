// Stand-in for the BluetoothKit library's BluetoothClient (Bluetooth LE, a device): only what the
// app calls so far.
package com.inuker.bluetooth.library;

import android.content.Context;

public class BluetoothClient {

    public BluetoothClient(Context context) {
    }
}
