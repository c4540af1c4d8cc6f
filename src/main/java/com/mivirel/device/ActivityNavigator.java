package com.mivirel.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.clj.fastble.data.ScanResult;
import com.inuker.bluetooth.library.model.BleGattProfile;

import com.mivirel.device.base.util.SessionManager;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.FileModel;
import com.mivirel.device.models.local.BlueToothModel;
import com.mivirel.device.ui.GuideActivity;
import com.mivirel.device.ui.LoginActivity;
import com.mivirel.device.ui.SplashActivity;
import com.mivirel.device.ui.WebViewActivity;
import com.mivirel.device.ui.home.HomeFragment;
import com.mivirel.device.constants.DeviceTypeCodes;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.models.TimerTaskListModel;
import com.mivirel.device.models.local.MessageModel;
import com.mivirel.device.ui.mine.device.BindDeviceListActivity;
import com.mivirel.device.ui.mine.device.GatewayDetailActivity;
import com.mivirel.device.ui.mine.device.LockBindListActivity;
import com.mivirel.device.ui.mine.device.SingleDeviceListActivity;
import com.mivirel.device.ui.mine.message.MessageDetailActivity;
import com.mivirel.device.ui.mine.mine.HelpCenterActivity;
import com.mivirel.device.ui.mine.mine.SexSelectActivity;
import com.mivirel.device.ui.mine.mine.TextEditActivity;
import com.mivirel.device.ui.home.air.AirConditionerActivity;
import com.mivirel.device.ui.home.ammeter.AmmeterActivity;
import com.mivirel.device.ui.home.blueTooth.BlueToothDetailActivity;
import com.mivirel.device.ui.home.blueTooth.BlueToothDeviceAddActivity;
import com.mivirel.device.ui.home.blueTooth.ble.BleBlueToothControllerActivity;
import com.mivirel.device.ui.home.curtains.MonorailSmartCurtainActivity;
import com.mivirel.device.ui.home.curtains.MotorIntelligentCurtainActivity;
import com.mivirel.device.models.DeviceTypeModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.ui.WebViewForAnimationActivity;
import com.mivirel.device.ui.home.alone.SelectColorPageActivity;
import com.mivirel.device.ui.home.device.ConnectDeviceActivity;
import com.mivirel.device.ui.home.device.DeviceAddActivity;
import com.mivirel.device.ui.home.device.GatewayAddActivity;
import com.mivirel.device.ui.home.device.GatewaySettingActivity;
import com.mivirel.device.ui.home.device.ZXINGActivity;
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
import com.mivirel.device.ui.scene.DeviceConditionSelectActivity;
import com.mivirel.device.ui.scene.DevicesSelectActivity;
import com.mivirel.device.ui.scene.LinkageAddActivity;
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

    /**
     * Extra keys shared with GuideActivity and DeviceAddActivity. Renaming one means changing the
     * reader too.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_MAC = "mac";
    /** The page of each device type; a type with no page is not in this map. */
    private static final Map<String, Class<? extends Activity>> DEVICE_PAGES = new HashMap<>();

    static {
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1208, MagnetometerActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1209, PirSensorActivity.class);
        // Four smoke-sensor codes share one page.
        for (String smoke : new String[]{DeviceTypeCodes.CODE_1220, DeviceTypeCodes.CODE_1243,
                DeviceTypeCodes.CODE_1244, DeviceTypeCodes.CODE_1245}) {
            DEVICE_PAGES.put(smoke, SmokeSensorActivity.class);
        }
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1211, TemperatureActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1215, TemperatureActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1218, PlugActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1232, PlugActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1206, AmmeterActivity.class);
        // Switches of any gang count share one page, which tells them apart by the device it is
        // handed.
        for (String gangs : new String[]{DeviceTypeCodes.CODE_1212, DeviceTypeCodes.CODE_1228,
                DeviceTypeCodes.CODE_1229, DeviceTypeCodes.CODE_1230}) {
            DEVICE_PAGES.put(gangs, IntelligentSwitchActivity.class);
        }
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1242, MonorailSmartCurtainActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1242A, MotorIntelligentCurtainActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1246, MotorIntelligentCurtainActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1236, AirConditionerActivity.class);
        // Three lock codes share the zigbee lock page. 1203S and 1203B go elsewhere.
        for (String lock : new String[]{DeviceTypeCodes.CODE_1203, DeviceTypeCodes.CODE_1203C, DeviceTypeCodes.CODE_1224}) {
            DEVICE_PAGES.put(lock, ZigbeeLockActivity.class);
        }
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1203S, BcUsbActivity.class);
        DEVICE_PAGES.put(DeviceTypeCodes.CODE_1213, DimmerActivity.class);
    }

    /**
     * Plain start with no extras. Only for screens that need nothing from the caller.
     */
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
        // A null or empty token counts as logged out.
        String token = SessionManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            // On false the caller should stop, since the login screen is already on its way.
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return false;
        }
        // Requests read App.token. It is empty after the process restarts, so it is copied back
        // here from the saved session.
        App.token = token;
        return true;
    }

    public static void logoutToLogin(Context context) {
        // The session and the in-memory token are both cleared before the login screen starts, so
        // nothing it or later requests read still holds the old token.
        SessionManager.getInstance().clear();
        App.token = "";
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-Activity context start it. CLEAR_TASK finishes every screen in the
        // task, so back cannot return to a logged-in page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void openSplash(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // Needed because the context need not be an Activity.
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
        // The type is looked up first and the model second, so an entry for the type wins over one
        // for the model. HashMap takes a null key, so a null type just misses.
        Class<? extends Activity> page = DEVICE_PAGES.get(device.getDevType());
        if (page == null) {
            page = DEVICE_PAGES.get(device.getDevModel());
        }
        if (page == null) {
            // An unknown type only shows a toast. No page starts.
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

    /** Adds a device of the type; a Bluetooth lock (1203B) is found by a scan instead. */
    public static void openDeviceAdd(Activity activity, String deviceType) {
        // Only 1203B is routed to the scan. Every other type opens the add form with no MAC.
        if (DeviceTypeCodes.CODE_1203B.equals(deviceType)) {
            activity.startActivity(new Intent(activity, BlueToothDeviceAddActivity.class));
            return;
        }
        openDeviceAddWithMac(activity, null, deviceType);
    }

    public static void openDeviceAddWithMac(Activity activity, String mac, String deviceType) {
        Intent intent = new Intent(activity, DeviceAddActivity.class);
        intent.putExtra(EXTRA_TYPE, deviceType);
        // The MAC may be null, and the form then gets null for this extra.
        intent.putExtra(EXTRA_MAC, mac);
        activity.startActivity(intent);
    }

    /** A device's timers: type "push" for its push schedule, "switch" for its on/off timers. */
    public static void openTimingList(Activity activity, DeviceStatusModel device, String type) {
        Intent intent = new Intent(activity, TimingListActivity.class);
        intent.putExtra(TimingListActivity.EXTRA_DATA, device);
        // Either "push" or "switch", as the method comment says.
        intent.putExtra(TimingListActivity.EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /** Adds a timer when timer is null, else edits it. */
    public static void openTimingAdd(Activity activity, DeviceStatusModel device,
                                     TimerTaskListModel.TimerTaskItemModel timer, String type) {
        Intent intent = new Intent(activity, TimingAddActivity.class);
        intent.putExtra(TimingAddActivity.EXTRA_DATA, device);
        // May be null. The add screen reads that as a new timer.
        intent.putExtra(TimingAddActivity.EXTRA_TIMER, timer);
        intent.putExtra(TimingAddActivity.EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /** Picks the repeat weekdays; the result's "time" holds them as "1,3,5". */
    public static void openTimeSelect(Activity activity, String week, int requestCode) {
        Intent intent = new Intent(activity, TimeSelectActivity.class);
        // The current selection, in the same "1,3,5" form, so the picker opens with it checked.
        intent.putExtra(TimeSelectActivity.EXTRA_TIME, week);
        // The picked days come back through onActivityResult under this requestCode.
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

    /** Edits one profile text; the result's "content" holds it. */
    public static void openEdit(Activity activity, String text, int requestCode, String key) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra(TextEditActivity.EXTRA_TEXT, text);
        intent.putExtra(TextEditActivity.EXTRA_KEY, key);
        // The key goes along so the caller can tell which field the result is for.
        activity.startActivityForResult(intent, requestCode);
    }

    /** Picks the sex; the result's "sex" holds it. */
    public static void openSexSelect(Activity activity, int sex, int requestCode) {
        Intent intent = new Intent(activity, SexSelectActivity.class);
        intent.putExtra(SexSelectActivity.EXTRA_SEX, sex);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openHelpCenter(Activity activity, FileModel file) {
        Intent intent = new Intent(activity, HelpCenterActivity.class);
        intent.putExtra(HelpCenterActivity.DATA_KEY, file);
        activity.startActivity(intent);
    }

    public static void openGatewayDetail(Activity activity, GatewayModel gateway) {
        Intent intent = new Intent(activity, GatewayDetailActivity.class);
        // The cast picks the Parcelable overload of putExtra. The receiver must read it with
        // getParcelableExtra.
        intent.putExtra(GatewayDetailActivity.EXTRA_DATA, (android.os.Parcelable) gateway);
        activity.startActivity(intent);
    }

    public static void openBindDeviceList(Activity activity, GatewayModel gateway) {
        Intent intent = new Intent(activity, BindDeviceListActivity.class);
        // Same Parcelable overload as the gateway detail. Read back with getParcelableExtra.
        intent.putExtra(BindDeviceListActivity.EXTRA_DATA, (android.os.Parcelable) gateway);
        activity.startActivity(intent);
    }

    /** The devices of one type. */
    public static void openSingleDeviceList(Activity activity, String devType, String productName) {
        Intent intent = new Intent(activity, SingleDeviceListActivity.class);
        intent.putExtra(SingleDeviceListActivity.TYPE_KEY, devType);
        intent.putExtra(SingleDeviceListActivity.NAME_KEY, productName);
        activity.startActivity(intent);
    }

    /** The devices of one model. */
    public static void openLockBindList(Activity activity, String modelName, String productName) {
        Intent intent = new Intent(activity, LockBindListActivity.class);
        intent.putExtra(LockBindListActivity.TYPE_KEY, modelName);
        intent.putExtra(LockBindListActivity.NAME_KEY, productName);
        activity.startActivity(intent);
    }

    public static void openMessageDetail(Activity activity, MessageModel message) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        // Parcelable overload. Read back with getParcelableExtra.
        intent.putExtra(MessageDetailActivity.DATA_KEY, (android.os.Parcelable) message);
        activity.startActivity(intent);
    }

    public static void openLinkageAdd(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LinkageAddActivity.class), requestCode);
    }

    /** Picks a device; the code tells a linkage's trigger (1001) from its task (1002). */
    public static void openDevicesSelect(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DevicesSelectActivity.class);
        // The request code is sent as an extra too, so the picker knows whether it is choosing a
        // trigger or a task.
        intent.putExtra(DevicesSelectActivity.CODE_KEY, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openDeviceConditionSelect(Activity activity, DeviceStatusModel device, int requestCode) {
        Intent intent = new Intent(activity, DeviceConditionSelectActivity.class);
        intent.putExtra(DeviceConditionSelectActivity.DATA_KEY, device);
        // As in openDevicesSelect, the code tells the screen which part of the linkage it fills.
        intent.putExtra(DeviceConditionSelectActivity.CODE_KEY, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openBlueToothDetail(Activity activity, BlueToothModel model, BleGattProfile profile) {
        Intent intent = new Intent(activity, BlueToothDetailActivity.class);
        intent.putExtra(BlueToothDetailActivity.EXTRA_DATA, model);
        intent.putExtra(BlueToothDetailActivity.EXTRA_PROFILE, profile);
        activity.startActivity(intent);
    }

    /** The lock's controller, handed the scanned lock as the scan result it reads. */
    public static void openBlueToothController(Activity activity, BlueToothModel model, BleGattProfile profile) {
        // getRemoteDevice throws IllegalArgumentException unless the address is a valid upper-case
        // one such as "00:11:22:AA:BB:CC".
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(model.getAddress());
        // The result is stamped with the current time, not the time the lock was scanned.
        openBleController(activity, new ScanResult(device, model.getRssi(), model.getScanRecord(),
                SystemClock.elapsedRealtimeNanos()));
    }

    public static void openBleController(Activity activity, ScanResult scanResult) {
        Intent intent = new Intent(activity, BleBlueToothControllerActivity.class);
        intent.putExtra(BleBlueToothControllerActivity.KEY_DATA, scanResult);
        activity.startActivity(intent);
    }

    /** The pairing instructions for a device of the type, waiting for it to join. */
    public static void openConnectDevice(Activity activity, String data, String type, String name) {
        Intent intent = new Intent(activity, ConnectDeviceActivity.class);
        intent.putExtra(ConnectDeviceActivity.DATA_EXTRA, data);
        intent.putExtra(ConnectDeviceActivity.TYPE_EXTRA, type);
        intent.putExtra(ConnectDeviceActivity.NAME_EXTRA, name);
        activity.startActivity(intent);
    }

    /** The pairing page with the model's pictures, waiting for the device to join. */
    public static void openWebViewForAnimation(Activity activity, ResultModel result, String devType, String name) {
        Intent intent = new Intent(activity, WebViewForAnimationActivity.class);
        intent.putExtra(WebViewForAnimationActivity.DATA_KEY, result);
        intent.putExtra(WebViewForAnimationActivity.DEV_TYPE_KEY, devType);
        intent.putExtra(WebViewForAnimationActivity.DEVICE_NAME_KEY, name);
        activity.startActivity(intent);
    }

    /** The tile colour of a device just added. */
    public static void openSelectColor(Activity activity, String devCode, String devModel, DeviceTypeModel typeModel) {
        Intent intent = new Intent(activity, SelectColorPageActivity.class);
        intent.putExtra(SelectColorPageActivity.EXTRA_DEV_CODE, devCode);
        intent.putExtra(SelectColorPageActivity.EXTRA_DEV_TYPE, devModel);
        intent.putExtra(SelectColorPageActivity.EXTRA_DEV_TYPE_MODEL, typeModel);
        activity.startActivity(intent);
    }

    /** The scanner for a device form: what it reads goes back to the form. */
    public static void openZxing(Activity activity, String deviceType) {
        Intent intent = new Intent(activity, ZXINGActivity.class);
        intent.putExtra(ZXINGActivity.PAGE_TYPE_KEY, deviceType);
        activity.startActivity(intent);
    }

    /** The gateway-setting guide for the model. */
    public static void openGatewaySetting(Activity activity, String devModel, String name) {
        Intent intent = new Intent(activity, GatewaySettingActivity.class);
        intent.putExtra(GatewaySettingActivity.DATA_KEY, devModel);
        intent.putExtra(GatewaySettingActivity.DEVICE_NAME_KEY, name);
        activity.startActivity(intent);
    }

    /** Adds a password to the zigbee lock; color is the lock's, for the title bar. */
    public static void startSetPassword(Activity activity, String color, String gwCode, String devCode) {
        // Color, gateway code and device code pass through unchanged to the add screen.
        Intent intent = new Intent(activity, PasswordAddActivity.class);
        intent.putExtra(PasswordAddActivity.EXTRA_COLOR, color);
        intent.putExtra(PasswordAddActivity.EXTRA_GW_CODE, gwCode);
        intent.putExtra(PasswordAddActivity.EXTRA_DEV_CODE, devCode);
        activity.startActivity(intent);
    }

    public static void startEditPassword(Activity activity, PasswordModel password, String color, String gwCode, String devCode) {
        Intent intent = new Intent(activity, PasswordDetailActivity.class);
        // The same gateway and device codes as for adding, plus the password being edited.
        intent.putExtra(PasswordDetailActivity.MODEL_KEY, password);
        intent.putExtra(PasswordDetailActivity.COLOR_KEY, color);
        intent.putExtra(PasswordDetailActivity.GW_CODE_KEY, gwCode);
        intent.putExtra(PasswordDetailActivity.DEV_CODE_KEY, devCode);
        activity.startActivity(intent);
    }
}
