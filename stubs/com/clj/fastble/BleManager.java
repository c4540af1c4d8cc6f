// Stand-in for the FastBle library's BleManager (Bluetooth LE, a device): only what the app calls.
package com.clj.fastble;

import android.content.Context;

public class BleManager {

    public BleManager(Context context) {
    }
}
