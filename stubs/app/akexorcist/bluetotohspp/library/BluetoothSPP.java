// Stand-in for the BluetoothSPP library's BluetoothSPP (classic Bluetooth serial link, a device):
// the serial service is only marked as started; no link comes with the stand-in.
package app.akexorcist.bluetotohspp.library;

import android.content.Context;

public class BluetoothSPP {

    private boolean serviceRunning;

    public BluetoothSPP(Context context) {
    }

    /** Starts listening for a link, from an Android device (true) or another kind of device. */
    public void startService(boolean isAndroid) {
        serviceRunning = true;
    }

    public boolean isServiceRunning() {
        return serviceRunning;
    }
}
