package com.mivirel.device.message;

/**
 * A scanned "key1|key2" pair that adds all devices shared under it.
 */
public class ShareAllKeysEvent {

    /**
     * Holds the whole scanned text, pipe included; splitting it is left to the receiver.
     */
    public String data;

    public ShareAllKeysEvent(String data) {
        this.data = data;
    }
}
