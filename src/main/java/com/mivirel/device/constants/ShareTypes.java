/*
 * Two share type values kept as strings "1" and "2", not ints.
 */
package com.mivirel.device.constants;

public class ShareTypes {

    public static final String VALUE_1 = "1";

    public static final String VALUE_2 = "2";
}
