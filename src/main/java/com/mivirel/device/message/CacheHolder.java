package com.mivirel.device.message;

/**
 * Has no members and is used only as a type.
 */
public class CacheHolder {
}
