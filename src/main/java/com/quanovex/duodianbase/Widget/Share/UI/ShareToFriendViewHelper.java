/*
 * Fills a share drawer: the constructor puts one ShareChildView, built from the item list and
 * share info, into the drawer's pager area, sets the dot indicator to a single page and wires the
 * cancel button. Cancel either posts MSG_CANCEL_CLOSED to the caller's handler or, when there is
 * none, animates the drawer shut itself.
 */
package com.quanovex.duodianbase.Widget.Share.UI;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SlidingDrawer;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.obj.ShareToFriendItem;
import com.quanovex.duodianbase.obj.Shareinfo;

import java.util.List;

/**
 * 把分享按钮（ShareChildView）放进抽屉的 viewpager 区域，取消按钮向 handler 发送 MSG_CANCEL_CLOSED。
 * 抽屉由调用方打开；点击按钮后的分享由 ShareToFriendAdapter 完成。
 */
public class ShareToFriendViewHelper {

	// 消息常量，与 ShareIntentHelper 相同
	public static final int MSG_CANCEL_CLOSED = 1;
	public static final int MSG_SHARED_CLOSED = 2;

	/**
	 * Kept as fields so the cancel listener can reach them after the constructor returns.
	 */
	private SlidingDrawer mDrawer;
	private Handler mHandler;

	/**
	 * @param anchor       触发分享的视图
	 * @param drawer       分享抽屉，内容里有 viewpager、more_pageControl 和 cancel
	 * @param list         分享按钮
	 * @param activity     分享所在的Activity
	 * @param title        分享标题
	 * @param shareinfo    分享内容
	 * @param errorMessage 分享失败时的提示，可为null
	 * @param handler      接收关闭消息，可为null
	 */
	public ShareToFriendViewHelper(View anchor, SlidingDrawer drawer, List<ShareToFriendItem> list, Activity activity,
			String title, Shareinfo shareinfo, String errorMessage, Handler handler) {
		mDrawer = drawer;
		mHandler = handler;
		View content = drawer.getContent();

		ViewGroup pager = (ViewGroup) content.findViewById(R.id.viewpager);
		// Clearing first keeps a reused drawer from holding two share grids.
		pager.removeAllViews();
		pager.addView(new ShareChildView(activity, list, title, shareinfo, handler));

		PageControlView pageControl = (PageControlView) content.findViewById(R.id.more_pageControl);
		// There is one page, so the indicator is generated with index 0 as current.
		pageControl.setCount(1);
		pageControl.generatePageControl(0);

		content.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 有 handler 时由调用方关闭抽屉或界面
				if (mHandler != null) {
					Message msg = new Message();
					msg.what = MSG_CANCEL_CLOSED;
					mHandler.sendMessage(msg);
				} else {
					mDrawer.animateClose();
				}
			}
		});
	}
}
