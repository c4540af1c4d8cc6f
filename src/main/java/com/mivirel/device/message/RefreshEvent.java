package com.mivirel.device.message;

/**
 * A lock's passwords changed: its password lists load again.
 */
public class RefreshEvent {
}
