package com.mivirel.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivirel.device.base.util.SessionManager;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.FileModel;
import com.mivirel.device.ui.GuideActivity;
import com.mivirel.device.ui.LoginActivity;
import com.mivirel.device.ui.SplashActivity;
import com.mivirel.device.ui.WebViewActivity;
import com.mivirel.device.ui.home.HomeFragment;
import com.mivirel.device.constants.DeviceTypeCodes;
import com.mivirel.device.models.TimerTaskListModel;
import com.mivirel.device.ui.home.air.AirConditionerActivity;
import com.mivirel.device.ui.home.ammeter.AmmeterActivity;
import com.mivirel.device.ui.home.curtains.MonorailSmartCurtainActivity;
import com.mivirel.device.ui.home.curtains.MotorIntelligentCurtainActivity;
import com.mivirel.device.ui.home.device.GatewayAddActivity;
import com.mivirel.device.ui.home.magnetometer.MagnetometerActivity;
import com.mivirel.device.ui.home.pir.PirSensorActivity;
import com.mivirel.device.ui.home.plug.PlugActivity;
import com.mivirel.device.ui.home.smartSwitch.IntelligentSwitchActivity;
import com.mivirel.device.ui.home.smoke.SmokeSensorActivity;
import com.mivirel.device.ui.home.temperature.TemperatureActivity;
import com.mivirel.device.ui.home.temperature.TemperatureChartActivity;
import com.mivirel.device.ui.home.temperature.TemperatureDetailActivity;
import com.mivirel.device.ui.home.timing.TimeSelectActivity;
import com.mivirel.device.ui.home.timing.TimingAddActivity;
import com.mivirel.device.ui.home.timing.TimingListActivity;
import com.mivirel.device.models.PasswordModel;
import com.mivirel.device.ui.home.alone.BcUsbActivity;
import com.mivirel.device.ui.home.dimmer.DimmerActivity;
import com.mivirel.device.ui.home.zigbee.PasswordAddActivity;
import com.mivirel.device.ui.home.zigbee.PasswordDetailActivity;
import com.mivirel.device.ui.home.zigbee.ZigbeeLockActivity;
import com.mivirel.zhihuijia.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's screens.
 */
public class ActivityNavigator {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_MAC = "mac";
    private static final String DEVICE_ADD = "com.mivirel.device.ui.home.device.DeviceAddActivity";
    /** The page of each device type; a type with no page is not in this map. */
    private static final Map<String, Class<? extends Activity>> DEVICE_PAGES = new HashMap<>();

    static {
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1208, MagnetometerActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1209, PirSensorActivity.class);
        for (String smoke : new String[]{DeviceTypeCodes.CODE_1220, DeviceTypeCodes.CODE_1243,
                DeviceTypeCodes.CODE_1244, DeviceTypeCodes.CODE_1245}) {
            DEVICE_PAGES.put(smoke, SmokeSensorActivity.class);
        }
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1211, TemperatureActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1215, TemperatureActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1218, PlugActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1232, PlugActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1206, AmmeterActivity.class);
        for (String gangs : new String[]{DeviceTypeCodes.CODE_1212, DeviceTypeCodes.CODE_1228,
                DeviceTypeCodes.CODE_1229, DeviceTypeCodes.CODE_1230}) {
            DEVICE_PAGES.put(gangs, IntelligentSwitchActivity.class);
        }
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1242, MonorailSmartCurtainActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1242A, MotorIntelligentCurtainActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1246, MotorIntelligentCurtainActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1236, AirConditionerActivity.class);
        for (String lock : new String[]{DeviceTypeCodes.CODE_1203, DeviceTypeCodes.CODE_1203C, DeviceTypeCodes.CODE_1224}) {
            DEVICE_PAGES.put(lock, ZigbeeLockActivity.class);
        }
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1203S, BcUsbActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1213, DimmerActivity.class);
    }

    public static void startActivityClass(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void openGuide(Activity activity, String type) {
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * True when a session is saved (its token is restored for requests); otherwise opens the
     * login screen.
     */
    public static boolean ensureLoggedIn(Activity activity) {
        String token = SessionManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return false;
        }
        App.token = token;
        return true;
    }

    public static void logoutToLogin(Context context) {
        SessionManager.getInstance().clear();
        App.token = "";
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void openSplash(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openWebView(Activity activity, FileModel file) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.DATA_KEY, file);
        activity.startActivity(intent);
    }

    /** Opens the device's own page, with the device and whether it is shared to this user. */
    public static void openDeviceByModel(Activity activity, DeviceStatusModel device, int isShare) {
        Class<? extends Activity> page = DEVICE_PAGES.get(device.getDevType());
        if (page == null) {
            page = DEVICE_PAGES.get(device.getDevModel());
        }
        if (page == null) {
            ToastUtils.show(activity.getString(R.string.expect));
            return;
        }
        Intent intent = new Intent(activity, page);
        intent.putExtra(HomeFragment.ARG_MODEL, device);
        intent.putExtra(HomeFragment.ARG_SHARE, isShare);
        activity.startActivity(intent);
    }

    public static void openGatewayAdd(Activity activity, String mac) {
        Intent intent = new Intent(activity, GatewayAddActivity.class);
        intent.putExtra(GatewayAddActivity.MAC_KEY, mac);
        activity.startActivity(intent);
    }

    public static void openDeviceAdd(Activity activity, String deviceType) {
        openDeviceAddWithMac(activity, null, deviceType);
    }

    public static void openDeviceAddWithMac(Activity activity, String mac, String deviceType) {
        Intent intent = new Intent().setClassName(activity, DEVICE_ADD);
        intent.putExtra(EXTRA_TYPE, deviceType);
        intent.putExtra(EXTRA_MAC, mac);
        activity.startActivity(intent);
    }

    /** A device's timers: type "push" for its push schedule, "switch" for its on/off timers. */
    public static void startDevicePage(Activity activity, DeviceStatusModel device, String type) {
        Intent intent = new Intent(activity, TimingListActivity.class);
        intent.putExtra(TimingListActivity.EXTRA_DATA, device);
        intent.putExtra(TimingListActivity.EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /** Adds a timer when timer is null, else edits it. */
    public static void openTimingAdd(Activity activity, DeviceStatusModel device,
                                     TimerTaskListModel.TimerTaskItemModel timer, String type) {
        Intent intent = new Intent(activity, TimingAddActivity.class);
        intent.putExtra(TimingAddActivity.EXTRA_DATA, device);
        intent.putExtra(TimingAddActivity.EXTRA_TIMER, timer);
        intent.putExtra(TimingAddActivity.EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /** Picks the repeat weekdays; the result's "time" holds them as "1,3,5". */
    public static void openTimeSelect(Activity activity, String week, int requestCode) {
        Intent intent = new Intent(activity, TimeSelectActivity.class);
        intent.putExtra(TimeSelectActivity.EXTRA_TIME, week);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openTemperatureDetail(Activity activity, int temperature, int humidity) {
        Intent intent = new Intent(activity, TemperatureDetailActivity.class);
        intent.putExtra(TemperatureDetailActivity.EXTRA_TEMPERATURE, temperature);
        intent.putExtra(TemperatureDetailActivity.EXTRA_HUMIDITY, humidity);
        activity.startActivity(intent);
    }

    public static void openTemperatureChart(Activity activity, String devCode, String devType, String temType) {
        Intent intent = new Intent(activity, TemperatureChartActivity.class);
        intent.putExtra(TemperatureChartActivity.EXTRA_DEV_CODE, devCode);
        intent.putExtra(TemperatureChartActivity.EXTRA_DEV_TYPE, devType);
        intent.putExtra(TemperatureChartActivity.EXTRA_TEM_TYPE, temType);
        activity.startActivity(intent);
    }

    /** Adds a password to the zigbee lock; color is the lock's, for the title bar. */
    public static void startSetPassword(Activity activity, String color, String gwCode, String devCode) {
        Intent intent = new Intent(activity, PasswordAddActivity.class);
        intent.putExtra(PasswordAddActivity.EXTRA_COLOR, color);
        intent.putExtra(PasswordAddActivity.EXTRA_GW_CODE, gwCode);
        intent.putExtra(PasswordAddActivity.EXTRA_DEV_CODE, devCode);
        activity.startActivity(intent);
    }

    public static void startEditPassword(Activity activity, PasswordModel password, String color, String gwCode, String devCode) {
        Intent intent = new Intent(activity, PasswordDetailActivity.class);
        intent.putExtra(PasswordDetailActivity.MODEL_KEY, password);
        intent.putExtra(PasswordDetailActivity.COLOR_KEY, color);
        intent.putExtra(PasswordDetailActivity.GW_CODE_KEY, gwCode);
        intent.putExtra(PasswordDetailActivity.DEV_CODE_KEY, devCode);
        activity.startActivity(intent);
    }
}
