/*
 * Shows the text of one log file and lets the user share it. onCreate sets up the title bar, where
 * the left button finishes the screen and the right button shares. It then maps the passed file
 * name to its .txt counterpart, reads that file under the passed path and displays the text. Share
 * wraps the loaded text in a Shareinfo and hands it to ShareToFriendViewHelper. The helper's close
 * messages only close the drawer and do not finish the screen.
 */
package com.quanovex.duodianbase.Activity.showlog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.share.ShareMode;
import com.quanovex.duodianbase.Widget.Share.UI.ShareList;
import com.quanovex.duodianbase.Widget.Share.UI.ShareToFriendViewHelper;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.quanovex.duodianbase.obj.Sharemsg;
import com.lib.Tool.Log.LogDebug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class LogDetailActivity extends Activity {
	private TextView mTextView_title;
	private ImageView mImageView_title;
	private LinearLayout mLayout_title_Left;
	private LinearLayout mLayout_title_Right;
	private TextView btnLeft, btnRight;
	private SlidingDrawer tellFriendDrawaer;
	private String pathName;
	private String filename = "";
	private TextView mTextlog;
	private String msg = "";
	public static int MSG_CLOSED = 1;
	/**
	 * Both the shared and the cancelled messages just close the drawer, so the log screen stays
	 * open.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == ShareToFriendViewHelper.MSG_SHARED_CLOSED) {
				tellFriendDrawaer.close();
			} else if (msg.what == ShareToFriendViewHelper.MSG_CANCEL_CLOSED) {
				tellFriendDrawaer.close();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.base_showlog_detail);
		// ini title

		mImageView_title = (ImageView) findViewById(R.id.title_imageView);
		mImageView_title.setVisibility(View.GONE);

		mTextView_title = (TextView) findViewById(R.id.title_textview);
		mTextView_title.setText("LogDetail");
		mTextView_title.setVisibility(View.VISIBLE);

		mLayout_title_Right = (LinearLayout) findViewById(R.id.Layoutright_title_btn);
		mLayout_title_Right.setVisibility(View.VISIBLE);
		btnRight = (TextView) findViewById(R.id.title_button_right);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setBackgroundResource(R.drawable.base_ic_share);
		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogDebug.i("hzy", "Share");
				Share();
			}
		});

		mLayout_title_Left = (LinearLayout) findViewById(R.id.Layoutleft_title_btn);
		mLayout_title_Left.setVisibility(View.VISIBLE);

		btnLeft = (TextView) findViewById(R.id.title_button_left);
		btnLeft.setVisibility(View.VISIBLE);

		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				LogDebug.i("hzy", "back");
			}
		});
		// end title
		mTextlog = (TextView) findViewById(R.id.tv_log);
		tellFriendDrawaer = (SlidingDrawer) findViewById(R.id.tellFriend_drawer);

		Bundle bundle = this.getIntent().getExtras();
		// Without extras or a filename key, the log view stays empty and msg stays "", so a share
		// sends an empty message.
		if (bundle != null) {
			if (bundle.containsKey("filename")) {
				filename = bundle.getString("filename");
				// Replaces the part after the last dot, so "crash.log" becomes "crash.txt". A name
				// with no dot gives index -1, and substring then throws.
				filename = filename.substring(0, filename.lastIndexOf(".")) + ".txt";
				pathName = bundle.getString("path");
				// No separator is inserted, so "/logs/" + "crash.txt" works only because the path
				// ends with one.
				msg = readFileData(pathName + filename);
				mTextlog.setText(msg);
			}
		}
	}

	private void Share() {
		Shareinfo shareinfo = new Shareinfo();
		shareinfo.setSharelogourl(this.getResources().getString(R.string.sharelogo));
		shareinfo.setShareurl(this.getResources().getString(R.string.sharelink));
		// Copies the field before the local Sharemsg named msg shadows it. The same text fills all
		// three language slots.
		String sharemsg = msg;
		Sharemsg msg = new Sharemsg();
		msg.setEn(sharemsg);
		msg.setZh_hans(sharemsg);
		msg.setZh_hant(sharemsg);
		shareinfo.setSharemsg(msg);
		new ShareToFriendViewHelper(btnRight, tellFriendDrawaer, new ShareList(ShareMode.DEFAULT).list_default,
				LogDetailActivity.this, getResources().getString(org.litepal.R.string.app_name), shareinfo, null, mHandler);
	}

	/**
	 * Reads line by line and rejoins the lines with "\n", so every line, including the last, ends
	 * with a newline and "\r\n" endings become "\n". Any exception, such as a missing file, is
	 * printed and the method returns an empty string.
	 */
	public String readFileData(String strFilePath) {
		String content = ""; // 文件内容字符串
		// 打开文件
		File file = new File(strFilePath);
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String line = "";
			StringBuffer sb = new StringBuffer();
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
			reader.close();
			content = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
}
