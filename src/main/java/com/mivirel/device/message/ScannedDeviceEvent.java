package com.mivirel.device.message;

/**
 * A scanned device code for the device form: the device's MAC and its type.
 */
public class ScannedDeviceEvent {
    /**
     * Public fields; the constructor takes the MAC first, then the type.
     */
    public String mac;
    public String devType;

    public ScannedDeviceEvent(String mac, String devType) {
        this.mac = mac;
        this.devType = devType;
    }
}
