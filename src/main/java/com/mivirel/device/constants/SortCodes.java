/*
 * Four int constants, each equal to its name's suffix: 1, 5, 2 and 3.
 */
package com.mivirel.device.constants;

public class SortCodes {

    public static final int VALUE_1 = 1;

    public static final int VALUE_5 = 5;

    public static final int VALUE_2 = 2;

    public static final int VALUE_3 = 3;
}
