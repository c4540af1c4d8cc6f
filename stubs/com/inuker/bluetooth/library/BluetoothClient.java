// Stand-in for the BluetoothKit library's BluetoothClient (Bluetooth LE, a device). A run hands in
// the devices around the phone with nearby(...), each taking a connection or not, and reads back
// with written(mac) what the app wrote to one; answers come on the main thread, as the library's do.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BluetoothClient {

    private static final int REQUEST_SUCCESS = 0;
    private static final int REQUEST_FAILED = -1;

    private static final Map<String, SearchResult> NEARBY = new LinkedHashMap<String, SearchResult>();
    private static final Set<String> CONNECTABLE = new HashSet<String>();
    private static final Set<String> CONNECTED = new HashSet<String>();
    private static final Map<String, List<byte[]>> WRITTEN = new HashMap<String, List<byte[]>>();

    private static final List<BluetoothStateListener> STATE_LISTENERS = new ArrayList<BluetoothStateListener>();

    public BluetoothClient(Context context) {
    }

    /** A device in reach of the phone: scans find it with this signal strength and record. */
    public static synchronized void nearby(BluetoothDevice device, int rssi, byte[] scanRecord, boolean connectable) {
        NEARBY.put(device.getAddress(), new SearchResult(device, rssi, scanRecord));
        if (connectable) {
            CONNECTABLE.add(device.getAddress());
        }
    }

    /** What the app wrote to the device, in order. */
    public static synchronized List<byte[]> written(String mac) {
        return WRITTEN.containsKey(mac) ? new ArrayList<byte[]>(WRITTEN.get(mac)) : new ArrayList<byte[]>();
    }

    /** Nothing in reach, connected or written, and no one listening. */
    public static synchronized void reset() {
        STATE_LISTENERS.clear();
        NEARBY.clear();
        CONNECTABLE.clear();
        CONNECTED.clear();
        WRITTEN.clear();
    }

    public void search(SearchRequest request, final SearchResponse response) {
        final List<SearchResult> found;
        synchronized (BluetoothClient.class) {
            found = new ArrayList<SearchResult>(NEARBY.values());
        }
        post(new Runnable() {
            @Override
            public void run() {
                response.onSearchStarted();
                for (SearchResult result : found) {
                    response.onDeviceFounded(result);
                }
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                response.onSearchStopped();
            }
        }, request.getDuration());
    }

    public void connect(String mac, final BleConnectResponse response) {
        final boolean connected;
        synchronized (BluetoothClient.class) {
            connected = NEARBY.containsKey(mac) && CONNECTABLE.contains(mac);
            if (connected) {
                CONNECTED.add(mac);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(connected ? REQUEST_SUCCESS : REQUEST_FAILED,
                        connected ? new BleGattProfile() : null);
            }
        });
    }

    /** STATE_CONNECTED (2) or STATE_DISCONNECTED (0), as the library's Constants have them. */
    public int getConnectStatus(String mac) {
        synchronized (BluetoothClient.class) {
            return CONNECTED.contains(mac) ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
        }
    }

    /** A connected device's signal strength; without a connection the library answers a failure and 0. */
    public void readRssi(String mac, final BleReadRssiResponse response) {
        final boolean connected;
        final int rssi;
        synchronized (BluetoothClient.class) {
            connected = CONNECTED.contains(mac);
            rssi = connected ? NEARBY.get(mac).rssi : 0;
        }
        post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(connected ? REQUEST_SUCCESS : REQUEST_FAILED, rssi);
            }
        });
    }

    public void write(String mac, UUID service, UUID character, byte[] value, final BleWriteResponse response) {
        final boolean connected;
        synchronized (BluetoothClient.class) {
            connected = CONNECTED.contains(mac);
            if (connected) {
                if (!WRITTEN.containsKey(mac)) {
                    WRITTEN.put(mac, new ArrayList<byte[]>());
                }
                WRITTEN.get(mac).add(value.clone());
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(connected ? REQUEST_SUCCESS : REQUEST_FAILED);
            }
        });
    }

    public boolean isBluetoothOpened() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /** Switches Bluetooth on; the registered listeners hear it. */
    public boolean openBluetooth() {
        boolean opened = BluetoothAdapter.getDefaultAdapter().enable();
        if (opened) {
            post(new Runnable() {
                @Override
                public void run() {
                    List<BluetoothStateListener> listeners;
                    synchronized (BluetoothClient.class) {
                        listeners = new ArrayList<BluetoothStateListener>(STATE_LISTENERS);
                    }
                    for (BluetoothStateListener listener : listeners) {
                        listener.onBluetoothStateChanged(true);
                    }
                }
            });
        }
        return opened;
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        synchronized (BluetoothClient.class) {
            if (!STATE_LISTENERS.contains(listener)) {
                STATE_LISTENERS.add(listener);
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
