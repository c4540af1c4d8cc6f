package com.mivirel.device.message;

/**
 * A scanned share code that adds the one device shared under it.
 */
public class ShareCodeEvent {
    /**
     * The code as scanned, passed on unchanged.
     */
    public String shareCode;

    public ShareCodeEvent(String shareCode) {
        this.shareCode = shareCode;
    }
}
