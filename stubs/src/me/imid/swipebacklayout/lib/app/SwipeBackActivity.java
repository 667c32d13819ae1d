// Stand-in for SwipeBackLayout's SwipeBackActivity (outside library, not served): an activity that
// a swipe from the left edge finishes, switchable with setSwipeBackEnable.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class SwipeBackActivity extends Activity {

    private boolean mSwipeBackEnable = true;
    /** Where the swipe began, or -1 when the touch did not begin at the left edge. */
    private float mDownX = -1;
    private boolean mDragging;

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    /** The content follows a drag from the left edge; let go past a third of its width, it closes. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = findViewById(android.R.id.content);
        float edge = 20 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mSwipeBackEnable && ev.getX() < edge ? ev.getX() : -1;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mDownX >= 0 && ev.getX() - mDownX > edge) {
                    mDragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    content.setTranslationX(Math.max(0, ev.getX() - mDownX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Only the distance counts here, so a quick flick short of a third springs
                    // back. SwipeBackLayout also closes on a rightward fling.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && content.getTranslationX() > content.getWidth() / 3f) {
                        finish();
                    } else {
                        content.setTranslationX(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
