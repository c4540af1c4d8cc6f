package com.mivirel.device.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivirel.device.App;

/**
 * The saved session: token, the app version whose guide was seen.
 */
public class SessionManager {

    private static final String PREFS = "session";
    private static final String KEY_VERSION = "version";
    private static final String KEY_TOKEN = "token";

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

    /** Forgets the logged-in user; the saved version and mobile stay. */
    public void clear() {
        prefs().edit().remove(KEY_TOKEN).apply();
    }
}
