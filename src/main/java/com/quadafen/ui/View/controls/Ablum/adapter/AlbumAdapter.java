/*
 * Feeds picture paths to a Gallery. getView reuses a page view when it is given one. It decodes
 * the page's file every time, with no cache, using a power-of-two sample size chosen from the
 * screen size. It then puts the bitmap, the fallback drawable or nothing into the MyImageView.
 */
package com.quadafen.ui.View.controls.Ablum.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.quadafen.ui.View.controls.Ablum.control.MyImageView;

import java.util.ArrayList;

/**
 * Pages of the album gallery: one zoomable MyImageView per picture path, decoded to about the
 * screen size. A picture that cannot be read shows the noPicResId drawable.
 */
public class AlbumAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> mPathList;
	private int mNoPicResId;

	/**
	 * Held in each page's tag; AlbumGallery reads the image from it.
	 */
	public static class ViewHolder {
		public ImageView img;
	}

	/**
	 * @param cacheFile name of the album library's cache folder; pictures are decoded straight
	 *                  from their files here, so it is not used
	 */
	public AlbumAdapter(Context context, ArrayList<String> pathList, String cacheFile, int noPicResId) {
		mContext = context;
		mPathList = pathList;
		mNoPicResId = noPicResId;
	}

	@Override
	public int getCount() {
		return mPathList.size();
	}

	@Override
	public String getItem(int position) {
		return mPathList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			holder.img = new MyImageView(mContext);
			holder.img.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			convertView = holder.img;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Bitmap bitmap = decode(getItem(position));
		if (bitmap != null) {
			holder.img.setImageBitmap(bitmap);
		} else if (mNoPicResId != 0) {
			holder.img.setImageResource(mNoPicResId);
		} else {
			// Reached when decoding failed and the fallback id is 0; clearing the image keeps a
			// recycled page from showing its previous picture.
			holder.img.setImageDrawable(null);
		}
		return convertView;
	}

	private Bitmap decode(String path) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while halving again would still leave the width or the height at or
		// above the screen's, so each side ends below twice the screen size. Example: a 4000x3000
		// file on a 1080x1920 screen gives 2 (2000 >= 1080), then 1000 and 750 are both too small,
		// so it decodes at 2000x1500. An unreadable file reports -1 sizes, stays at 1 and decodes
		// to null.
		while (options.outWidth / (sample * 2) >= dm.widthPixels || options.outHeight / (sample * 2) >= dm.heightPixels) {
			sample *= 2;
		}
		options.inSampleSize = sample;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
