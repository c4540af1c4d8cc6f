package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK (not served; it renders map tiles with native code and a key):
 * initialising has nothing to load.
 */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
