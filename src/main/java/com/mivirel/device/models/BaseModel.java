package com.mivirel.device.models;

/**
 * Every answer of the server: retCode 0 is success, retMsg is the message to show.
 */
public class BaseModel {

    /**
     * There is no setter, so only JSON parsing fills it; a missing field leaves it 0.
     */
    private int retCode;

    private String retMsg;

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }
}
