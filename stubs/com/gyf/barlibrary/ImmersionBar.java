package com.gyf.barlibrary;

import android.app.Activity;

/**
 * Stand-in for the ImmersionBar status-bar library, which no registry serves: a page's bar keeps
 * the theme's colour, and destroy has nothing to release.
 */
public class ImmersionBar {

    private ImmersionBar() {
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public void destroy() {
    }
}
