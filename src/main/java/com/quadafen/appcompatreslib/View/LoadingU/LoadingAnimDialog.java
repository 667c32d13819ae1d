/*
 * Shows a dialog with a looping frame animation and an optional caption, and dismisses it once it
 * has stayed up past TIMEOUT. The constructors inflate the layout and register show and dismiss
 * listeners. Each show starts a polling thread tagged with a new generation number, which sleeps
 * in one-second steps. On timeout it sends a message to mHandlerCheckTimeout, so the dismiss runs
 * on the handler's thread. Dismissing clears mTimeoutRunning to end the poller, and window focus
 * starts or stops the animation.
 */
package com.quadafen.appcompatreslib.View.LoadingU;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadafen.appcompatreslib.R;

public class LoadingAnimDialog extends Dialog{
	
	private Context mContext;
	/**
	 * Self reference used by the anonymous handler, where plain this would mean the handler.
	 */
	private LoadingAnimDialog mMy;
	private View mView;
	private ImageView mImageView;
	private TextView mTextView;

	private int mResid_loadinggif = -1;
	
	private AnimationDrawable _animaition;
	
	/**
	 * Checked only after each one-second sleep, so a dialog shown at time 0 is dismissed on the
	 * first check past 35000 ms, about 36 s in.
	 */
	private static int TIMEOUT = 35000;	// max loading time in ms
	private volatile boolean mTimeoutRunning = true;
	private volatile int mTimeoutGen = 0;	// bumped on each show, so older polling threads exit

	// handler, discard loading when timeout occurred
	private Handler mHandlerCheckTimeout = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if((mContext != null) && (mMy != null)) {
				try {
					mMy.dismiss();
				} catch (IllegalArgumentException e) { }
			}
		}
	};

	public LoadingAnimDialog(Context context, int theme, int resid_loadinggif, int id_restring, int id_titleicon) {
		
		super(context, theme);
		
		mContext = context;
		mMy = this;		
		mResid_loadinggif = resid_loadinggif;
		setDialog("");
	}
	
	public LoadingAnimDialog(Context context, int theme, int resid_loadinggif, int id_restring, int id_titleicon, String strTitle) {
		
		super(context, theme);
		
		mContext = context;
		mMy = this;		
		mResid_loadinggif = resid_loadinggif;
		setDialog(strTitle);
	}
	
	
	private void setDialog(String str) {
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	    mView = inflater.inflate(R.layout.loadingdiaog_view, null);
	    
		mImageView = (ImageView)mView.findViewById(R.id.loadingdialog_imgv);
		mTextView = (TextView)mView.findViewById(R.id.loadingdialog_txtv);
		mImageView.setBackgroundResource(mResid_loadinggif);
		// str must not be null; an empty title hides the caption view entirely.
		if( str.equals("") ) {
			mTextView.setVisibility(View.GONE);
		}else {
			mTextView.setVisibility(View.VISIBLE);
			mTextView.setText(str);
		}

	    // The resource passed as resid_loadinggif has to be an animation list, since this cast
	    // fails for any other drawable.
	    _animaition = (AnimationDrawable)mImageView.getBackground();
	    _animaition.setOneShot(false);		// repeat
	    
	    this.setContentView(mView);	

	    
	    // The timeout counts from showing, not from construction, so a dialog built early still
	    // gets the full time.
	    this.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				checkTimeout();
			}
		});
	    
	    
    	this.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface arg0) {
				mTimeoutRunning = false;
			}
		});
	}
	
    @Override  
    public void onWindowFocusChanged(boolean hasFocus) {  
       super.onWindowFocusChanged(hasFocus);  
       if( hasFocus )
    	   _animaition.start();
       else		// stop, if not visible to user
    	   _animaition.stop();
    }  


    
    private void checkTimeout() {
    	// Incrementing the generation makes any earlier poller fail its gen check and exit, even
    	// if a reshow set mTimeoutRunning back to true before it woke.
    	final int gen = ++mTimeoutGen;
    	Runnable task = new Runnable() {
			@Override
			public void run() {
				long startTime = System.currentTimeMillis();
				mTimeoutRunning = true;
				while( mTimeoutRunning && gen == mTimeoutGen ) {
					try {	// check interval
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					long endTime = System.currentTimeMillis();
					long period = endTime - startTime;
					// Rechecking gen stops an old thread from dismissing a dialog that was shown
					// again while it slept.
					if( period > TIMEOUT && gen == mTimeoutGen ) {
						mTimeoutRunning = false;
						mHandlerCheckTimeout.sendEmptyMessage(0);
					}				
				}		
			}
		};
		
		new Thread(task).start();
    }
    
}
