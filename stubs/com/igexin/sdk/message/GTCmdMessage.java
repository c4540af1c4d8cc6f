package com.igexin.sdk.message;

/**
 * Stand-in for the GeTui SDK's command result, which names the client it was for.
 */
public class GTCmdMessage {
    private final String clientId;

    public GTCmdMessage(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
