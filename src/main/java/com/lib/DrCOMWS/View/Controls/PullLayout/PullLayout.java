/*
 * A ScrollView that hides a header (pull_top) above its content and shows it as a pull-down panel.
 * Scroll position range, the header's measured height, is the closed state and 0 is the open
 * state. open(), close() and reset() scroll through an ObjectAnimator on the "t" property, which
 * calls setT. Dragging down while at the top also calls setT, with minus one fifth of the drag
 * distance. Every scroll change goes through onScrollChanged, which either moves the header,
 * content, bar and ev in step or snaps back to range when no touch or animation is active.
 * onFinishInflate must run first, since it looks up the child views and measures range.
 */
package com.lib.DrCOMWS.View.Controls.PullLayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.View.MyMothod;
import com.lib.Tool.Log.LogDebug;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class PullLayout extends ScrollView {
    private static final int MINIMUMHEIGHT = 118;
    /**
     * Shared by every instance and computed only once, on the first pull_bar layout while it is
     * still 0; it becomes the minimum height of ll_content.
     */
    private static int minHeight;
    /**
     * Set when a touch is forced to ACTION_UP because an animation is running or a second pointer
     * landed; MOVE events of that gesture are then refused until the next ACTION_DOWN.
     */
    private boolean isActionCancel;
    /**
     * True while a finger is down or open()/close() animates; onScrollChanged only follows
     * positions inside the header with animateScroll while this holds, and otherwise snaps back to
     * range.
     */
    private boolean isTouchOrRunning;
    private LinearLayout bottom_menu;
    private ObjectAnimator oa;
    private RelativeLayout ev;
    private LinearLayout pull_bar;
    private View pull_top;
    private View ll_content;
    /**
     * Height of pull_top in pixels, set after its first layout; scroll position range means
     * closed, 0 means fully open.
     */
    private int range;
    /**
     * Y of the last ACTION_DOWN, or of the last move seen while scrolled below the top; the
     * baseline for the downward drag distance.
     */
    private float lastY = -1;
    /**
     * Downward drag distance from lastY while at scroll 0; it stays 0 when the gesture never
     * pulled down, which makes ACTION_UP toggle instead of spring back.
     */
    private float detalY = -1;
    private int tvHeight;
    private int tvWidth;
    private int mPullBarColor;
    /**
     * Changed only when an open or close animation ends, so it stays Close until the first one
     * completes.
     */
    private Status status = Status.Close;
    private Context mContext;

    public enum Status {Open, Close}

    public PullLayout(Context context) {
        super(context);
        mContext = context;
    }

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PullLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Needs pull_bar, so call it only after onFinishInflate.
     */
    public void setPullBarColor(int color) {
        this.mPullBarColor = color;
        pull_bar.setBackgroundColor(color);
    }

    public void openPull() {
        open();
    }

    public void closePull() {

    }

    @Override
    protected void onFinishInflate() {//布局加载结束，初始化。
        super.onFinishInflate();
        setVerticalScrollBarEnabled(false);

        // Screen height is read here as the fallback minimum height when the context is not an
        // Activity.
        WindowManager windowManager= (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point=new Point();
        windowManager.getDefaultDisplay().getSize(point);
        final int screenheight = point.y; //手机屏幕高度；


        pull_top =  this.findViewById(R.id.pull_top);
        ll_content = findViewById(R.id.ll_content);
        pull_bar = (LinearLayout) findViewById(R.id.Layout_pull_bar);
        ev = (RelativeLayout) findViewById(R.id.ev2);
        bottom_menu = (LinearLayout) findViewById(R.id.Layout_bottom_menu);

        // Called before either layout listener below has run, so range and tvHeight are still 0 at
        // this point.
        open();

        //pulltop监听器
        pull_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One-shot: removed on the first call so later layouts do not scroll back to
                // range.
                pull_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                range = pull_top.getHeight();
                // Scrolls past the header so the layout starts in the closed position.
                scrollTo(0, range);
                LogDebug.i("pullbar", "pullbar to range");
                ViewGroup.LayoutParams layoutParams = pull_top.getLayoutParams();
                // Writes the measured height into the header's layout params as a fixed height.
                layoutParams.height = range;
                Log.i("onGlobalLayout", "pull_top--->onGlobalLayout");
            }
        });

        //pullbar监听器
        pull_bar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                pull_bar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tvHeight = pull_bar.getHeight();
                tvWidth = pull_bar.getWidth();
                // minHeight is static, so only the first instance to lay out computes it and later
                // instances reuse that value.
                if (minHeight == 0) {
                    if (mContext instanceof Activity) {
                        minHeight = ((Activity) mContext).getWindow().getDecorView().getBottom();
                    } else {
                        Log.i("onGlobalLayout", "mContext bug?");
                        minHeight = screenheight;
                    }
                }
                ll_content.setMinimumHeight(minHeight);
            }
        });

        //pullbar点击事件
        pull_bar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
    }

    /**
     * Scales dp to px by densityDpi/160, truncating; e.g. 10 at 480 dpi gives 10*480/160 = 30.
     */
    public static int Dp2Px(Context context, int id) {   //转换函数
        double sn = context.getResources().getDisplayMetrics().densityDpi;
        return (int) (id * sn / 160);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected: it clears the cancel flag and records the baseline Y,
        // while interception is still left to ScrollView.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isActionCancel = false;
                isTouchOrRunning = true;
                this.lastY = ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch during an open, close or reset animation is rewritten as ACTION_UP and the rest
        // of the gesture is refused, so the finger cannot fight the animator.
        if (oa != null && oa.isRunning()) {
            ev.setAction(MotionEvent.ACTION_UP);
            isActionCancel = true;
        }
        // A non-primary pointer while the header is even partly visible is treated the same way.
        if (ev.getActionIndex() != 0 && getScrollY() < range) {
            ev.setAction(MotionEvent.ACTION_UP);
            isActionCancel = true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A fresh ACTION_DOWN still gets through after a cancel.
                if (isActionCancel && ev.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                isTouchOrRunning = true;

                // Below the top, ScrollView scrolls normally and the baseline follows the finger,
                // so a later pull counts only the distance moved past the top.
                if (getScrollY() > 0) {
                    this.lastY = ev.getY();
                    this.detalY = 0;
                } else {
                    // At the top, a downward drag is damped by five: dragging 100 px down calls
                    // setT(-20), and the event is consumed so ScrollView does not also scroll it.
                    this.detalY = ev.getY() - lastY;
                    if (detalY > 0) {
                        int t = (int) -this.detalY;
                        t = t / 5;
                        setT(t);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isTouchOrRunning = false;
                // On release inside the header area, a pull-down springs back via reset(), and
                // with no pull it toggles open or closed; releases further down get ScrollView's
                // normal handling.
                if (getScrollY() < range) {
                    if (this.detalY != 0) {
                        reset();
                    } else {
                        toggle();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Past the header, pull_bar is moved down by the scroll offset plus its own height less
        // one pixel.
        if (t > range) {
            ViewHelper.setTranslationY(pull_bar, tvHeight - 1 + t);
        } else {
            // Inside the header with no finger down and no animation, the view snaps to range
            // (closed), so a fling cannot leave it part-way; otherwise the header parts follow the
            // scroll.
            if (!isTouchOrRunning && t != range) {
                scrollTo(0, range);
            } else {
                animateScroll(t);
            }
        }
    }

    /**
     * Setter for the "t" property that the ObjectAnimators in open(), close() and reset() call by
     * name, so renaming it breaks those animations.
     */
    public void setT(int t) {
        scrollTo(0, t);
    }

    private void animatePull(int t) {

    }

    private void animateScroll(int t) {//滚动时pull同步动画
        LogDebug.i("pull", "animateScroll t:" + t);
        // fraction runs from 0 at the top to 1 at range; e.g. range 600, tvHeight 60, t 300 give
        // fraction 0.5, pull_top +300, ll_content +30, pull_bar +330 and ev +60 (t/5 in integer
        // division).
        final float fraction = 0f + t / (float) range;

        // Translating pull_top by the scroll amount keeps it at its screen position while the
        // content slides over it.
        ViewHelper.setTranslationY(pull_top, t);
        ViewHelper.setTranslationY(ll_content, tvHeight * fraction);
        ViewHelper.setTranslationY(pull_bar, tvHeight * fraction + t);

        ViewHelper.setTranslationY(ev, t / 5);
    }

    /**
     * Interpolates each ARGB channel separately and linearly; e.g. fraction 0.5 from 0xFF000000 to
     * 0xFF0000FF gives blue 0 + (int)(0.5*255) = 127, so 0xFF00007F. startValue must be an
     * Integer.
     */
    private Integer evaluate(float fraction, Object startValue, Integer endValue) {
        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        return ((startA + (int) (fraction * (endA - startA))) << 24)
                | ((startR + (int) (fraction * (endR - startR))) << 16)
                | ((startG + (int) (fraction * (endG - startG))) << 8)
                | ((startB + (int) (fraction * (endB - startB))));

    }

    public void toggle() {
        if (isOpen()) {
            close();
        } else {
            open();
        }
    }

    /**
     * Replays the animation for the current status, returning the view to its stored open or
     * closed position.
     */
    public void recovery() {//按当前状态重新执行打开或关闭
        if (isOpen()) {
            open();
        } else {
            close();
        }
    }

    public boolean isOpen() {
        return status == Status.Open;
    }

    /**
     * Springs back from the damped pull position -detalY/5 to 0 over 250 ms; it attaches no
     * listener, so status is left as it was. Skipped while another animation runs.
     */
    private void reset() {
        if (oa != null && oa.isRunning()) {
            return;
        }
        oa = ObjectAnimator.ofInt(this, "t", new int[]{-(int) this.detalY / 5, 0});
        oa.setDuration(250);
        oa.start();
    }

    public void close() {
        // Calls made while any animation runs are dropped, not queued.
        if (oa != null && oa.isRunning()) {
            return;
        }
        Log.i("sdfsdfsd", "close: " + getScrollY());
        Log.i("sdfsdfsd", "close: " + range);
        Log.i("sdfsdfsd", "close: " + MyMothod.Px2Dp(mContext, range));
        // Animates from the current scroll position to range over 250 ms, decelerating.
        oa = ObjectAnimator.ofInt(this, "t", new int[]{getScrollY(), range});
        oa.setInterpolator(new DecelerateInterpolator());
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Marks the view busy so onScrollChanged follows each frame with animateScroll
                // instead of snapping to range.
                isTouchOrRunning = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isTouchOrRunning = false;
                // status changes only once the animation completes.
                status = Status.Close;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }


        });
        oa.setDuration(250);
        oa.start();
    }

    public void open() {//打开pull弹框
        if (oa != null && oa.isRunning()) {
            return;
        }
        // Three keyframes: the current position, then minus that position divided by 2.2, then 0;
        // from 600 this gives 600, -272, 0.
        oa = ObjectAnimator.ofInt(this, "t", new int[]{getScrollY(), (int) (-getScrollY() / 2.2f), 0});//分段函数
        oa.setInterpolator(new DecelerateInterpolator());//插值器，从快到慢
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isTouchOrRunning = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isTouchOrRunning = false;
                status = Status.Open;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

        });
        oa.setDuration(400);
        oa.start();
    }


}
