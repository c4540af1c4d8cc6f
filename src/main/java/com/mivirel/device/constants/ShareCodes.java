/*
 * Two string keys, each value being its constant's name in lower case.
 */
package com.mivirel.device.constants;

public class ShareCodes {

    public static final String SHARE_DEVICE_CODE = "share_device_code";

    public static final String SHARE_ALL_DEVICE_CODE = "share_all_device_code";
}
