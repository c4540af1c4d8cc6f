package com.mivirel.device.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.utils.callback.ConfirmListener;
import com.mivirel.device.utils.listener.SwitchClickListener;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.device.widget.ZmRefreshListener;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.zhihuijia.R;

/**
 * View helpers shared by the screens.
 */
public class DeviceViewUtils {

    /** Shows the message and returns true when the text is empty. */
    public static boolean toastIfEmpty(String text, String message) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(message);
            return true;
        }
        return false;
    }

    public static void setRefreshColors(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
    }

    public static void setupRefresh(SwipeRefreshLayout refreshLayout, AutoLoadListView listView, final ZmRefreshListener listener) {
        setRefreshColors(refreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public static void setupRefreshAndLoad(SwipeRefreshLayout refreshLayout, AutoLoadListView listView, final ZmRefreshListener listener) {
        setupRefresh(refreshLayout, listView, listener);
        listView.setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                listener.onLoadMore();
            }
        });
    }

    /**
     * A device tile: its name, type icon, colour (config colour "RRGGBB"), online state and the
     * switch that shows config onoff "1"; a tap on the switch goes to the listener.
     */
    public static void bindDeviceItem(Activity activity, RecyclerViewHolder holder, DeviceStatusModel device,
                                      final SwitchClickListener listener) {
        holder.setText(R.id.tv_name, device.getName());
        boolean online = device.getOnline() == 1;
        holder.setText(R.id.tv_status, activity.getString(online ? R.string.online : R.string.offline));
        String color = device.getConfig() == null ? null : device.getConfig().getColor();
        holder.getView(R.id.ll_item).setBackgroundColor(TextUtils.isEmpty(color)
                ? activity.getResources().getColor(R.color.action_color) : Color.parseColor("#" + color));
        holder.getView(R.id.ll_item).setAlpha(online ? 1f : 0.6f);
        ImageView iconImg = holder.getView(R.id.img_icon);
        BluetoothHolder.getService().loadImage(activity, iconImg, device.getTypeIcon());
        final SlideSwitch slideSwitch = holder.getView(R.id.slide_switch);
        slideSwitch.setState(device.getConfig() != null && "1".equals(device.getConfig().getOnoff()));
        slideSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSwitchClick(slideSwitch);
            }
        });
    }

    /**
     * A dialog with a text field. With checkEmpty, confirming an empty field shows emptyMessage and
     * keeps the dialog; otherwise the dialog closes and the listener gets the trimmed text.
     */
    public static void showInputDialog(Activity activity, String title, String hint, String confirmText,
                                       String text, int inputType, final boolean checkEmpty,
                                       final String emptyMessage, final ConfirmListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        final EditText input = (EditText) dialog.findViewById(R.id.et_input);
        input.setVisibility(View.VISIBLE);
        input.setHint(hint);
        input.setInputType(inputType);
        input.setText(text);
        ((TextView) dialog.findViewById(R.id.tv_sure)).setText(confirmText);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();
                if (checkEmpty && TextUtils.isEmpty(content)) {
                    ToastUtils.show(emptyMessage);
                } else {
                    dialog.dismiss();
                    listener.onConfirm(content);
                }
            }
        });
        dialog.show();
    }
}
