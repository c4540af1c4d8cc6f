package com.mivirel.device.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.mivirel.device.utils.LoadingUtils;

/**
 * The spinner with a message shown while a request runs.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        // Recorded only once shown, so LoadingUtils.current is the latest dialog shown.
        LoadingUtils.current = this;
    }
}
