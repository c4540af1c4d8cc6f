package com.mivirel.device.models;

import java.io.Serializable;

public class GatewayModel implements Serializable {

    private String gwCode;

    private String gwMac;

    private String gwName;

    private int online;

    public String getGwCode() {
        return gwCode;
    }

    public String getGwMac() {
        return gwMac;
    }

    public String getGwName() {
        return gwName;
    }

    public int getOnline() {
        return online;
    }
}
