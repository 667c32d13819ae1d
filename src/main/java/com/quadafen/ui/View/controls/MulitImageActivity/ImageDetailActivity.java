/*
 * Shows a list of image paths full screen in a gallery and lets the user tick images, up to a
 * limit, then returns the tick array. The intent extras supply the paths, the starting index, a
 * boolean flag per image and an optional "can_choose" limit. onCreate calls initMainView first
 * because that method both reads the extras and builds every view in code; the adapter and
 * listeners wired afterwards depend on pathlist, selected and those views. Moving through the
 * gallery syncs the checkbox, the title and the counter, while checkbox changes recount the ticks
 * and undo any tick past maxNum. Both buttons and the back key leave through onFinish.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.ui.View.controls.Ablum.adapter.AlbumAdapter;
import com.quadafen.ui.View.controls.Ablum.control.AlbumGallery;

import java.util.ArrayList;

public class ImageDetailActivity extends Activity {
	/**
	 * Extra keys: callers pass the path list, the start index and the flag array under these
	 * names, and onFinish returns the array under IMAGE_ALL_SELECTED.
	 */
	public static String IMAGE_PATH = "IMAGE_PATH";
	public static String IMAGE_NUM_SHOW = "IMAGE_NUM_SHOW";
	public static String IMAGE_ALL_SELECTED = "IMAGE_ALL_SELECTED";
	private RelativeLayout layout;
	private ArrayList<String> pathlist;
	private int show;
	private boolean[] selected;
	private CheckBox cb;
	private Button finish;
	private Button back;
	private TextView title;
	/**
	 * Fixed ids so the title's LEFT_OF and RIGHT_OF rules can refer to the two buttons.
	 */
	private static int ID_BACK = 7000;
	private static int ID_FINISH = 7001;
	private AlbumAdapter adapter;
	private AlbumGallery mGallery;
	private int selectNum = 0;
	/**
	 * Default limit, which the "can_choose" int extra replaces when it is present.
	 */
	private int maxNum = 15;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, so it is called first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(initMainView());
		ApplicationInfo applicationInfo = this.getApplicationInfo();
		// Looks up the placeholder drawable by name; getIdentifier returns 0 when no drawable of
		// that name exists.
		int resId = getResources().getIdentifier("album_no_pic",
				"drawable", applicationInfo.packageName);
		adapter = new AlbumAdapter(ImageDetailActivity.this, pathlist,
				"cacheFile", resId);
		mGallery.setAdapter(adapter);
		mGallery
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// setChecked fires the change listener only when the state differs, and
						// that listener writes the same value back before recounting.
						cb.setChecked(selected[position]);
						title.setText(getFileName(pathlist.get(position)));
						// Shows a 1-based position; for example, position 2 of 5 images reads
						// "Back3/5".
						back.setText("Back" + (position + 1) + "/"
								+ pathlist.size());
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		mGallery.setSelection(show);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onFinish(Activity.RESULT_CANCELED);
			}
		});
		finish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onFinish(Activity.RESULT_OK);
			}
		});
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Stores the new state for the image currently shown before the recount.
				selected[mGallery.getSelectedItemPosition()] = isChecked;
				selectNum = 0;
				// Recounts the whole array instead of adjusting by one, so the total always
				// matches the flags.
				for (int i = 0; i < selected.length; i++) {
					if(selected[i]){
						selectNum++;
					}
				}
				// With maxNum 15, ticking a 16th image counts 16; the flag is cleared, the count
				// drops back to 15 and the box is unticked again.
				if(selectNum>maxNum){
					selected[mGallery.getSelectedItemPosition()]=false;
					selectNum--;
					Toast.makeText(ImageDetailActivity.this,
							"你最多只能选择" + maxNum + "张图片！", 100).show();
					cb.setChecked(false);
				}
				finish.setText("Finish(" + selectNum + ")");
			}
		});
	}

	public RelativeLayout initMainView() {
		Bundle bundle = getIntent().getExtras();
		// The title below reads pathlist.get(show), so these extras are needed in practice.
		if (bundle != null) {
			pathlist = bundle.getStringArrayList(IMAGE_PATH);
			show = bundle.getInt(IMAGE_NUM_SHOW);
			selected = bundle.getBooleanArray(IMAGE_ALL_SELECTED);
			// Counts the incoming ticks so the Finish label starts with the correct number.
			for (int i = 0; i < selected.length; i++) {
				if (selected[i]) {
					selectNum++;
				}
			}
			maxNum=this.getIntent().getIntExtra("can_choose", maxNum);
		}
		layout = new RelativeLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		layout.setBackgroundColor(Color.BLACK);
		// top
		RelativeLayout topLayout = new RelativeLayout(this);
		topLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 100));
		LayoutParams layoutParms = (LayoutParams) topLayout.getLayoutParams();
		layoutParms.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		back = new Button(this);
		LayoutParams bp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		bp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bp.topMargin = 5;
		back.setLayoutParams(bp);
		back.setId(ID_BACK);
		title = new TextView(this);
		LayoutParams tp = new LayoutParams(LayoutParams.FILL_PARENT, 100);
		// Stretches the title between the back and finish buttons; RelativeLayout resolves these
		// ids at layout time, so finish can be created later.
		tp.addRule(RelativeLayout.LEFT_OF, ID_FINISH);
		tp.addRule(RelativeLayout.RIGHT_OF, ID_BACK);
		title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		title.setTextColor(Color.WHITE);
		title.setLayoutParams(tp);
		title.setText(getFileName(pathlist.get(show)));
		finish = new Button(this);
		finish.setId(ID_FINISH);
		LayoutParams fp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		fp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		fp.topMargin = 5;
		finish.setLayoutParams(fp);
		topLayout.addView(title);
		topLayout.addView(back);
		topLayout.addView(finish);
		topLayout.setBackgroundColor(Color.GRAY);
		finish.setText("Finish(" + selectNum + ")");
		back.setText("Back" + (show) + "/" + pathlist.size());
		// top end

		mGallery = new AlbumGallery(this);
		mGallery.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		mGallery.setFadingEdgeLength(0);
		mGallery.setSpacing(100);
		
		// bottom
		RelativeLayout bottomLayout = new RelativeLayout(this);
		LayoutParams bl = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		bl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLayout.setLayoutParams(bl);
		cb = new CheckBox(this);
		LayoutParams cbp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		cbp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cb.setLayoutParams(cbp);
		cb.setText("Selected");
		bottomLayout.addView(cb);
		bottomLayout.setBackgroundColor(Color.GRAY);
		// bottom end
		
		//透明度
		bottomLayout.getBackground().setAlpha(240);
		topLayout.getBackground().setAlpha(240);

		// Order of addView is drawing order, so the bars are drawn over the full-screen gallery.
		layout.addView(mGallery);
		layout.addView(bottomLayout);
		layout.addView(topLayout);

		return layout;
	}

	public void onFinish(int flag) {
		Intent intent = new Intent();
		// Returns the whole flag array, index-aligned with the path list, for both OK and
		// CANCELED.
		intent.putExtra(IMAGE_ALL_SELECTED, selected);
		setResult(flag, intent);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			onFinish(Activity.RESULT_CANCELED);
			Log.i("zhr", "onback");
		}
		// Consumes every key, but only the back key finishes the activity.
		return true;

	}

	/**
	 * Returns the text between the last '/' and the last '.', so "/sdcard/DCIM/a.jpg" gives "a";
	 * it returns null when either character is missing.
	 */
	public String getFileName(String pathandname) {
		String path = "/";
		String fileType = ".";
		int start = pathandname.lastIndexOf(path);
		int end = pathandname.lastIndexOf(fileType);
		if (start != -1 && end != -1) {
			return pathandname.substring(start + 1, end);
		} else {
			return null;
		}
	}
}
