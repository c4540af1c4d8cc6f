package com.mivirel.device.widget.myDialog;

import android.widget.EditText;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivirel.zhihuijia.R;

/**
 * A dialog with a title and cancel / confirm buttons; a button with no text shows 取消 or 确定. A
 * button closes the dialog, then reports the tap.
 */
public class MyAlertDialog {

    protected final Dialog dialog;
    /**
     * Subclasses may set this false so a button keeps the dialog open.
     */
    protected boolean closeOnClick = true;

    public MyAlertDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common);
    }

    /**
     * Does nothing and returns this, so calls can be chained.
     */
    public MyAlertDialog init() {
        return this;
    }

    /**
     * Does nothing and returns this.
     */
    public MyAlertDialog builder() {
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        return this;
    }

    public MyAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * The listener may be null; the tap still closes the dialog.
     */
    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(R.id.tv_cancel, text, listener);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(R.id.tv_sure, text, listener);
        return this;
    }

    protected void setButton(int id, String text, final View.OnClickListener listener) {
        TextView button = (TextView) dialog.findViewById(id);
        // Null or empty text keeps the button's text from the layout.
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before reporting, so the listener can open another dialog.
                if (closeOnClick) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public MyAlertDialog setMsg(String msg) {
        TextView msgView = (TextView) dialog.findViewById(R.id.tv_msg);
        msgView.setText(msg);
        // An empty message hides its row.
        msgView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MyAlertDialog setEditText(String text) {
        getEditText().setText(text);
        return this;
    }

    /** The text typed into the dialog's field. */
    public String getResult() {
        // Reading goes through getEditText, so it also makes the field visible. The text is
        // trimmed.
        return getEditText().getText().toString().trim();
    }

    /**
     * Does nothing and returns this.
     */
    public MyAlertDialog build() {
        return this;
    }

    /**
     * Same as setEditText.
     */
    public MyAlertDialog setContent(String text) {
        return setEditText(text);
    }

    public MyAlertDialog setInputText(String text) {
        return setEditText(text);
    }

    /**
     * Same as getResult.
     */
    public String getContent() {
        return getResult();
    }

    /** The dialog's text field, which shows from then on. */
    public EditText getEditText() {
        // Made visible on every call; the field stays hidden until something asks for it.
        EditText input = (EditText) dialog.findViewById(R.id.et_input);
        input.setVisibility(View.VISIBLE);
        return input;
    }

    public String getInputText() {
        return getResult();
    }
}
