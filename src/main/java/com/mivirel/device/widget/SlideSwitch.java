package com.mivirel.device.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track, green when on and grey when off, with the knob at that end.
 * A tap reaches its click listener; the owner sets the state. With a slide listener, a tap also
 * turns the switch over and tells the listener which way.
 */
public class SlideSwitch extends View {

    public interface SlideListener {
        void onOpen();

        void onClose();
    }

    private SlideListener slideListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean state;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * Without a slide listener a tap leaves the state alone, and the click listener sets it.
     */
    @Override
    public boolean performClick() {
        if (slideListener != null) {
            // The state flips before the listener runs, so getState() inside onOpen or onClose
            // already returns the new value.
            setState(!state);
            if (state) {
                slideListener.onOpen();
            } else {
                slideListener.onClose();
            }
        }
        // The click listener runs last and also sees the new state.
        return super.performClick();
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(state ? Color.parseColor("#4CAF50") : Color.parseColor("#BDBDBD"));
        // A corner radius of half the height turns both ends into semicircles.
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob sits half a height in from the lit end and is 3 px smaller than the track's
        // half-height. For example, with h = 40 and w = 80, on means centre x = 60 and radius 17.
        canvas.drawCircle(state ? w - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
