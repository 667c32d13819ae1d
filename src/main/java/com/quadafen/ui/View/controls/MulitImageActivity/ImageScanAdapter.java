/*
 * Lists image folders as rows that show a 120x120 thumbnail beside a "name(count)" label, loading
 * thumbnails only once scrolling stops. getView fills each row with a blank 1x1 bitmap and tags
 * its ImageView with the folder's top image path. loadBitmaps later finds each view by that tag
 * and starts an ImageLoaderTask for every visible row. onScroll records the visible range and runs
 * the first load once any rows are visible; onScrollStateChanged reloads that range on idle. The
 * constructor registers the adapter as the list's scroll listener.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class ImageScanAdapter extends ArrayAdapter<ImageBean> implements AbsListView.OnScrollListener {
	private List<ImageBean> mData;
	private Context mContext;
	private ListView mListView;
	private LayoutInflater inflater;
	/**
	 * A shared placeholder replaces any stale thumbnail that a recycled row still holds until the
	 * real image loads.
	 */
	private Bitmap mBitmapNull = Bitmap.createBitmap(1, 1,Bitmap.Config.ARGB_8888);
	private int mFirstVisibleItem;
	private int mVisibleItemCount;
	/**
	 * Lets the first screen load as soon as rows appear, without waiting for a scroll to end.
	 */
	private boolean isFirstEnter=true;
	private Bitmap bm;
	private int temp;
	public ImageScanAdapter(Context context, List<ImageBean> data, ListView listview) {
		super(context,0,data);
		inflater = LayoutInflater.from(context);
		this.mListView = listview;
		mListView.setOnScrollListener(this);
		this.mData=data;
		this.mContext=context;
	}

	public class ViewHolder3{
		public ImageView image;
		public TextView name;
	}
	@Override
	public ImageBean getItem(int position) {
		return mData.get(position);
	}
	
	@Override
	public int getCount() {
		temp=mData.size();
		return temp;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder3 holder;
		// Rows are built in code on first use, and the holder is kept in the row's tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder3();
			convertView=new LinearLayout(mContext);
			((LinearLayout)convertView).setOrientation(LinearLayout.HORIZONTAL);
			holder.image=new ImageView(mContext);
			ViewGroup.LayoutParams imageParam=new ViewGroup.LayoutParams(120, 120);
			holder.image.setLayoutParams(imageParam);
			
			holder.name = new TextView(mContext);
			ViewGroup.LayoutParams canAutoDel = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.FILL_PARENT);
			holder.name.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
			holder.name.setTextSize(20);
			holder.name.setLayoutParams(canAutoDel);
			
			((LinearLayout)convertView).addView(holder.image);
			((LinearLayout)convertView).addView(holder.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder3) convertView.getTag();
		}
		String path =mData.get(position).getTopImagePath();
		// For example, a folder "Camera" holding 12 images reads "Camera(12)".
		String name =mData.get(position).getParentName()+"("+mData.get(position).getImageCounts()+")";
		holder.image.setImageBitmap(mBitmapNull);
		// This tag is the key that loadBitmaps passes to findViewWithTag.
		holder.image.setTag(mData.get(position).getTopImagePath());
		holder.name.setText(name);
		return convertView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			loadBitmaps(mFirstVisibleItem, mVisibleItemCount);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mFirstVisibleItem = firstVisibleItem;
		mVisibleItemCount = visibleItemCount;
		if(isFirstEnter && visibleItemCount>0){
			loadBitmaps(firstVisibleItem, visibleItemCount);
			isFirstEnter = false;
		}
	}
	
	private void loadBitmaps(int firstVisibleItem, int visibleItemCount) {
			// Covers exactly the visible range; first 3 and count 5 loads indexes 3 to 7.
			for(int i=firstVisibleItem;i<firstVisibleItem+visibleItemCount;i++){
				String path =mData.get(i).getTopImagePath();
				// Returns null when no row carries this tag, and the task then drops its result in
				// onPostExecute.
				ImageView iv = (ImageView) mListView.findViewWithTag(path);
				ContentResolver resolver = mContext.getContentResolver();
				TaskParam param  = new TaskParam();
				param.setContentResolver(resolver);
				param.setPath(path);
		        ImageLoaderTask loader = new ImageLoaderTask(iv);
		        loader.execute(param);
			}
	}
}
