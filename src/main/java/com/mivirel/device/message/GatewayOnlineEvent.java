package com.mivirel.device.message;

/**
 * The gateway with this MAC came online.
 */
public class GatewayOnlineEvent {
    /**
     * The gateway is identified by its MAC, not by gwCode.
     */
    public String mac;

    public GatewayOnlineEvent(String mac) {
        this.mac = mac;
    }
}
