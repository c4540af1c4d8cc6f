package com.mivirel.device.base.util;

public class PhoneUtils {

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean isMobile(String mobile) {
        // matches needs the whole string, so spaces, dashes or a country prefix fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isMobileNumber(String mobile) {
        return isMobile(mobile);
    }
}
