package com.mivirel.device.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.device.App;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.util.DateUtil;
import com.mivirel.device.base.util.NumberParser;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.local.ColorModel;
import com.mivirel.device.models.local.TimingTypeModel;
import com.mivirel.device.utils.callback.ConfirmListener;
import com.mivirel.device.utils.listener.SwitchClickListener;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.device.widget.ZmRefreshListener;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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
        // Only an online value of exactly 1 counts as online. Offline tiles are drawn at 60%
        // opacity.
        boolean online = device.getOnline() == 1;
        holder.setText(R.id.tv_status, activity.getString(online ? R.string.online : R.string.offline));
        // A device without config, or with an empty colour, gets the app's action colour. Any
        // other value must be six hex digits, or Color.parseColor throws.
        String color = device.getConfig() == null ? null : device.getConfig().getColor();
        holder.getView(R.id.ll_item).setBackgroundColor(TextUtils.isEmpty(color)
                ? activity.getResources().getColor(R.color.action_color) : Color.parseColor("#" + color));
        holder.getView(R.id.ll_item).setAlpha(online ? 1f : 0.6f);
        ImageView iconImg = holder.getView(R.id.img_icon);
        BluetoothHolder.newImageLoader().loadImage(activity, iconImg, device.getTypeIcon());
        final SlideSwitch slideSwitch = holder.getView(R.id.slide_switch);
        // The switch only reads the config here. A tap is handed to the listener, which decides
        // what to do with it.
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
                // The dialog is dismissed before the listener runs, on both buttons.
                dialog.dismiss();
                listener.onCancel();
            }
        });
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();
                // With checkEmpty off, an empty field still closes the dialog and confirms an
                // empty string.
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

    /** Like setupRefreshAndLoad; the empty layout also refreshes and shows while the list is empty. */
    public static void setupRefreshAndLoadWithEmpty(SwipeRefreshLayout refreshLayout, AutoLoadListView listView,
                                                    ZmRefreshListener listener, SwipeRefreshLayout emptyLayout) {
        setupRefreshAndLoad(refreshLayout, listView, listener);
        // Both layouts pull the same listener, so a refresh works whether the list or its empty
        // view is showing.
        setupRefresh(emptyLayout, listView, listener);
        listView.setEmptyView(emptyLayout);
    }

    /** Asks to confirm; the listener hears the answer. */
    public static void showConfirmDialog(Activity activity, String title, String message, boolean cancelable,
                                         final ConfirmListener listener) {
        new MyAlertDialog(activity).builder().setTitle(title).setMsg(message).setCancelable(cancelable)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCancel();
                    }
                }).setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This dialog has no text, so confirming passes null.
                        listener.onConfirm(null);
                    }
                }).show();
    }

    /**
     * The name of a device type or model code; a model such as 1218A reads as its type 1218, and an
     * unknown code as "other device".
     */
    public static String getDeviceTypeName(Activity activity, String code) {
        Integer name = TYPE_NAMES.get(code);
        // Only trailing capital letters are stripped: "1218A" falls back to "1218", a plug. A
        // lower-case suffix, or a null code, reads as "other".
        if (name == null && code != null) {
            name = TYPE_NAMES.get(code.replaceAll("[A-Z]+$", ""));
        }
        return activity.getString(name == null ? R.string.other : name);
    }

    /**
     * This map is declared above the static block that fills it, so it exists when the block runs.
     */
    private static final Map<String, Integer> TYPE_NAMES = new HashMap<>();

    static {
        // Each row of names goes with the resource at the same index in res, so both arrays need
        // the same length. A code listed twice takes the later row.
        String[][] names = {{"1203", "1203C", "1203S", "1203B", "1224"}, {"1206"}, {"1208"}, {"1209"},
                {"1211", "1215"}, {"1218", "1232"}, {"1220", "1243", "1244", "1245"},
                {"1212", "1228", "1229", "1230"}, {"1242", "1242A", "1246"}, {"1236"}, {"1213"}};
        int[] res = {R.string.type_door_lock, R.string.type_ammeter, R.string.type_magnetometer,
                R.string.type_body_sensor, R.string.temperature_sensor, R.string.type_plug,
                R.string.type_alarm_sensor, R.string.type_switch, R.string.type_curtain,
                R.string.type_air_conditioner, R.string.type_lamp};
        for (int i = 0; i < names.length; i++) {
            for (String code : names[i]) {
                TYPE_NAMES.put(code, res[i]);
            }
        }
    }

    /** "1,3,5" as the weekday names; all seven days read as every day. */
    public static String formatRepeatDays(String week) {
        List<String> days = splitDays(week);
        // This counts entries, not distinct days: seven entries with a repeat still read as every
        // day.
        if (days.size() == 7) {
            return App.getInstance().getString(R.string.every_day);
        }
        StringBuilder builder = new StringBuilder();
        for (String day : days) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // Day 7 becomes 0 before the lookup, and days 1 to 6 stay as they are, matching
            // buildWeekTimingTypes.
            builder.append(DateUtil.getWeekName(NumberParser.toInt(day) % 7));
        }
        return builder.toString();
    }

    /** "5,1,3" as "1,3,5". */
    public static String sortAndFormatWeekdays(String week) {
        List<String> days = splitDays(week);
        // The days are sorted as strings. That is right for the single digits 1 to 7, but "10"
        // would come before "2".
        Collections.sort(days);
        return joinWithComma(days.toArray());
    }

    public static String joinWithComma(Object... items) {
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            // A separator goes in only once something has been written, so a leading empty item
            // drops the next comma: ("", "a") gives "a". No items give "".
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /** The seven weekdays, 1 (Monday) to 7 (Sunday), those in selected marked. */
    public static List<TimingTypeModel> buildWeekTimingTypes(List<Integer> selected) {
        List<TimingTypeModel> types = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            // Day 7 (Sunday) is looked up as 0, and the model keeps 7 as its value.
            types.add(new TimingTypeModel(DateUtil.getWeekName(day % 7), day, selected.contains(day) ? 1 : 0));
        }
        return types;
    }

    private static List<String> splitDays(String week) {
        List<String> days = new ArrayList<>();
        if (!TextUtils.isEmpty(week)) {
            // Entries are trimmed and blanks dropped, so " 1, ,3" gives ["1", "3"]. Null or empty
            // input gives an empty list.
            for (String day : week.split(",")) {
                if (!TextUtils.isEmpty(day.trim())) {
                    days.add(day.trim());
                }
            }
        }
        return days;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named exactly as the package is checked; others, such as
                // ":remote" processes, are skipped. No list, or no match, means false.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /** Sends the share code to a WeChat chat as text. */
    public static void shareToWeChat(Activity activity, IWXAPI api, String shareCode) {
        sendTextToWeChat(api, activity.getString(R.string.share_device) + "：" + shareCode);
    }

    private static void sendTextToWeChat(IWXAPI api, String content) {
        WXTextObject text = new WXTextObject(content);
        WXMediaMessage message = new WXMediaMessage(text);
        message.description = text.text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time marks the request so that replies can be told apart.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // The text goes to a chat, not to moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /** The tile colours, as colour resources with their names. */
    public static List<ColorModel> getColorModels() {
        List<ColorModel> colors = new ArrayList<>();
        colors.add(new ColorModel(R.color.tile_orange, "橙色"));
        colors.add(new ColorModel(R.color.tile_blue, "蓝色"));
        colors.add(new ColorModel(R.color.tile_green, "绿色"));
        colors.add(new ColorModel(R.color.tile_yellow, "黄色"));
        colors.add(new ColorModel(R.color.tile_purple, "紫色"));
        colors.add(new ColorModel(R.color.tile_red, "红色"));
        // The colour page starts from the first swatch as the selected one.
        colors.get(0).setSelect(true);
        return colors;
    }

    public static void setBackgroundColorRes(View view, int colorRes) {
        view.setBackgroundColor(view.getResources().getColor(colorRes));
    }

    public static void setLayoutColor(LinearLayout layout, int colorRes) {
        setBackgroundColorRes(layout, colorRes);
    }

    /** A notice with one button, which closes it and then tells the listener, if there is one. */
    public static void showHintDialog(Activity activity, String title, String content, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        TextView message = (TextView) dialog.findViewById(R.id.tv_msg);
        message.setText(content);
        message.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        dialog.show();
    }

    /** Shows the text; its share button sends the text to a WeChat chat. */
    public static void showShareDialog(Activity activity, final String text, final IWXAPI api) {
        new MyAlertDialog(activity).builder().setTitle(activity.getString(R.string.locks_share)).setMsg(text)
                .setPositiveButton(activity.getString(R.string.locks_share), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendTextToWeChat(api, text);
                    }
                }).show();
    }

    /** Shows a device's share code, to send to a WeChat chat. */
    public static void showShareDeviceDialog(Activity activity, IWXAPI api, String shareCode) {
        showShareDialog(activity, activity.getString(R.string.share_device) + "：" + shareCode, api);
    }

    public static String getAppName() {
        return App.getInstance().getString(R.string.app_name);
    }

    /** n random decimal digits. */
    public static String generateRandomNumber(int n) {
        StringBuilder digits = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < n; i++) {
            // Each digit is 0 to 9 and leading zeros are kept, so n=4 can give "0371". An n of
            // zero or less gives "".
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }
}
