/*
 * Plays an animation that gifOpenHelper decodes from a raw resource, drawing the current frame
 * bitmap at the view's top-left corner. The view is its own Runnable. While isStop is true, the
 * worker thread posts an invalidate, sleeps for the helper's next delay divided by delta, and then
 * moves bmp to the next frame. While isStop is false, the thread waits on this object's monitor
 * until setStart sets the flag and calls notify. setSrc must run before the view is measured or
 * drawn, because onMeasure reads the size from gHelper and onDraw draws bmp. The thread is started
 * by setStart or on attach, and it is interrupted and cleared on detach.
 */
package com.quadafen.ui.View.controls.Gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class TypegifView extends View implements Runnable {
	gifOpenHelper gHelper;
	Bitmap bmp;
	/**
	 * Divisor applied to each frame delay; for example, a 100 ms delay with delta 2 sleeps 50 ms,
	 * so delta must be set nonzero before playback.
	 */
	int delta;
	private boolean isStop = false;
	Thread updateTimer = null;
	/**
	 * Frame buffer of 54x54 RGB_565 that is handed to each gifOpenHelper created in setSrc.
	 */
	private Bitmap image = Bitmap.createBitmap(54, 54,
			Bitmap.Config.RGB_565);
	String title;

	public TypegifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TypegifView(Context context) {
		this(context, null);
	}

	public synchronized void setStop() {
		isStop = false;
	}

	public synchronized void setStart() {

		if (!isStop) {
			isStop = true;
			// The first start creates the thread; later starts wake the thread that is already
			// parked in wait().
			if (updateTimer == null) {
				updateTimer = new Thread(this);
				updateTimer.start();
			} else {
				notify();
			}
		}

	}

	public void setSrc(int id) {
		gHelper = new gifOpenHelper(image);
		gHelper.read(this.getResources().openRawResource(id));
		bmp = gHelper.getImage();
	}

	public void setDelta(int delta) {
		this.delta = delta;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	private int measureWidth(int measureSpec) {
		int result = gHelper.getWidth();
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = gHelper.getHeigh();
		return result;
	}

	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bmp, 0, 0, null);
	}

	@Override
	protected synchronized void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes playback after a reattach if it was playing, because detach clears updateTimer.
		if (isStop && updateTimer == null) {
			updateTimer = new Thread(this);
			updateTimer.start();
		}
	}

	@Override
	protected synchronized void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (updateTimer != null) {
			// The interrupt ends run() either through the loop test or through the
			// InterruptedException returns in sleep and wait.
			updateTimer.interrupt();
			updateTimer = null;
		}
	}

	public void run() {
		System.out.println("run()");
		while (!Thread.currentThread().isInterrupted()) {
			if (isStop) {
				try {
					postInvalidate();// 刷新屏幕
					Thread.sleep(gHelper.nextDelay() / delta);// 动画播放速度
					bmp = gHelper.nextBitmap();
				} catch (InterruptedException e) {
					return;
				} catch (Exception e) {
					System.out.println(e.toString());
				}
			} else {
				synchronized (this) {
					try {
						while (!isStop) {
							wait();
						}
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}
	}
}
