package com.mivirel.device.message;

/**
 * A device joined; devCode is its code.
 */
public class DeviceCodeEvent {
    /**
     * Public and mutable; only the code travels, not the device type.
     */
    public String devCode;

    public DeviceCodeEvent(String devCode) {
        this.devCode = devCode;
    }
}
