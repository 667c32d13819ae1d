/*
 * A Gallery subclass that hands touch gestures to the selected MyImageView so a photo can be
 * zoomed and panned, and lets the gallery page to a neighbour only when the image is not enlarged
 * or has been panned to an edge. dispatchTouchEvent feeds each event to a GestureDetector whose
 * double-tap listener toggles zoom. onTouchEvent forwards raw pointer actions to the image before
 * the Gallery's own handling, which drives onScroll and onFling. Each handler finds the image
 * through the selected view's AlbumAdapter.ViewHolder tag.
 */
package com.quadafen.ui.View.controls.Ablum.control;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.quadafen.ui.View.controls.Ablum.adapter.AlbumAdapter;

public class AlbumGallery extends Gallery {
	private GestureDetector gestureScanner;
	public AlbumGallery(Context context) {
		super(context);
		setUnselectedAlpha(255f);
		// The listener passed here does nothing; only the double-tap listener attached next reacts
		// to gestures.
		gestureScanner = new GestureDetector(new MySimpleGestureListener());
		gestureScanner.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener()
		{
			
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				Log.i("xpf", "点到我了");
				return false;
			}
			
			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return false;
			}
			
			
			@Override
			public boolean onDoubleTap(MotionEvent e) {
					// The tap point becomes the zoom anchor: a zoomed image is reset to small,
					// otherwise it is enlarged around where the user tapped.
					float xZoomValue = e.getX();
					float yZoomValue = e.getY();
					View selectedView = getSelectedView();
					AlbumAdapter.ViewHolder temp=null;
					if (selectedView != null && selectedView.getTag()!=null) {
						temp=(AlbumAdapter.ViewHolder)selectedView.getTag();
					}
					if(temp!=null&&temp.img!=null&&temp.img instanceof MyImageView){
						MyImageView image = (MyImageView) temp.img;
						if(image.isZoomed())
						{
							image.setZoomToSmall();
						}
						else {
						image.setZoomBigTo(xZoomValue, yZoomValue);
						}
					}
				
				Log.i("xpf", "onDoubleTap");
				// Returning false leaves the event unconsumed, so normal touch dispatch still
				// proceeds.
				return false;
			}
		});
	}

	public AlbumGallery(Context context, AttributeSet attrs) {
		// Same setup as the single-argument constructor; this one is used when the view is
		// inflated from XML.
		super(context, attrs);
		setUnselectedAlpha(255f);
		gestureScanner = new GestureDetector(new MySimpleGestureListener());
		gestureScanner.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener()
		{
			
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				Log.i("xpf", "点到我了");
				return false;
			}
			
			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return false;
			}
			
			
			@Override
			public boolean onDoubleTap(MotionEvent e) {
					float xZoomValue = e.getX();
					float yZoomValue = e.getY();
					View selectedView = getSelectedView();
					AlbumAdapter.ViewHolder temp=null;
					if (selectedView != null && selectedView.getTag()!=null) {
						temp=(AlbumAdapter.ViewHolder)selectedView.getTag();
					}
					if(temp!=null&&temp.img!=null&&temp.img instanceof MyImageView){
						MyImageView image = (MyImageView) temp.img;
						if(image.isZoomed())
						{
							image.setZoomToSmall();
						}
						else {
						image.setZoomBigTo(xZoomValue, yZoomValue);
						}
					}
				
				Log.i("xpf", "onDoubleTap");
				return false;
			}

			
		});
	}

	/**
	 * Empty subclass, needed only because GestureDetector requires a listener.
	 */
	private class MySimpleGestureListener extends GestureDetector.SimpleOnGestureListener {

	}

	@Override
	public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent,
			float xDistance, float yDistance) {
		View selectedView = getSelectedView();
		AlbumAdapter.ViewHolder temp=null;
		if (selectedView != null && selectedView.getTag()!=null) {
			temp=(AlbumAdapter.ViewHolder)selectedView.getTag();
		}
		if(temp!=null&&temp.img!=null&&temp.img instanceof MyImageView){
			MyImageView image = (MyImageView) temp.img;
			float[] values = new float[9];
			Matrix m = image.getImageMatrix();
			m.getValues(values);
			// values[2] is the matrix's x translation, i.e. the image's left edge; adding the
			// scaled image width gives its right edge.
			float globeleft = values[2];
			float rightwidth=image.getImageWidth()+globeleft;
			Rect r = new Rect();
			image.getGlobalVisibleRect(r);
			// Only an image larger than the screen in some dimension can be panned, so only then
			// does panning compete with paging.
			if(((int)image.getImageWidth()>image.getScreenWidth())||((int)image.getImageHeight()>image.getScreeHeight()))
			{
			if(image.isMoveToRight()||image.isMoveToLeft())
			{
				return super.onScroll(downEvent, currentEvent, xDistance,yDistance);
			}
			Log.i("xpf", "r.left="+r.left+" r.right= "+r.right);
			// A positive xDistance means the finger moved left; the gallery pages forward if the
			// view is offset right, or if the image's right edge is already inside the screen
			// (e.g. left -500, width 1100 gives 600 < screen 720).
			if(xDistance > 0){
				if (r.left > 0) {  //当前是GALLERY中第一个IMAGEVIEW
					super.onScroll(downEvent, currentEvent, xDistance,
							yDistance);
				} else { // 当前不是第一个IMAGEVIEW
					if (rightwidth < image.getScreenWidth()) {
						super.onScroll(downEvent, currentEvent, xDistance,
								yDistance);
					}
				}
			}
			else if(xDistance < 0){
				// Mirror case for a rightward drag: page back if the view falls short of the right
				// edge or the image's left edge is past zero.
				if (r.right < image.getScreenWidth()) { //当前是GALLERY中最后一个IMAGEVIEW
					super.onScroll(downEvent, currentEvent, xDistance,
							yDistance);
				} else { // 当前不是最后一个IMAGEVIEW
				   if(globeleft>0){
					super.onScroll(downEvent, currentEvent, xDistance,
							yDistance);
				   }
				}
			}
			}
			else {
			super.onScroll(downEvent, currentEvent, xDistance, yDistance);
			}
		}
				
		else {
		super.onScroll(downEvent, currentEvent, xDistance, yDistance);
		}
		// Returns false whether or not the gallery itself scrolled.
		return false;
	}
	 private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		 
	        // A finger moving right (e2 right of e1) maps to DPAD_LEFT, showing the previous item.
	        return e2.getX() > e1.getX();
	    }
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		 // Every fling becomes a single key step, so the gallery moves exactly one item regardless
		 // of velocity; true consumes the fling.
		 Log.i("xpf", "MX Vx"+velocityX+" fx "+fx);
		 int kEvent=0; 
		 if(isScrollingLeft(e1, e2)){   
			 kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
	            }  
	        else{  
	        	kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
	             } 
		 this.onKeyDown(kEvent, null);
		return true;
	}

	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Log.i("xpf", "on dispatchTouchEvent ");
		// The detector sees every event before normal dispatch, so double taps are caught even if
		// a child consumes the touch.
		gestureScanner.onTouchEvent(ev);
		return  super.dispatchTouchEvent(ev);
	}

	/**
	 * Last x from ACTION_MOVE, read only by onFling's log.
	 */
	private float fx;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("xpf", "onTouchEvent");
		  Log.i("xpf", "onTouch mListner");
		  View selectedView = getSelectedView();
		  AlbumAdapter.ViewHolder temp=null;
		  if (selectedView != null && selectedView.getTag()!=null) {
			temp=(AlbumAdapter.ViewHolder)selectedView.getTag();
		}
		if(temp!=null&&temp.img!=null&&temp.img instanceof MyImageView)
		{
			MyImageView image = (MyImageView) temp.img;
		  // ACTION_MASK strips the pointer index so secondary-finger down and up are recognised.
		  switch (event.getAction() & MotionEvent.ACTION_MASK) {
		   case MotionEvent.ACTION_DOWN:
			
			   image.onACTION_DOWN(event);
		    break;
		   case MotionEvent.ACTION_POINTER_DOWN:
			   image.onACTION_POINTER_DOWN(event);
	    
		    break;
	
		   case MotionEvent.ACTION_UP:
			   Log.i("xpf", "第1个手指弹起");
			   // The last finger lifting and a secondary finger lifting end the image gesture with
			   // the same call.
			   image.onACTION_POINTER_UP();
		    break;
		   case MotionEvent.ACTION_POINTER_UP:
			   image.onACTION_POINTER_UP();
		    break;
	
		   case MotionEvent.ACTION_MOVE:
			   fx=event.getX();
			   image.onACTION_MOVE(event);
		    break;
		  }
	}
		  // The Gallery's handling always runs after the image's, which is what triggers onScroll
		  // and onFling.
		  return super.onTouchEvent(event);  
	}	
}
