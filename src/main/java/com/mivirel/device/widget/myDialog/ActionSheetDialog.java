package com.mivirel.device.widget.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.zhihuijia.R;

/**
 * A list of actions under a title, with a cancel row; tapping an action closes the sheet and
 * reports the action's position.
 */
public class ActionSheetDialog {

    public enum ActionSheetStyle {
        ActionColor
    }

    public interface OnSheetItemClickListener {
        void onItemClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    private TextView titleView;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before every other call, which all use the dialog or layout made here.
     */
    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The title is child 0 and stays hidden until setTitle.
        titleView = addRow(null, R.color.gray_text);
        titleView.setVisibility(View.GONE);
        dialog.setContentView(content);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, ActionSheetStyle style, final OnSheetItemClickListener listener) {
        // This is the child count before adding, and the title row counts. The first item
        // therefore reports 1, the second 2.
        final int which = content.getChildCount();
        TextView item = addRow(name, R.color.action_color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(which);
                }
            }
        });
        return this;
    }

    public void show() {
        // Added here so cancel always comes after every item; add items before calling show.
        TextView cancel = addRow(context.getString(R.string.cancel), R.color.black);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private TextView addRow(String text, int colorRes) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        // Padding is in pixels.
        row.setPadding(0, 36, 0, 36);
        // 16 sp.
        row.setTextSize(16);
        row.setTextColor(context.getResources().getColor(colorRes));
        content.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
