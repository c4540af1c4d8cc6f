package com.mivirel.device.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a GIF from the raw resources, looping.
 */
public class GifView extends View {

    private Movie movie;
    private long start;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only through a software layer; on a hardware-accelerated canvas the frames
        // may not show.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(int rawId) {
        movie = Movie.decodeStream(getResources().openRawResource(rawId));
        start = SystemClock.uptimeMillis();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            // A duration of 0 falls back to 1000 ms, so the modulo below never divides by zero.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            // Elapsed time wraps at the duration to loop, e.g. 2500 ms elapsed with a 1000 ms GIF
            // shows the frame at 500 ms.
            movie.setTime((int) ((SystemClock.uptimeMillis() - start) % duration));
            movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
            // Redraws every 100 ms, about ten frames a second, for as long as a movie is set.
            postInvalidateDelayed(100);
        }
    }
}
