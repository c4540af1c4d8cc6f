/*
 * Turns an ImageView's drawing gray by applying a color filter built from a zero-saturation color
 * matrix.
 */
package com.mivirel.device.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class GrayscaleUtil {
    // 设置灰度
    public static void setGrayscale(ImageView imageView) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(cm));
    }
}
