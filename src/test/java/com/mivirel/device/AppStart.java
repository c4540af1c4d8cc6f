package com.mivirel.device;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the stand-in cloud server, then the app as the launcher does, and prints the screens that
 * show (README: mvn -B test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("stand-in cloud server at " + AppHost.serve().getBaseUrl());
        // Started without settling, so the first screen printed is the one the launcher opens,
        // before its timers run.
        Activity splash = AppHost.start(AppHost.launchIntent());
        System.out.println("== screen ==\n" + AppHost.describe(splash));
        // Settling then runs the timers and prints the screen the app ends on.
        System.out.println("== screen ==\n" + AppHost.describe(AppHost.settle(splash)));
    }
}
