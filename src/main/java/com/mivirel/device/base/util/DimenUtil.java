package com.mivirel.device.base.util;

import android.content.Context;

public class DimenUtil {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncation rounds non-negative values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
