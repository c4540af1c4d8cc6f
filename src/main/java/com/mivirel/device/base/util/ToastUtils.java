package com.mivirel.device.base.util;

import android.widget.Toast;

import com.mivirel.device.App;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void show(String msg) {
        // The application context lets this run without an activity. Like any toast, it must be
        // shown from a thread with a Looper.
        Toast.makeText(App.application, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        // resId must name a string resource.
        show(App.application.getString(resId));
    }

    public static void show(String format, Object... args) {
        // Without args the text skips String.format, so a literal % shows as is; with args a stray
        // % throws.
        show(args.length == 0 ? format : String.format(format, args));
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(String format, Object... args) {
        show(format, args);
    }

    public static void showError(String msg) {
        show(msg);
    }

    public static void showWarning(String msg) {
        show(msg);
    }
}
