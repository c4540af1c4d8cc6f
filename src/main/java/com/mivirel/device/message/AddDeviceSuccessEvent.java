package com.mivirel.device.message;

/**
 * The gateway reports that the device being added has joined.
 */
public class AddDeviceSuccessEvent {
}
