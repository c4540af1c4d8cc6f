package com.mivirel.device.models;

public class TemporaryPasswordModel extends BaseModel {

    /**
     * Read-only; only parsing fills keyValue.
     */
    private String keyValue;

    public String getKeyValue() {
        return keyValue;
    }
}
