/*
 * Reads the app's own PackageInfo from the package manager to report its version code and version
 * name, falling back to 0 or the initial empty name when the lookup throws NameNotFoundException.
 */
package com.mivirel.device.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mivirel.device.App;

public class AppVersionUtil {

    /**
     * 获取应用版本号
     *
     * @return 应用版本号
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            // Flags of 0 ask for no extra package data; only the version fields are read.
            PackageInfo info = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * 获取应用版本名称
     *
     * @return 应用版本名称
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            PackageInfo info = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionName;
    }
}
