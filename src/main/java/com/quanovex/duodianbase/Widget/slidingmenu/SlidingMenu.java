/*
 * A horizontal scroll view that slides a menu pane and a content pane side by side: scrollX 0
 * shows the menu, and scrollX equal to the menu width shows only the content. Its only child must
 * be a LinearLayout whose first two children are ViewGroups, the menu first and then the content.
 * Horizontal drags are intercepted, and when the finger lifts the view snaps open or closed,
 * calling OnToggleListener. Each scroll reports a 0-to-1 fraction to OnSMScrollChangeListener and
 * also fades and shifts the menu.
 */
package com.quanovex.duodianbase.Widget.slidingmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quadafen.DuoDian.R;
import com.lib.Tool.Log.LogDebug;
import com.nineoldandroids.view.ViewHelper;

/**
 * @Description:侧滑菜单，继承自HorizontalScrollView
 */
public class SlidingMenu extends HorizontalScrollView {
	private int mMenuWidth;
	private int mHalfMenuWidth;
	private int mScreenWidth;
	/**
	 * Screen width left uncovered by the open menu. It stays 0 when the attribute is absent, so
	 * the menu then spans the full screen.
	 */
	private int mMenuRightPadding;

	private ViewGroup mMenu;
	private ViewGroup mContent;

	private OnSMScrollChangeListener mOnScrollChangedListener;//菜单滚动的监听

	/**
	 * Stops the resizing in onMeasure; it is set only once a layout pass reports a change.
	 */
	private boolean once;
	private boolean isOpen;

	private OnToggleListener mOnToggleListener;

	/**
	 * 未定义自定义属性时调用 初始化时调用
	 */
	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private ContentAlphaStatus mContentAlphaStatus = ContentAlphaStatus.notalpha;

	private enum ContentAlphaStatus {
		alpha, notalpha
	}

	/**
	 * Raw coordinates of the last down and move events, compared against each other in
	 * onInterceptTouchEvent.
	 */
	float X_down = 0;
	float X_move = 0;
	float Y_down = 0;
	float Y_move = 0;

	public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScreenWidth = ScreenUtils.getScreenWidth(context);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.SlidingMenu, defStyle, 0);

		int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = a.getIndex(i);
			switch (attr) {
			case 0:// 选择Menu时，未显示的部分宽度
				mMenuRightPadding = a.getDimensionPixelSize(attr,
						(int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 50f,
								getResources().getDisplayMetrics()));
				break;

			default:
				break;
			}
		}
		// The TypedArray must be recycled after reading, and all values are already copied into
		// fields by this point.
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!once) {
			LinearLayout wrapper = (LinearLayout) getChildAt(0);

			mMenu = (ViewGroup) wrapper.getChildAt(0);
			mContent = (ViewGroup) wrapper.getChildAt(1);

			mMenuWidth = mScreenWidth - mMenuRightPadding;

			// One eighth of the menu width, used as the drag distance needed to change state in
			// onTouchEvent.
			mHalfMenuWidth = mMenuWidth / 8;

			mMenu.getLayoutParams().width = mMenuWidth;
			mContent.getLayoutParams().width = mScreenWidth;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// Starts with the menu scrolled off screen; isOpen keeps its default of false to
			// match.
			scrollTo(mMenuWidth, 0);
			once = true;
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
		    X_down=ev.getX();
		    Y_down=ev.getY();
			break;
        case MotionEvent.ACTION_MOVE:
        	X_move = ev.getX();
        	Y_move = ev.getY();
        	// Vertical movement is checked first, so a diagonal drag that moves more than 30px
        	// vertically goes to the children even if it also moves more than 20px sideways.
        	if(Math.abs(Y_move-Y_down)>30){
        		LogDebug.i("SlidingMenu", "上下滑动 事件传给子控件");
        		return false;
        	}
        	else if(Math.abs(X_move-X_down)>20){
        		LogDebug.i("SlidingMenu", "左右滑动 事件自己处理");
        		return true;
        	}
            break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
        case MotionEvent.ACTION_UP:
        	// Example: a 1080px screen with 150px of padding gives a 930px menu and a threshold of
        	// 116. An open menu released at scrollX 200 closes, and a closed menu released at 700
        	// (below 814) opens. Releases short of the threshold snap back to the current state.
        	int Direction = getScrollX();
        	if (Direction > mHalfMenuWidth && isOpen) {
    			this.smoothScrollTo(mMenuWidth, 0);
    			isOpen = false;
    			if (mOnToggleListener != null) {
    				mOnToggleListener.closeMenu();
    			}
    		} else if (Direction < (mMenuWidth - mHalfMenuWidth) && !isOpen) {
    			this.smoothScrollTo(0, 0);
    			isOpen = true;
    			if (mOnToggleListener != null) {
    				mOnToggleListener.openMenu();
    			}
    		}else{
    			if(isOpen){
    				this.smoothScrollTo(0, 0);
        			isOpen = true;
        			if (mOnToggleListener != null) {
        				mOnToggleListener.openMenu();
        			}
    			}else{
    				this.smoothScrollTo(mMenuWidth, 0);
        			isOpen = false;
        			if (mOnToggleListener != null) {
        				mOnToggleListener.closeMenu();
        			}
    			}
    		}
            break;
        default:
        	// Down and move events go to HorizontalScrollView so the panes follow the finger;
        	// ACTION_UP is consumed above, so only the snap logic runs.
        	return super.onTouchEvent(ev);
		}
		return true;
	}

	public void openMenu() {
		// The guard prevents a repeat scroll and a duplicate openMenu callback when the menu is
		// already open.
		if (isOpen) {
			return;
		}
		this.smoothScrollTo(0, 0);
		isOpen = true;
		if (mOnToggleListener != null) {
			mOnToggleListener.openMenu();
		}
	}

	public void closeMenu() {
		if (isOpen) {
			this.smoothScrollTo(mMenuWidth, 0);
			isOpen = false;
			if (mOnToggleListener != null) {
				mOnToggleListener.closeMenu();
			}
		}
	}

	public void toggle() {
		if (isOpen) {
			closeMenu();
		} else {
			openMenu();
		}
	}

	public boolean isOpened() {
		return isOpen;
	}

	/**
	 * scrollX 变化时， menu和content发生联动
	 *
	 * @param l
	 * @param t
	 * @param oldl
	 * @param oldt
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// scale is 0 when the menu is open and 1 when it is closed. Menu alpha then runs from 1.0
		// down to 0.6, and its translation runs from 0 up to 0.7 of the menu width (651px for a
		// 930px menu), so the menu moves more slowly than the content.
		float scale = 1f * l / mMenuWidth;
		if(mOnScrollChangedListener != null) {
			mOnScrollChangedListener.onScroll(scale);
		}
		LogDebug.i("aaaaa", "scale:"+scale);
		
		// 定义slideM的偏移
		float tabOffsetScale = 0.7f;

		//定义menu的alpha
		ViewHelper.setAlpha(mMenu, 0.6f + (1 - scale) * 0.4f);
		ViewHelper.setTranslationX(mMenu, mMenuWidth * scale * tabOffsetScale);// 只是slidingM平移

		ViewHelper.setPivotX(mContent, 0);
		ViewHelper.setPivotY(mContent, mContent.getHeight() / 2);
	}

	public void setOnToggleListener(OnToggleListener onToggleListener) {
		this.mOnToggleListener = onToggleListener;
	}
	
	public void setOnScrollChangedListener(OnSMScrollChangeListener mOnScrollChangedListener) {
		this.mOnScrollChangedListener = mOnScrollChangedListener;
	}

	private Handler mHandlerAlpha = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ViewHelper.setAlpha(mContent, 1 - (1 - alp) * 0.2f);
		};
	};

	private float alp = 1.0f;
	private boolean stopDraw = false;

	private void setContentAlpha() {
		if (mContentAlphaStatus == ContentAlphaStatus.notalpha) {
			mContentAlphaStatus = ContentAlphaStatus.alpha;
			alp = 1.0f;
			stopDraw = false;
			new Thread(new Runnable() {

				@Override
				public void run() {
					while (alp > 0f && !stopDraw) {
						alp -= 0.1f;
						mHandlerAlpha.sendEmptyMessage(0);
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
						}
					}
				}
			}).start();
		}
	}

	private void cleanContentAlpha() {
		if (mContentAlphaStatus == ContentAlphaStatus.alpha) {
			mContentAlphaStatus = ContentAlphaStatus.notalpha;
			stopDraw = true;
		}
	}

}
