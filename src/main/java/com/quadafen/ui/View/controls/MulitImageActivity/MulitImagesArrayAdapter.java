/*
 * Binds ImgItem entries to grid cells and defers thumbnail loading until scrolling stops. Each
 * cell starts with a 1x1 blank bitmap, and its ImageView is tagged with the path. This lets
 * loadBitmaps find the view with findViewWithTag and hand it to an ImageLoaderTask. Image and
 * checkbox taps are forwarded as Messages to the Handlers the activity sets. The activity owns the
 * selection count and pushes mCanSelect back.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MulitImagesArrayAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

	public static final String[] STORE_IMAGES = {

	MediaStore.Images.ImageColumns.DISPLAY_NAME,

	MediaStore.Images.ImageColumns.LATITUDE, MediaStore.Images.ImageColumns.LONGITUDE,

	MediaStore.Images.ImageColumns._ID

	};

	/**
	 * When true, the next onScroll with visible items loads their bitmaps once, covering the first
	 * layout, where no idle scroll state arrives.
	 */
	public boolean isFirstEnter=true;
	/**
	 * Last visible range reported by onScroll, used once scrolling goes idle.
	 */
	private int mFirstVisibleItem;
	private int mVisibleItemCount;
	private Bitmap mBitmapNull = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	private Context mContext;
	private ArrayList<ImgItem> mListItem =new ArrayList<ImgItem>();
	private boolean mCanSelect = true;
	private GridView myGVgridview;
	/**
	 * Set by a touch on a checkbox so that onCheckedChanged reports only user changes, not the
	 * setChecked calls made while binding.
	 */
	private boolean mIsclicked = false;
	private Handler handlerImageClicked;
	private Handler handlerCheckboxClicked;

	public MulitImagesArrayAdapter(Context c, ArrayList<ImgItem> list, GridView GV) {
		mContext = c;
		mListItem = list;
		myGVgridview = GV;
		// Registers itself so that scroll events drive thumbnail loading.
		myGVgridview.setOnScrollListener(this);
	}

	public int getCount() {
		return mListItem.size();
	}

	public ImgItem getItem(int position) {
		return mListItem.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}
	
	

	public View getView(final int index, View view, ViewGroup parent) {
		
		String imgPath = getItem(index).getPath();
		if (view == null) {
			view = new MulitimgsItemView(mContext);
		}
	
		ImageView imgView = (ImageView) view.findViewById(MulitimgsItemView.ID_IMAGEVIEW);

        imgView.setTag(imgPath);

		// Without this reset, a recycled cell would show its previous image until loadBitmaps
		// runs.
		imgView.setImageBitmap(mBitmapNull);

		imgView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handlerImageClicked.sendEmptyMessage(index);
			}

		});

		CheckBox cbSelect = (CheckBox) view.findViewById(MulitimgsItemView.ID_CB_SELECT);
		
		cbSelect.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				CheckBox ck = (CheckBox) v;
				boolean isChecked = ck.isChecked();

				// At the limit, a touch on an unticked box is consumed by returning true, so the
				// box stays unticked, and arg2 3 asks the activity to show the limit toast.
				if ( (mCanSelect==false) && !isChecked) {
					Message msg = new Message();
					msg.arg2 = 3;
					handlerCheckboxClicked.sendMessage(msg);
					return true;
				}
				
				mIsclicked= true;
				
				return false;
			}
		});
		
		cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
					
				if(mIsclicked)
				{
					Message msg = new Message();
					msg.arg1 = index;
					if (isChecked) {
						msg.arg2 = 1;


					} else {
						msg.arg2 = 0;


					}
					handlerCheckboxClicked.sendMessage(msg);
					
					mIsclicked = false;
				}
   
				
			}
		});
		
		// Runs after the listener is attached, but mIsclicked is false here unless a touch set it,
		// so binding sends no message.
		if (getItem(index).isSelect()) {
			cbSelect.setChecked(true);

		} else
			cbSelect.setChecked(false);

		TextView tv = (TextView) view.findViewById(MulitimgsItemView.ID_TEXTVIEW);
		
		tv.setText(getFileName(imgPath));
		Log.i("zhr", "ZHR imagePath:" + imgPath);
		
		return view;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only when scrolling stops, so no loader tasks start for cells passed over
		// mid-fling.
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			loadBitmaps(mFirstVisibleItem, mVisibleItemCount);
        }
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.mFirstVisibleItem = firstVisibleItem;
        this.mVisibleItemCount = visibleItemCount;
        
		if(isFirstEnter && visibleItemCount > 0) {
            loadBitmaps(firstVisibleItem, visibleItemCount);
            isFirstEnter = false;
        }
	}

	private void loadBitmaps(int firstVisibleItem, int visibleItemCount) {
		// Covers positions first through first + count - 1, e.g. first 6 and count 9 load items 6
		// through 14.
		for(int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++){
			String path = mListItem.get(i).getPath();
			ImageView iv = (ImageView) myGVgridview.findViewWithTag(path);
			/*异步加载图片*/
			TaskParam param = new TaskParam();
			param.setPath(path);
			new ImageLoaderTask(iv).execute(param);
			
		}
	}
	
	public void setHandlerImageClicked(Handler mhandlerImageClicked) {
		handlerImageClicked = mhandlerImageClicked;
	}

	public void setHandlerCheckboxClicked(Handler mhandlerCheckboxClicked) {
		this.handlerCheckboxClicked = mhandlerCheckboxClicked;
	}	

	public void setmCanSelect(boolean mCanSelect) {
		this.mCanSelect = mCanSelect;
	}

	/**
	 * Returns the text between the last slash and the last dot, e.g. /sdcard/DCIM/a.jpg gives a;
	 * returns null if either is missing.
	 */
	public String getFileName(String pathandname) {

		int start = pathandname.lastIndexOf("/");

		int end = pathandname.lastIndexOf(".");

		if (start != -1 && end != -1) {

			return pathandname.substring(start + 1, end);

		} else {

			return null;

		}


	}

	
	
	
}
