/*
 * Shows a three-column grid of image paths passed in by intent, lets the user tick up to a limit,
 * and returns the ticked paths to the caller. onCreate builds the view first, so the adapter and
 * OK button exist before the extras are read. The adapter shares the same item list and reports
 * taps through two Handlers. An image tap opens a detail screen with every path and tick flag. Its
 * result rewrites the flags and, on RESULT_OK, finishes this screen too. The OK button collects
 * the ticked paths under IMAGE_ALL_SELECTED and finishes.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class MulitImagesActivity extends Activity {

	/**
	 * Request code for the detail screen; onActivityResult does not compare it.
	 */
	public  static  int DETAIL= 1;
	public static String IMAGE_PATH = "IMAGE_PATH";
	public static String IMAGE_NUM_SHOW = "IMAGE_NUM_SHOW";
	public static String IMAGE_ALL_SELECTED = "IMAGE_ALL_SELECTED";
	public static String KEY_PATH_LIST = "KEY_PATH_LIST";
	
	private  Button mButtonFinish;
	private GridView myGVgridview;

	/**
	 * Same list object the adapter reads, so flag changes made here show up on its next redraw.
	 */
	private ArrayList<ImgItem> mListItem =new ArrayList<ImgItem>();
	private ArrayList<String> selectedPathList = new ArrayList<String>();
	
	
	private MulitImagesArrayAdapter mMulitImagesAdapter;

	private String parentName;
	private ArrayList<String> addList;
	
	/**
	 * Copied to the adapter after each change; while false, a touch on an unticked box only raises
	 * the limit toast.
	 */
	private boolean mCanSelect = true;
	/**
	 * Most images that may be ticked; the can_choose extra replaces it, and 0 turns selection off
	 * entirely.
	 */
	private  int Maximum = 15;
	/**
	 * Kept one above the tick count, which is why the button shows mSum - 1; the OK handler
	 * instead recounts from zero.
	 */
	private int mSum = 1;
	private String OverMaximumToastText = "最多只能选择"+Maximum+"张图片";
	private Bitmap bitmap = null;
	private int scrollPosition = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the extras are read, because it creates mMulitImagesAdapter and
		// mButtonFinish, which the lines below use.
		setContentView(initMainView());
        
		Bundle extras = getIntent().getExtras();
		if (extras.containsKey("can_choose")) {
			Maximum = getIntent().getIntExtra("can_choose", Maximum);
			if (0==Maximum) {
				mCanSelect = false;
				mMulitImagesAdapter.setmCanSelect(mCanSelect);
			}
		}
		if (extras.containsKey(ImagesScanActivity.ADD_SELECTED_IMAGE_LIST)) {
			addList = extras
					.getStringArrayList(ImagesScanActivity.ADD_SELECTED_IMAGE_LIST);
			// 获取文件父目录
			parentName = new File(addList.get(addList.size() - 1))
					.getParentFile().getName();
		}
		
		if (extras.containsKey(KEY_PATH_LIST)) {
			ArrayList<String> list = extras.getStringArrayList(KEY_PATH_LIST);
			
			// Wraps each path in an unticked ImgItem. Matches against addList only choose where to
			// scroll, and since later matches overwrite earlier ones, the grid scrolls to the
			// highest matching index.
			for(int i = 0; i < list.size();i++)
			{
				ImgItem  item = new ImgItem();
				item.setPath(list.get(i));
				if(extras.containsKey(ImagesScanActivity.ADD_SELECTED_IMAGE_LIST))
				{
					for(int k = 0; k < addList.size();k++)
					{
						if(addList.get(k).equals(item.getPath()))
						{
							
							scrollPosition = i;
						}
					}
				}
				
				mListItem.add(item);
				
			}
			
		}
		mButtonFinish.setText("OK(" + (mSum - 1) + ")");
		myGVgridview.setSelection(scrollPosition);
	}

	
	
	/**
	 * Message.what carries the tapped grid position; parallel path and tick arrays are sent so the
	 * detail screen can page through all images.
	 */
	private Handler mHandlerImageClicked = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Intent in = new Intent(MulitImagesActivity.this, ImageDetailActivity.class);
			ArrayList<String> mImgPath = new ArrayList<String>();
			boolean[] mselected = new boolean[mListItem.size()];
			for(int k=0;k<mListItem.size();k++)
			{
				mImgPath.add(mListItem.get(k).getPath());
				mselected[k] = mListItem.get(k).isSelect();
				
			}
			in.putExtra("can_choose",Maximum);
			
			Log.i("zhr", "zhr:send max num"+(Maximum-mSum+1));
        	
			in.putExtra(IMAGE_PATH, mImgPath);
			in.putExtra(IMAGE_NUM_SHOW, msg.what);
			in.putExtra(IMAGE_ALL_SELECTED, mselected);
			startActivityForResult(in,DETAIL);
		}
	};

	/**
	 * Message protocol from the adapter: arg1 is the position; arg2 0 means unticked, 1 means
	 * ticked, and 3 means a tick was refused at the limit.
	 */
	private Handler mHandlerCheckboxClicked = new Handler() {

		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			if (msg.arg2 == 0) {//勾去钩
				mListItem.get(msg.arg1).setSelect(false);
				mCanSelect = true;
				if (mSum > 0) {
					mSum--;
				}
			} else {

				if (msg.arg2 == 3) {
					Toast.makeText(
							MulitImagesActivity.this,
							"你最多只能选择" + Maximum + "张图片！",
							100).show();
				} else {

					// With Maximum 15, ticks 1 to 14 pass here. The 15th finds mSum == 15, is
					// accepted, raises mSum to 16 and disables further ticks, so the button shows
					// OK(15).
					if (mSum < Maximum) {
						mListItem.get(msg.arg1).setSelect(true);
						mSum++;

						mCanSelect = true;
					} else if (mSum == Maximum) {
						mListItem.get(msg.arg1).setSelect(true);
						mSum++;
						mCanSelect = false;
					} else {
						mCanSelect = false;
					}

				}

			}
			mButtonFinish.setText("OK(" +(mSum-1)  + ")");
			mMulitImagesAdapter.setmCanSelect(mCanSelect);

		}
	};

	protected void onResume() {
		super.onResume();
		
		myGVgridview.scrollTo(0, 0);
		
	}

	
	/**
	 * Builds a vertical stack: a grey bar with the right-aligned OK button above a white
	 * three-column grid backed by the adapter.
	 */
	private LinearLayout initMainView() {
		LinearLayout overLayout = new LinearLayout(this);
		overLayout.setOrientation(LinearLayout.VERTICAL);
		overLayout.setBackgroundColor(0xff000000);
		RelativeLayout.LayoutParams ButtonFinish_param = new RelativeLayout.LayoutParams(
				MyFunction.Dp2Px(this, 80), MyFunction.Dp2Px(this, 40));
		ButtonFinish_param.setMargins(5, 5, 5, 5);
		ButtonFinish_param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LinearLayout.LayoutParams LayoutT_param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		RelativeLayout LayoutT = new RelativeLayout(this);
		LayoutT.setLayoutParams(LayoutT_param);
		LayoutT.setBackgroundColor(Color.rgb(189, 189, 189));

		mButtonFinish = new Button(this);
		mButtonFinish.setLayoutParams(ButtonFinish_param);
		mButtonFinish.setText("OK");
		mButtonFinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Recounts the ticked items from the list rather than relying on mSum, whose
				// offset of one is dropped here.
				mSum = 0 ;
				selectedPathList = new  ArrayList<String>();
				for(int k = 0; k < mListItem.size();k++)
				{
					if(mListItem.get(k).isSelect())
					{
						selectedPathList.add(mListItem.get(k).getPath());
						mSum++;
					}
				}
				Intent sendIntent = new Intent(); 
				sendIntent.putStringArrayListExtra(IMAGE_ALL_SELECTED, selectedPathList);
				setResult(RESULT_OK, sendIntent);
				finish(); 
				
			}
		});
		LayoutT.addView(mButtonFinish);

		myGVgridview = new GridView(this);
		mMulitImagesAdapter = new MulitImagesArrayAdapter(this, mListItem,
				myGVgridview);
		mMulitImagesAdapter.setHandlerCheckboxClicked(mHandlerCheckboxClicked);
		mMulitImagesAdapter.setHandlerImageClicked(mHandlerImageClicked);

		LinearLayout.LayoutParams myGVgridview_param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		myGVgridview_param.setMargins(0, 5, 0, 0);

		myGVgridview.setLayoutParams(myGVgridview_param);
		myGVgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		myGVgridview.setAdapter(mMulitImagesAdapter);
		myGVgridview.setGravity(Gravity.CENTER);
		myGVgridview.setHorizontalSpacing(1);
		myGVgridview.setVerticalSpacing(1);
		myGVgridview.setNumColumns(3);
		myGVgridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		myGVgridview.setBackgroundColor(Color.WHITE);

		overLayout.addView(LayoutT);
		overLayout.addView(myGVgridview);
		return overLayout;
	}

	public int getMaximum() {
		return Maximum;
	}

	public void setMaximum(int maximum) {
		Maximum = maximum;
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        // Expects the detail screen to return a boolean array under IMAGE_ALL_SELECTED at least as
        // long as mListItem. The flags are applied before resultCode is checked, so tick changes
        // are kept either way.
        boolean[] selected;
        Bundle extras = data.getExtras();
        selected = (boolean[])extras.get(IMAGE_ALL_SELECTED);
        // Restores the one-above-count offset before recounting.
        mSum = 1;
		selectedPathList = new  ArrayList<String>();
        for(int k=0;k<mListItem.size();k++)
		{
        	mListItem.get(k).setSelect(selected[k]);
			if(mListItem.get(k).isSelect())
			{
				selectedPathList.add(mListItem.get(k).getPath());

				mSum++;
			}
			
		}
        // Makes the adapter's next onScroll with visible items reload thumbnails, since rebinding
        // resets every cell to a blank bitmap.
        mMulitImagesAdapter.isFirstEnter = true;
        myGVgridview.scrollTo(0, 100);
        mMulitImagesAdapter.notifyDataSetChanged();
        
		mButtonFinish.setText("OK(" + (mSum - 1) + ")");
        // RESULT_OK from the detail screen confirms the selection there, so this screen returns
        // the same paths and closes as well.
        if (resultCode == RESULT_OK) {
        	Intent sendIntent = new Intent(); 
			sendIntent.putStringArrayListExtra(IMAGE_ALL_SELECTED, selectedPathList);
			setResult(RESULT_OK, sendIntent);
			finish(); 
		}
        
    }  

}
