package com.mivirel.device.models.local;

import java.io.Serializable;

/**
 * One reading in a pushed device message: its zone (onoff, fan, temp, power, pir, ...) and value.
 */
public class PushData implements Serializable {
    /**
     * Must stay Serializable, since MessageModel is Serializable and keeps a list of these.
     */
    private String zone;
    private String value;

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
