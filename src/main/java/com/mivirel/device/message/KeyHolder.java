package com.mivirel.device.message;

/**
 * Wraps one string key in a holder object.
 */
public class KeyHolder {
    public String key;

    public KeyHolder(String key) {
        this.key = key;
    }
}
