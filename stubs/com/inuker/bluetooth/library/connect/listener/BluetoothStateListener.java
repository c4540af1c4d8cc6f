// Stand-in for the BluetoothKit library's BluetoothStateListener: hears the phone's Bluetooth being
// switched on or off.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BluetoothStateListener {

    public abstract void onBluetoothStateChanged(boolean openOrClosed);
}
