package com.mivirel.device.utils;

import android.app.Dialog;

/**
 * The loading dialog on screen, which dismiss takes down from wherever it is called.
 */
public class LoadingUtils {

    public static Dialog current;

    public static void dismiss() {
        if (current != null) {
            current.dismiss();
            // Clearing the field makes a second call do nothing.
            current = null;
        }
    }
}
