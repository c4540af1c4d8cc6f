// Stand-in for the BluetoothSPP library's BluetoothSPP (classic Bluetooth serial link, a device):
// only what the app calls so far.
package app.akexorcist.bluetotohspp.library;

import android.content.Context;

public class BluetoothSPP {

    public BluetoothSPP(Context context) {
    }
}
