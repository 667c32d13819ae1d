/*
 * Builds the share-button lists for a ShareMode. Each item holds an id, string and icon resources,
 * a ShareIntentHelper type constant and a visible flag. Items that belong in a mode go both into
 * list_default and into the channel's own list. DEFAULT puts WeChat friend, WeChat timeline, QQ,
 * Qzone, email and SMS into list_default. WECHAT adds the two WeChat items to list_default and
 * list_wechat, and QQ adds QQ and Qzone to list_default and list_qq.
 */
package com.quanovex.duodianbase.Widget.Share;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.share.ShareMode;
import com.quanovex.duodianbase.obj.ShareToFriendItem;

import java.util.ArrayList;
import java.util.List;

public class ShareList {

	public List<ShareToFriendItem> list_default;
	public List<ShareToFriendItem> list_wechat;
	public List<ShareToFriendItem> list_qq;

	public ShareList(ShareMode mode) {
		list_default = new ArrayList<ShareToFriendItem>();
		list_wechat = new ArrayList<ShareToFriendItem>();
		list_qq = new ArrayList<ShareToFriendItem>();
		// The same item object goes into two lists, so changing its visible flag shows in both.
		ShareToFriendItem tempItem = new ShareToFriendItem();
		tempItem.id = 1001;
		tempItem.btnName = R.string.shareWechatFriend;
		tempItem.btnIcon = R.drawable.icon_share_wechat;
		tempItem.type = ShareIntentHelper.WECHATFRIEND;
		tempItem.visible = true;
		// The ArrayLists keep insertion order, so the buttons come out as friend, timeline, QQ,
		// Qzone, email, then SMS.
		if (mode == ShareMode.DEFAULT || mode == ShareMode.WECHAT) {
			list_default.add(tempItem);
			list_wechat.add(tempItem);
		}

		tempItem = new ShareToFriendItem();
		tempItem.id = 5001;
		tempItem.btnName = R.string.shareWechatTimeline;
		tempItem.btnIcon = R.drawable.icon_share_wechat_timeline;
		tempItem.type = ShareIntentHelper.WECHATTIMELINE;
		tempItem.visible = true;
		if (mode == ShareMode.DEFAULT || mode == ShareMode.WECHAT) {
			list_default.add(tempItem);
			list_wechat.add(tempItem);
		}
		/*
		 * QQ
		 */
		tempItem = new ShareToFriendItem();
		tempItem.id = 7001;
		tempItem.btnName = R.string.shareQQ;
		tempItem.btnIcon = R.drawable.icon_share_qq_friend;
		tempItem.type = ShareIntentHelper.QQFRIEND;
		tempItem.visible = true;
		// QQ and Qzone are added only in DEFAULT or QQ mode; list_wechat never gets them.
		if (mode == ShareMode.DEFAULT || mode == ShareMode.QQ) {
			list_default.add(tempItem);
			list_qq.add(tempItem);
		}
		/*
		 * qzone
		 */
		tempItem = new ShareToFriendItem();
		tempItem.id = 6001;
		tempItem.btnName = R.string.shareQzone;
		tempItem.btnIcon = R.drawable.icon_share_qzone;
		tempItem.type = ShareIntentHelper.QZONE;
		tempItem.visible = true;
		if (mode == ShareMode.DEFAULT || mode == ShareMode.QQ) {
			list_default.add(tempItem);
			list_qq.add(tempItem);
		}
		tempItem = new ShareToFriendItem();
		tempItem.id = 4001;
		tempItem.btnName = R.string.shareEmail;
		tempItem.btnIcon = R.drawable.icon_share_email;
		tempItem.type = ShareIntentHelper.EMAIL;
		tempItem.visible = true;
		// Email and SMS appear only in DEFAULT mode and never in a channel list.
		if (mode == ShareMode.DEFAULT) {
			list_default.add(tempItem);
		}

		tempItem = new ShareToFriendItem();
		tempItem.id = 3001;
		tempItem.btnName = R.string.shareSms;
		tempItem.btnIcon = R.drawable.icon_share_sms;
		tempItem.type = ShareIntentHelper.SMS;
		tempItem.visible = true;
		if (mode == ShareMode.DEFAULT) {
			list_default.add(tempItem);
		}

		tempItem = new ShareToFriendItem();
		tempItem.id = 2001;
		tempItem.btnName = R.string.shareSina;
		tempItem.btnIcon = R.drawable.icon_share_weibo;
		tempItem.type = ShareIntentHelper.SINAWEIBO;
		tempItem.visible = true;
		if (mode == ShareMode.DEFAULT) {
		}
	}
}
