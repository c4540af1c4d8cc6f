package com.mivirel.device;

import android.app.Application;

import com.anupcowkur.reservoir.Reservoir;

/**
 * The application: holds the process-wide session values that requests and push callbacks read.
 */
public class App extends Application {

    /**
     * Set in onCreate, so it is null before the Application is created.
     */
    public static Application application;
    /** Session token sent with every request; restored by ActivityNavigator.ensureLoggedIn. */
    public static String token = "";
    /** Push client id, sent as clientId at login. */
    public static String clientId = "";
    /** Command id of the device add that is waiting for its push result. */
    public static String pendingCmdId = "";

    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        application = this;
        // The cache size is in bytes: 2048 * 1024 = 2,097,152, that is 2 MB.
        Reservoir.init(this, 2048 * 1024);
    }
}
