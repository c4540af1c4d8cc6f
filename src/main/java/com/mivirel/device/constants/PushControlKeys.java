/*
 * Two key strings, push and onoff, the same values as in ControlTypes.
 */
package com.mivirel.device.constants;

public class PushControlKeys {

    public static final String PUSH = "push";

    public static final String ONOFF = "onoff";
}
