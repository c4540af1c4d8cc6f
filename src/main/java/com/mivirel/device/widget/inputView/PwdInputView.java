package com.mivirel.device.widget.inputView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * A field that shows a password's digits.
 */
public class PwdInputView extends EditText {

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumTextColor(int color) {
        setTextColor(color);
    }

    /** The digits' size in pixels. */
    public void setNumTextSize(int size) {
        // Raw pixels, not scaled by density or font size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /** Whether the digits cast a shadow. */
    public void setShadowPasswords(boolean shadow) {
        // Radius 0 removes the shadow; otherwise it is grey, 2 px soft, offset 1 px right and
        // down.
        setShadowLayer(shadow ? 2 : 0, 1, 1, Color.GRAY);
    }
}
