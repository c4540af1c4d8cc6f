package com.mivirel.device.utils.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * A location listener: onLocation gets each position, onStatusChanged the service's messages.
 */
public abstract class LocationCallback implements BDLocationListener {

    public abstract void onLocation(BDLocation location);

    public abstract void onStatusChanged(String status, int statusCode);

    /**
     * Both SDK callbacks are forwarded unchanged to the abstract methods.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        onLocation(location);
    }

    @Override
    public void onConnectHotSpotMessage(String status, int statusCode) {
        onStatusChanged(status, statusCode);
    }
}
