package com.mivirel.device.models;

/**
 * unused is 1 when the mobile is free to register.
 */
public class CheckRegisterModel extends BaseModel {

    /**
     * An int, not a boolean: check for 1, since any other value, including 0 from a missing field,
     * means not free.
     */
    private int unused;

    public int getUnused() {
        return unused;
    }
}
