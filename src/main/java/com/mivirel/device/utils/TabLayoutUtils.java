package com.mivirel.device.utils;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivirel.device.base.util.DimenUtil;

/**
 * Spacing of a TabLayout's tabs, in dp, so its indicator is narrower than the tab.
 */
public class TabLayoutUtils {

    public static void setIndicator(Activity activity, TabLayout tabLayout, int leftDp, int rightDp) {
        // This relies on the TabLayout's first child being the strip of tabs, each with
        // LinearLayout params, or a cast fails. Only tabs already added get the margins.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            // The dp values are converted per screen density; 8 dp is 16 px at density 2.
            params.leftMargin = DimenUtil.dp2px(activity, leftDp);
            params.rightMargin = DimenUtil.dp2px(activity, rightDp);
            tab.setLayoutParams(params);
        }
    }

    public static void setIndicatorPadding(Activity activity, TabLayout tabLayout, int leftDp, int rightDp) {
        setIndicator(activity, tabLayout, leftDp, rightDp);
    }
}
