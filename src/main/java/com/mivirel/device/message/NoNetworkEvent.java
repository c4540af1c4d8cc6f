package com.mivirel.device.message;

/**
 * Posted when a request is made with no network.
 */
public class NoNetworkEvent {
}
