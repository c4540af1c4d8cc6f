package com.mivirel.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivirel.device.base.util.SessionManager;
import com.mivirel.device.models.FileModel;
import com.mivirel.device.ui.GuideActivity;
import com.mivirel.device.ui.LoginActivity;
import com.mivirel.device.ui.SplashActivity;
import com.mivirel.device.ui.WebViewActivity;

/**
 * Opens the app's screens.
 */
public class ActivityNavigator {

    public static final String EXTRA_TYPE = "type";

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
}
