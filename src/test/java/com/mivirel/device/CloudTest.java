package com.mivirel.device;

import android.app.Activity;

import com.mivirel.device.ui.LoginActivity;
import com.mivirel.server.CloudServer;
import com.mivirel.zhihuijia.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;

/**
 * A test against the stand-in cloud server; requests run on the test's thread and deliver on the
 * main looper.
 */
public abstract class CloudTest {

    protected CloudServer server;

    @Before
    public void startServer() {
        // A new server on a new port for each test; serve() points UrlConfig at it.
        server = AppHost.serve();
        // Reset before every test so no token from an earlier test carries over.
        App.token = "";
        // The IO scheduler becomes immediate, so requests run on the calling thread. Their results
        // arrive on the main looper, where settle() runs them.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void stopServer() {
        // Screens are closed first, while the server is still up, so their onDestroy runs against
        // it. RxJavaHooks.reset() then restores the schedulers for other tests.
        AppHost.closeAll();
        RxJavaHooks.reset();
        server.stop();
    }

    /** From a fresh start: the guide, then the login screen. */
    protected Activity openLogin() {
        Activity login = AppHost.click(AppHost.launch(), R.id.btn_start);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    protected Activity logIn(Activity login, String phone, String password) {
        AppHost.type(login, R.id.et_phone, phone);
        AppHost.type(login, R.id.et_password, password);
        return AppHost.click(login, R.id.btn_login);
    }

    /**
     * The latest toast of the whole test. If the last step showed none, an earlier toast is read
     * back.
     */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
