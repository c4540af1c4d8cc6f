/*
 * Three int constants, VALUE_1 to VALUE_3, each equal to its suffix.
 */
package com.mivirel.device.constants;

public class PriorityCodes {

    public static final int VALUE_1 = 1;

    public static final int VALUE_2 = 2;

    public static final int VALUE_3 = 3;
}
