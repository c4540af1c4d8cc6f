package com.mivirel.device.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout of the Bluetooth device lists.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Adds only constructors, so pulling and refreshing behave as in SwipeRefreshLayout.
     */
    public VerticalSwipeRefreshLayout(Context context) {
        super(context);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
