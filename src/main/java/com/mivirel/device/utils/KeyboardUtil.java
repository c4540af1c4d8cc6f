/*
 * Detects the soft keyboard from layout changes by comparing the bottom of the visible display
 * frame with the root view's height. The gap counts as a keyboard when it exceeds a third of that
 * height. One method reports visibility on every layout pass. The other reports the height once
 * and then removes itself.
 */
package com.mivirel.device.utils;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtil {

    /**
     * Shared by all height listeners: once any one reports, it stays false, so height listeners
     * added later remove themselves on their first layout without reporting.
     */
    private static boolean enabled = true;

    public static ViewTreeObserver.OnGlobalLayoutListener addKeyboardStateListener(final View view, final KeyboardStateListener listener) {
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int height = view.getRootView().getHeight();
                int visibleHeight = height - r.bottom;
                Log.e("TAG", r.bottom + "#" + height);
                // E.g. a root of 1920 px with a frame bottom of 1100 gives an 820 px gap, above
                // 640, so visible is true; this runs on every layout pass, so the same state can
                // be reported repeatedly.
                boolean visible = visibleHeight > height / 3;
                if (listener != null) {
                    listener.onKeyboardStateChanged(visible);
                }
            }
        };

        view.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        // Returned so the caller can remove it from the view tree observer later.
        return onGlobalLayoutListener;
    }

    public static void addKeyboardHeightListener(final View view, final KeyboardHeightListener listener) {
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (enabled) {
                    Rect r = new Rect();
                    view.getWindowVisibleDisplayFrame(r);
                    int height = view.getRootView().getHeight();
                    int visibleHeight = height - r.bottom;
                    boolean visible = visibleHeight > height / 3;
                    if (visible) {
                        enabled = false;
                        if (listener != null) {
                            listener.onKeyboardHeightChanged(visibleHeight);
                        }

                        // Removing itself after the first report makes the height a one-time
                        // value.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                } else {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };

        view.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean visible);
    }

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }
}
