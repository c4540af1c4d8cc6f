/*
 * Gives the rest of the app shared access to three Bluetooth client objects and an image loader
 * through static methods. Each client field starts null, is built on its first request with
 * App.application, and is returned unchanged on later calls. The image loader comes from
 * ServiceFactory and is made anew on each call.
 */
package com.mivirel.device.bluetooth;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import com.clj.fastble.BleManager;
import com.mivirel.device.App;
import com.mivirel.device.bluetooth.factory.ServiceFactory;
import com.mivirel.device.image.ImageLoader;
import com.inuker.bluetooth.library.BluetoothClient;

public class BluetoothHolder {

    private static BluetoothSPP bluetoothSPP;

    private static BluetoothClient bluetoothClient;

    private static BleManager bleManager;

    /**
     * Creates a new image loader through the factory on every call; unlike the fields below,
     * nothing is cached.
     */
    public static ImageLoader getImageLoader() {
        return newImageLoader();
    }

    public static ImageLoader newImageLoader() {
        return ServiceFactory.create(ImageLoader.class);
    }

    public static BluetoothSPP getBluetoothSPP() {
        // Checks for null once without the lock so later calls skip synchronizing, then checks
        // again inside the lock so that two threads racing on the first call construct only one
        // instance.
        if (null == bluetoothSPP) {
            synchronized (BluetoothHolder.class) {
                if (null == bluetoothSPP) {
                    bluetoothSPP = new BluetoothSPP(App.application);
                }
            }
        }
        return bluetoothSPP;
    }

    public static BluetoothClient getBluetoothClient() {
        // Same two-step null check as getBluetoothSPP, sharing the BluetoothHolder.class lock with
        // it and with getBleManager.
        if (null == bluetoothClient) {
            synchronized (BluetoothHolder.class) {
                if (null == bluetoothClient) {
                    bluetoothClient = new BluetoothClient(App.application);
                }
            }
        }
        return bluetoothClient;
    }

    public static BleManager getBleManager() {
        if (null == bleManager) {
            synchronized (BluetoothHolder.class) {
                if (null == bleManager) {
                    bleManager = new BleManager(App.application);
                }
            }
        }
        return bleManager;
    }
}
