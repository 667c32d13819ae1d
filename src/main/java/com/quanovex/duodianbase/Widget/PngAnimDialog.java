/*
 * A dialog that loops a frame animation taken from a drawable resource, sized to the given width
 * and height when both are positive. The constructor sets that resource as an ImageView
 * background, which must be an AnimationDrawable because setDialog casts it, then wraps the view
 * in a LinearLayout and installs show and dismiss listeners. Each show starts a background thread
 * that polls once a second and, after the timeout, sends a message to a Handler that dismisses the
 * dialog. Dismissing clears the flag that ends the polling loop. The animation plays only while
 * the window has focus.
 */
package com.quanovex.duodianbase.Widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 实现逐帧的动画效果的dialog，可以配置动画资源和长宽
 */
public class PngAnimDialog extends Dialog {

    private AnimationDrawable _animaition;
    private ImageView mImageView;
    private Context mContext;
    private LinearLayout mLinearLayout;

    // 传递进来的期望宽度与高度
    private int mWidth = -1;
    /**
     * -1 marks "not given", which leaves the layout at wrap_content.
     */
    private int mHeight = -1;
    private PngAnimDialog mMy;

    // 显示超时时间（毫秒），超时后自动关闭
    private static int TIMEOUT = 35000;
    /**
     * The polling loop in checkTimeout runs while this is true; it is cleared on dismiss or when
     * the timeout is reached.
     */
    private boolean mTimeoutRunning = true;

    public PngAnimDialog(Context context, int theme, int animId, int width, int height) {
        super(context, theme);

        mContext = context;
        mWidth = width;
        mHeight = height;
        mMy = this;
        mImageView = new ImageView(context);
        mImageView.setBackgroundResource(animId);
        setDialog();
    }

    @SuppressLint("ResourceAsColor")
    private void setDialog() {
        mLinearLayout = new LinearLayout(mContext);
        //默认按内容大小显示
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // Both values must be positive: (200, -1) keeps both dimensions at wrap_content.
        if (mWidth > 0 && mHeight > 0) {
            params.width = mWidth;
            params.height = mHeight;
        }

        mImageView.setLayoutParams(params);
        // The same params object sizes both the image and its container.
        mLinearLayout.setLayoutParams(params);

        mLinearLayout.addView(mImageView);

        //通过AnimationDrawable来播放动画
        _animaition = (AnimationDrawable) mImageView.getBackground();
        // Not one-shot, so the frames repeat until stop is called on focus loss.
        _animaition.setOneShot(false);

        setContentView(mLinearLayout);

        // 设置Dialog显示时监听
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Every show starts a new polling thread.
                checkTimeout();
            }
        });

        // 设置Dialog快速返回时不继续执行timeout check逻辑
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTimeoutRunning = false;
            }
        });
    }

    /**
     * 窗口获得焦点时播放动画，失去焦点时停止
     *
     * @param hasFocus Whether the window of this Dialog has focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //如果Window获得焦点，则执行start函数，开始播放动画
        if (hasFocus) {
            _animaition.start();
        } else {
            //如果Window失去焦点，则停止
            _animaition.stop();
        }
    }

    private void checkTimeout() {
        Runnable mRunnableLoginTimeout = new Runnable() {

            @Override
            public void run() {
                long loginTimeoutStart = System.currentTimeMillis();
                // Set to true when the thread starts, so the loop ends only on a later dismiss or
                // on the timeout.
                mTimeoutRunning = true;
                while (mTimeoutRunning) {
                    try {
                        // The elapsed time is checked once per second, so dismissal comes within
                        // about a second after the 35000 ms limit is passed.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (System.currentTimeMillis() - loginTimeoutStart > TIMEOUT) {
                        // 超时后退出并关闭Dialog
                        mTimeoutRunning = false;
                        // The dismiss is handed to the Handler rather than called from this
                        // polling thread.
                        mHandlerCheckTimeout.sendEmptyMessage(0);
                    }
                }
            }
        };

        Thread t = new Thread(mRunnableLoginTimeout);
        t.start();
    }

    /**
     * A Handler created without a Looper binds to the thread that constructs the dialog, so
     * dismiss runs on that thread.
     */
    private Handler mHandlerCheckTimeout = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mContext != null && mMy != null) {
                try {
                    // IllegalArgumentException is swallowed, for example when the window is no
                    // longer attached.
                    mMy.dismiss();
                } catch (IllegalArgumentException e) {
                }
            }
        }
    };
}
