package com.mivirel.device.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mivirel.device.App;
import com.mivirel.device.models.LoginModel;
import com.mivirel.device.models.UserModel;

/**
 * The saved session: token and login answer, the last mobile, the app version whose guide was
 * seen.
 */
public class SessionManager {

    private static final String PREFS = "session";
    private static final String KEY_VERSION = "version";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN = "login_info";
    private static final String KEY_MOBILE = "mobile";

    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getSavedVersion() {
        return prefs().getString(KEY_VERSION, "");
    }

    public void saveVersion(String version) {
        prefs().edit().putString(KEY_VERSION, version).apply();
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    /** Keeps the login answer and its token, which requests then send. */
    public void saveUser(LoginModel loginModel) {
        App.token = loginModel.getToken();
        prefs().edit().putString(KEY_TOKEN, loginModel.getToken())
                .putString(KEY_LOGIN, JSON.toJSONString(loginModel)).apply();
    }

    public void saveMobile(String mobile) {
        prefs().edit().putString(KEY_MOBILE, mobile).apply();
    }

    public String getSavedMobile() {
        return prefs().getString(KEY_MOBILE, "");
    }

    /** The logged-in user, from the saved login answer. */
    public UserModel getUser() {
        return new Gson().fromJson(prefs().getString(KEY_LOGIN, "{}"), LoginModel.class).getUserInfo();
    }

    /** Forgets the logged-in user; the saved version and mobile stay. */
    public void clear() {
        prefs().edit().remove(KEY_TOKEN).remove(KEY_LOGIN).apply();
    }
}
