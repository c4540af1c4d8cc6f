package com.mivirel.device.message;

/**
 * A plain key and value pair of strings.
 */
public class KeyValue {
    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
