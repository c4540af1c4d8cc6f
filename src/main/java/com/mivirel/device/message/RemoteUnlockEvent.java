package com.mivirel.device.message;

/**
 * Posted when a remote unlock was answered: the lock's records reload.
 */
public class RemoteUnlockEvent {
}
