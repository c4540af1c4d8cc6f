package com.mivirel.device.base.util;

import android.text.TextUtils;

/**
 * Numbers from server and user text; text that is no number reads as 0.
 */
public class NumberParser {

    public static Integer parseInt(String text) {
        // Boxed from toInt, so never null.
        return toInt(text);
    }

    public static int toInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            // Decimal text truncates toward zero: "3.7" gives 3, "-3.7" gives -3. Text beyond int
            // range saturates: "99999999999" gives Integer.MAX_VALUE.
            return (int) parseFloat(text);
        }
    }

    public static float parseFloat(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
