package com.mivirel.device.models;

public class ShareModel extends BaseModel {

    /**
     * Has no setter; only parsing the answer fills it.
     */
    private String shareCode;

    public String getShareCode() {
        return shareCode;
    }
}
