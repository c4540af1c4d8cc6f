/*
 * Int status values 0, 1 and 2, which StateValues holds as strings.
 */
package com.mivirel.device.constants;

public class StatusCodes {

    public static final int VALUE_0 = 0;

    public static final int VALUE_1 = 1;

    public static final int VALUE_2 = 2;
}
