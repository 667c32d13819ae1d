/*
 * A dialog showing a looping frame animation from a drawable resource, optionally with white
 * caption text beneath it, which closes itself after a timeout. The resource passed as id must be
 * an AnimationDrawable, since it is cast to one. The animation runs while the dialog window has
 * focus. Each show starts a background thread that checks once a second and, after 35 seconds,
 * posts to a handler that dismisses the dialog; dismissing clears mTimeoutRunning so that thread
 * ends.
 */
package com.lib.DrCOMWS.View.Widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PngAnimDialog extends Dialog {
    private Context mContext = null;
    private LinearLayout mLinearLayout;
    private AnimationDrawable _animaition;
    private ImageView mImageView;
    /**
     * -1 means wrap content; width and height are applied only if both are positive.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    /**
     * Timeout in milliseconds, shared by all instances.
     */
    private static int TIMEOUT = 35 * 1000;
    /**
     * Loop flag for the timeout thread; cleared by dismissal or by the timeout itself, and written
     * from both threads.
     */
    private boolean mTimeoutRunning = true;
    private PngAnimDialog mMy;

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the dialog, and
     * dismiss runs there; an IllegalArgumentException from dismiss is ignored.
     */
    private Handler mHandlerCheckTimeout = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mContext == null) {
                return;
            }
            if (mMy == null) {
                return;
            }
            try {
                mMy.dismiss();
            } catch (IllegalArgumentException e) {
            }

        }
    };

    public PngAnimDialog(Context context, int theme, int id, int width, int height) {
        super(context, theme);
        mContext = context;
        mWidth = width;
        mHeight = height;
        // Self-reference the timeout handler uses to dismiss.
        mMy = this;
        mImageView = new ImageView(mContext);
        mImageView.setBackgroundResource(id);
        setDialog();
    }

    /**
     * @param text    动画提示文字
     */
    public PngAnimDialog(Context context, int theme, int id, int width, int height, String text) {
        super(context, theme);
        mContext = context;
        mWidth = width;
        mHeight = height;
        mMy = this;
        mImageView = new ImageView(mContext);
        mImageView.setBackgroundResource(id);
        setDialog(text);
    }

    private void setDialog() {
        mLinearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        if (mWidth > 0 && mHeight > 0) {
            params.width = mWidth;
            params.height = mHeight;
        }

        mImageView.setLayoutParams(params);
        mLinearLayout.setLayoutParams(params);
        mLinearLayout.addView(mImageView);
        // Fails with ClassCastException if the resource is not a frame animation;
        // setOneShot(false) makes it loop.
        _animaition = (AnimationDrawable) mImageView.getBackground();
        _animaition.setOneShot(false);
        setContentView(mLinearLayout);
        setOnShowListener(new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // Each show starts a new timeout thread.
                checkTimeout();
            }
        });

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Ends the timeout thread's loop within about one second, because of its sleep.
                mTimeoutRunning = false;
            }
        });
    }

    private void setDialog(String text) {

        mLinearLayout = new LinearLayout(mContext);
        TextView mTextView = new TextView(mContext);
        mTextView.setText(text);
        // The caption is white, 16 sp, centred under the image in the vertical layout.
        mTextView.setTextColor(0xFFFFFFFF);
        mTextView.setTextSize(16);
        mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        if (mWidth > 0 && mHeight > 0) {
            params.width = mWidth;
            params.height = mHeight;
        }

        mImageView.setLayoutParams(params);
        mLinearLayout.setLayoutParams(params);
        mLinearLayout.addView(mImageView);
        mLinearLayout.addView(mTextView);

        _animaition = (AnimationDrawable) mImageView.getBackground();
        _animaition.setOneShot(false);
        setContentView(mLinearLayout);

        setOnShowListener(new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                checkTimeout();
            }
        });

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                mTimeoutRunning = false;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The animation runs only while the window has focus and stops when focus is lost.
        if (hasFocus) {
            _animaition.start();
        } else {
            _animaition.stop();
        }
    }

    private void checkTimeout() {
        final Runnable run = new Runnable() {

            @Override
            public void run() {
                long time = System.currentTimeMillis();
                // Set true at the start, so a show after a dismissal loops again.
                mTimeoutRunning = true;
                while (mTimeoutRunning) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked after each one-second sleep, so dismissal comes between 35 and about
                    // 36 seconds after show.
                    if ((System.currentTimeMillis() - time) > TIMEOUT) {
                        mTimeoutRunning = false;
                        // Dismissal is posted to the handler so it runs on the dialog's thread
                        // rather than on this worker.
                        mHandlerCheckTimeout.sendEmptyMessage(0);
                    }
                }

            }
        };
        new Thread(run).start();
    }

}
