/*
 * Four int constants, FLAG_1 to FLAG_4, equal to 1 through 4.
 */
package com.mivirel.device.constants;

public interface DeviceFlags {

    int FLAG_1 = 1;

    int FLAG_2 = 2;

    int FLAG_3 = 3;

    int FLAG_4 = 4;
}
