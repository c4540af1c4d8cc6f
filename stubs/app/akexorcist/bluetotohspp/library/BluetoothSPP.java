// Stand-in for the BluetoothSPP library's BluetoothSPP (classic Bluetooth serial link, a device):
// the serial service is only marked as started, and a connection only keeps the device's address;
// no link comes with the stand-in.
package app.akexorcist.bluetotohspp.library;

import android.content.Context;
import android.content.Intent;

public class BluetoothSPP {

    private boolean serviceRunning;
    private String connectedAddress;

    public BluetoothSPP(Context context) {
    }

    /** Starts listening for a link, from an Android device (true) or another kind of device. */
    public void startService(boolean isAndroid) {
        serviceRunning = true;
    }

    public boolean isServiceRunning() {
        return serviceRunning;
    }

    /** Connects the device that DeviceList returned. */
    public void connect(Intent data) {
        connectedAddress = data.getExtras().getString(DeviceList.EXTRA_DEVICE_ADDRESS);
    }

    public String getConnectedDeviceAddress() {
        return connectedAddress;
    }
}
