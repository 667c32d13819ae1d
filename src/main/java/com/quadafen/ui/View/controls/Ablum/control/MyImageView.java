/*
 * Zoomable, pannable image view driven by touch callbacks from its container. Each gesture saves
 * the current image matrix; each move rebuilds the matrix from that saved copy plus the gesture's
 * offset or scale. mMode records whether a drag, a pinch or nothing is in progress. mFitScale, the
 * scale at which the whole picture fits, is the floor for zooming out and the base for the zoom
 * cap and the isZoomed test.
 */
package com.quadafen.ui.View.controls.Ablum.control;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Picture of an album page, fitted to the view. AlbumGallery hands it the touch events: one finger
 * pans a zoomed picture, two fingers zoom it, a double tap zooms in (setZoomBigTo) or back to the
 * fitted size (setZoomToSmall). isMoveToLeft/isMoveToRight tell that the current pan has hit the
 * picture's right/left edge, so the gallery pages instead.
 */
public class MyImageView extends ImageView {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private static final float ZOOM_BIG = 2f;
	private static final float ZOOM_MAX = 4f;

	private Matrix mMatrix = new Matrix();
	/**
	 * Matrix at the start of the current drag or pinch; each move is applied to it rather than
	 * stacked on the previous move.
	 */
	private Matrix mSavedMatrix = new Matrix();
	private PointF mStart = new PointF();
	private PointF mMid = new PointF();
	private float mOldDist = 1f;
	private int mMode = NONE;
	/** 适应屏幕时的缩放比例 */
	private float mFitScale = 1f;
	private int mScreenWidth;
	private int mScreenHeight;
	private boolean mMoveToLeft = false;
	private boolean mMoveToRight = false;

	public MyImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Every new picture is refitted, so a page reused for another picture does not keep the
		// old zoom.
		fitToView();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitToView();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The view has no size until it is laid out, so fitting is retried once it gets one.
		fitToView();
	}

	private void fitToView() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) return;
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		// The smaller ratio makes the whole picture fit, and the offsets center it: a 2000x1000
		// picture in a 1080x1920 view gets 0.54, shows at 1080x540 and is moved 690 down.
		mFitScale = Math.min(getWidth() / (float) dw, getHeight() / (float) dh);
		mMatrix.setScale(mFitScale, mFitScale);
		mMatrix.postTranslate((getWidth() - dw * mFitScale) / 2, (getHeight() - dh * mFitScale) / 2);
		setImageMatrix(mMatrix);
	}

	private float getScale() {
		float[] values = new float[9];
		getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	public boolean isZoomed() {
		// The 1% margin keeps float rounding at the fitted size from counting as a zoom.
		return getScale() > mFitScale * 1.01f;
	}

	public void setZoomToSmall() {
		fitToView();
	}

	public void setZoomBigTo(float x, float y) {
		mMatrix.set(getImageMatrix());
		mMatrix.postScale(ZOOM_BIG, ZOOM_BIG, x, y);
		setImageMatrix(mMatrix);
	}

	public float getImageWidth() {
		Drawable d = getDrawable();
		return d == null ? 0 : d.getIntrinsicWidth() * getScale();
	}

	public float getImageHeight() {
		Drawable d = getDrawable();
		return d == null ? 0 : d.getIntrinsicHeight() * getScale();
	}

	public int getScreenWidth() {
		return mScreenWidth;
	}

	public int getScreeHeight() {
		return mScreenHeight;
	}

	public boolean isMoveToLeft() {
		return mMoveToLeft;
	}

	public boolean isMoveToRight() {
		return mMoveToRight;
	}

	public void onACTION_DOWN(MotionEvent event) {
		mSavedMatrix.set(getImageMatrix());
		mStart.set(event.getX(), event.getY());
		mMode = DRAG;
		mMoveToLeft = false;
		mMoveToRight = false;
	}

	public void onACTION_POINTER_DOWN(MotionEvent event) {
		mOldDist = spacing(event);
		// Fingers closer than 10 pixels start no pinch, which also keeps the later ratio from
		// dividing by a near-zero start distance.
		if (mOldDist > 10f) {
			mSavedMatrix.set(getImageMatrix());
			mMid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
			mMode = ZOOM;
		}
	}

	public void onACTION_POINTER_UP() {
		// 不小于适应屏幕的大小
		if (mMode == ZOOM && getScale() < mFitScale) {
			fitToView();
		}
		// Going to NONE means the finger still down does not pan until a new down event starts a
		// drag.
		mMode = NONE;
	}

	public void onACTION_MOVE(MotionEvent event) {
		// A picture at its fitted size is never panned.
		if (mMode == DRAG && isZoomed()) {
			mMatrix.set(mSavedMatrix);
			mMatrix.postTranslate(event.getX() - mStart.x, event.getY() - mStart.y);
			keepInView();
			setImageMatrix(mMatrix);
		} else if (mMode == ZOOM && event.getPointerCount() > 1) {
			float newDist = spacing(event);
			if (newDist > 10f) {
				float scale = newDist / mOldDist;
				float[] values = new float[9];
				mSavedMatrix.getValues(values);
				// Caps the total scale at ZOOM_MAX times the fitted scale: with a saved scale of
				// 1, a fit of 0.5 and a pinch ratio of 3, the ratio is cut to 2, so the picture
				// stops at scale 2. There is no lower bound here; shrinking below the fit is
				// undone when a finger lifts.
				if (values[Matrix.MSCALE_X] * scale > mFitScale * ZOOM_MAX) {
					scale = mFitScale * ZOOM_MAX / values[Matrix.MSCALE_X];
				}
				mMatrix.set(mSavedMatrix);
				mMatrix.postScale(scale, scale, mMid.x, mMid.y);
				setImageMatrix(mMatrix);
			}
		}
	}

	/**
	 * Keeps a panned picture covering the view; a pan stopped at an edge is noted.
	 */
	private void keepInView() {
		float[] values = new float[9];
		mMatrix.getValues(values);
		float left = values[Matrix.MTRANS_X];
		float top = values[Matrix.MTRANS_Y];
		float width = getImageWidthOf(values[Matrix.MSCALE_X]);
		float height = getImageHeightOf(values[Matrix.MSCALE_X]);
		float dx = 0, dy = 0;
		// A picture narrower than the view is centred; a wider one has the gap at either edge
		// closed and that edge noted. Only the horizontal check sets the move flags.
		if (width <= getWidth()) {
			dx = (getWidth() - width) / 2 - left;
		} else if (left > 0) {
			dx = -left;
			mMoveToRight = true;
		} else if (left + width < getWidth()) {
			dx = getWidth() - (left + width);
			mMoveToLeft = true;
		}
		if (height <= getHeight()) {
			dy = (getHeight() - height) / 2 - top;
		} else if (top > 0) {
			dy = -top;
		} else if (top + height < getHeight()) {
			dy = getHeight() - (top + height);
		}
		mMatrix.postTranslate(dx, dy);
	}

	private float getImageWidthOf(float scale) {
		return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() * scale;
	}

	private float getImageHeightOf(float scale) {
		return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight() * scale;
	}

	private float spacing(MotionEvent event) {
		if (event.getPointerCount() < 2) return 0f;
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
