/*
 * Three control type strings: push, onoff and switch.
 */
package com.mivirel.device.constants;

public class ControlTypes {

    public static final String PUSH = "push";

    public static final String ONOFF = "onoff";

    public static final String SWITCH = "switch";
}
