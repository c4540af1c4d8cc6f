package com.mivirel.device;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does and prints the screen that shows
 * (README: mvn -B test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity splash = AppHost.start(AppHost.launchIntent());
        System.out.println("== screen ==\n" + AppHost.describe(splash));
        System.out.println("== screen ==\n" + AppHost.describe(AppHost.settle(splash)));
    }
}
