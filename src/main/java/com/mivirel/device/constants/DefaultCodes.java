/*
 * Holds one int constant, VALUE_0, equal to zero.
 */
package com.mivirel.device.constants;

public class DefaultCodes {

    public static final int VALUE_0 = 0;
}
