package com.mivirel.device.utils.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread: onTick every interval with the time left and the tick count,
 * onFinish when the time is up. restart begins the full countdown again.
 */
public abstract class DebounceTimer {

    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long finishAt;
    private int ticks;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The time left is always measured from finishAt, so late ticks do not push the end
            // back.
            long left = finishAt - SystemClock.uptimeMillis();
            if (left <= 0) {
                onFinish();
            } else {
                onTick(left, ++ticks);
                // The last wait is shortened to reach the end. For 1000 ms at 300: ticks at 300,
                // 600 and 900, then onFinish at 1000.
                handler.postDelayed(this, Math.min(interval, left));
            }
        }
    };

    public DebounceTimer(int millisInFuture, int interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished, int tickCount);

    public abstract void onFinish();

    public void start() {
        // The pending tick is removed first, so calling start again only resets the countdown and
        // never runs two at once.
        cancel();
        ticks = 0;
        finishAt = SystemClock.uptimeMillis() + millisInFuture;
        handler.postDelayed(tick, Math.min(interval, millisInFuture));
    }

    public void restart() {
        start();
    }

    /**
     * After cancel, onFinish is not called.
     */
    public void cancel() {
        handler.removeCallbacks(tick);
    }
}
