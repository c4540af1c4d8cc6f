package com.mivirel.device.message;

/**
 * A scanned "key1|key2" pair that adds all devices shared under it.
 */
public class DeviceUpdateEvent {

    public String data;

    public DeviceUpdateEvent(String data) {
        this.data = data;
    }
}
