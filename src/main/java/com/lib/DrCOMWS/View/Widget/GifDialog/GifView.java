/*
 * Draws an android.graphics.Movie frame by frame. The frame is chosen from elapsed uptime modulo
 * the clip length, and the view invalidates after every draw so the animation keeps running.
 * setGifImage decodes a raw resource and restarts the timing. The frame is scaled to the view's
 * actual size.
 */
package com.lib.DrCOMWS.View.Widget.GifDialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import java.io.InputStream;

/**
 * 播放一个 GIF 资源（android.graphics.Movie），给定宽高时缩放到该大小，否则按 GIF 原始大小显示。
 */
public class GifView extends View {

    private Movie mMovie;
    private long mStartTime;
    private int mWidth = -1;
    private int mHeight = -1;

    public GifView(Context context) {
        super(context);
        // Movie drawing needs a software layer, because hardware-accelerated canvases do not
        // render it.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public GifView(Context context, int width, int height) {
        this(context);
        mWidth = width;
        mHeight = height;
    }

    public void setGifImage(int resId) {
        InputStream is = getResources().openRawResource(resId);
        mMovie = Movie.decodeStream(is);
        try {
            is.close();
        } catch (Exception e) {
        }
        // Zero means not started; the next onDraw records the start time.
        mStartTime = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mWidth > 0 && mHeight > 0) {
            setMeasuredDimension(mWidth, mHeight);
        } else if (mMovie != null) {
            setMeasuredDimension(mMovie.width(), mMovie.height());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mStartTime == 0) {
            mStartTime = now;
        }
        // A zero duration, as with a single-frame image, falls back to 1000 ms so the modulo never
        // divides by zero.
        int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
        mMovie.setTime((int) ((now - mStartTime) % duration));
        canvas.save();
        // Example: a 100x50 GIF drawn in a 200x200 view is scaled by 2 horizontally and 4
        // vertically.
        canvas.scale((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        invalidate();
    }
}
