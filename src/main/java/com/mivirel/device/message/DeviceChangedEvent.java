package com.mivirel.device.message;

/**
 * Posted when a device was added, changed or deleted: the device lists reload.
 */
public class DeviceChangedEvent {
}
