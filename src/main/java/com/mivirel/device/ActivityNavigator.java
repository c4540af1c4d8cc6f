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
import com.mivirel.device.ui.home.device.GatewayAddActivity;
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
    /** The page of each device type; a device page joins this map when it is in the build. */
    private static final Map<String, Class<? extends Activity>> DEVICE_PAGES = new HashMap<>();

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
}
