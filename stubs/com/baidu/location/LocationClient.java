// Stand-in for the Baidu location SDK's LocationClient: there is no positioning; the host hands
// in positions with reportLocation() and they reach the listeners of every started client.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> STARTED = new ArrayList<>();
    private static BDLocation current;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public static void reportLocation(BDLocation location) {
        List<LocationClient> clients;
        synchronized (STARTED) {
            current = location;
            clients = new ArrayList<>(STARTED);
        }
        for (LocationClient client : clients) {
            client.deliver(location);
        }
    }

    public static void reset() {
        synchronized (STARTED) {
            current = null;
            STARTED.clear();
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (STARTED) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (STARTED) {
            listeners.remove(listener);
        }
    }

    /**
     * The option is only kept, so scan span and the other settings change nothing here.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        BDLocation location;
        synchronized (STARTED) {
            if (STARTED.contains(this)) {
                return;
            }
            STARTED.add(this);
            location = current;
        }
        if (location != null) {
            deliver(location);
        }
    }

    public void stop() {
        synchronized (STARTED) {
            STARTED.remove(this);
        }
    }

    public boolean isStarted() {
        synchronized (STARTED) {
            return STARTED.contains(this);
        }
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : listenersIfStarted()) {
            listener.onReceiveLocation(location);
        }
    }

    private List<BDLocationListener> listenersIfStarted() {
        synchronized (STARTED) {
            if (!STARTED.contains(this)) {
                return new ArrayList<>();
            }
            return new ArrayList<>(listeners);
        }
    }
}
