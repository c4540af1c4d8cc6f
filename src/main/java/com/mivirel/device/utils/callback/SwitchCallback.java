package com.mivirel.device.utils.callback;

/**
 * The result of a device command.
 */
public interface SwitchCallback {

    void onSuccess();

    void onFailure();
}
