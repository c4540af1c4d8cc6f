package com.mivirel.device.widget.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.device.models.local.ColorModel;
import com.mivirel.device.utils.DeviceViewUtils;

/**
 * The tile colours as a row of swatches; a tap closes the dialog and reports the colour as
 * "RRGGBB".
 */
public class ActionColorSelectDialog {

    public interface ColorSelectListener {
        void onColorSelected(String color);
    }

    /**
     * Adds nothing; setOnColorSelectListener takes either type.
     */
    public interface OnColorSelectListener extends ColorSelectListener {
    }

    private final Context context;
    private Dialog dialog;
    private ColorSelectListener listener;

    public ActionColorSelectDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before setCancelable or show, which use the dialog made here. Each call makes a new
     * dialog.
     */
    public ActionColorSelectDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(24, 24, 24, 24);
        for (final ColorModel model : DeviceViewUtils.getColorModels()) {
            TextView swatch = new TextView(context);
            // model.getColor() is a colour resource, resolved here to ARGB.
            final int color = context.getResources().getColor(model.getColor());
            swatch.setBackgroundColor(color);
            swatch.setContentDescription(model.getName());
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes before reporting, so the listener can open another dialog.
                    dialog.dismiss();
                    if (listener != null) {
                        // The mask drops alpha and %06X zero-pads, e.g. 0xFF0000FF gives "0000FF".
                        listener.onColorSelected(String.format("%06X", color & 0xFFFFFF));
                    }
                }
            });
            // Zero width with weight 1 gives every swatch an equal share; the height is 96 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 96, 1);
            params.setMargins(6, 0, 6, 0);
            row.addView(swatch, params);
        }
        dialog.setContentView(row);
        return this;
    }

    public ActionColorSelectDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionColorSelectDialog setOnColorSelectListener(ColorSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
