package com.mivirel.device.utils;

import android.text.TextUtils;

import com.mivirel.device.base.util.ToastUtils;

/**
 * View helpers shared by the screens.
 */
public class DeviceViewUtils {

    /** Shows the message and returns true when the text is empty. */
    public static boolean toastIfEmpty(String text, String message) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(message);
            return true;
        }
        return false;
    }
}
