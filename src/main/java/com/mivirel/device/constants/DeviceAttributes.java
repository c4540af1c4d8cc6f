/*
 * Lower-case attribute keys, each equal to its constant's name, e.g. POWER is "power". ONOFF
 * matches ControlTypes.ONOFF.
 */
package com.mivirel.device.constants;

public class DeviceAttributes {

    public static final String POWER = "power";

    public static final String VOLTAGE = "voltage";

    public static final String ENERGY = "energy";

    public static final String CURRENT = "current";

    public static final String NUM = "num";

    public static final String ONOFF = "onoff";

    public static final String PIR = "pir";

    public static final String TEMP = "temp";

    public static final String FAN = "fan";

    public static final String MODE = "mode";
}
