package com.mivirel.device.models.local;

/**
 * A name and the type code it stands for.
 */
public class LockModel {
    private String name;
    /**
     * type is a text code such as "1203S", so compare it as a string.
     */
    private String type;

    public LockModel(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
