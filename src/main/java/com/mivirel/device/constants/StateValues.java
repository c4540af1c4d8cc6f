/*
 * State values held as strings "2", "1" and "0", compared with equals.
 */
package com.mivirel.device.constants;

public class StateValues {

    public static final String VALUE_2 = "2";

    public static final String VALUE_1 = "1";

    public static final String VALUE_0 = "0";
}
