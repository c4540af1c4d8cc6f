package com.mivirel.device.utils.text;

import android.widget.TextView;

/**
 * Icon glyphs in text views. No icon font ships with the app, so the glyphs keep the view's face.
 */
public class TextViewUtils {

    public static void applyFont(TextView textView) {
    }
}
