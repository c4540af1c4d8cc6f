package com.mivirel.device.utils.listener;

/**
 * The choices of the device menu.
 */
public interface DeviceActionListener {

    void onChangeName();

    void onChangeBackground();

    void onShare();

    void onPushSetting();

    void onDelete();
}
