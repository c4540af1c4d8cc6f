package com.mivirel.device.widget.myDialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.mivirel.zhihuijia.R;

/**
 * Asks for a lock's admin code; confirming hands the typed code to the callback, which closes the
 * dialog when it has taken it.
 */
public class ActionPasswordInputDialog {

    public interface InputCallback {
        void onInput(String inputContent);
    }

    private final Dialog dialog;
    private InputCallback inputCallback;

    public ActionPasswordInputDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common);
    }

    /**
     * Must be called before show; until then the buttons do nothing.
     */
    public ActionPasswordInputDialog init() {
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(R.string.lock_admin_password);
        final EditText input = (EditText) dialog.findViewById(R.id.et_input);
        input.setVisibility(View.VISIBLE);
        // A number keypad, with the digits masked.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, confirming does nothing.
                if (inputCallback != null) {
                    // Confirm leaves the dialog open; the callback calls dismiss() once it takes
                    // the code. The code is trimmed and may be empty.
                    inputCallback.onInput(input.getText().toString().trim());
                }
            }
        });
        return this;
    }

    public ActionPasswordInputDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionPasswordInputDialog setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
