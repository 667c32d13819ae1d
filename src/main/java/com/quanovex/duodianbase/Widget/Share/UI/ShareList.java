/*
 * Creates the share channel items and distributes them into four public lists, chosen by
 * ShareMode. Each item gets an id, a string and an icon resource, a ShareHelper.Channel and
 * visible set to true. The same instance can sit in several lists. In DEFAULT mode, list_default
 * receives six items in a fixed order, while list_qq, list_wechat and list_tencent receive their
 * channel subsets.
 */
package com.quanovex.duodianbase.Widget.Share.UI;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.share.ShareMode;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.ShareToFriendItem;

import java.util.ArrayList;
import java.util.List;

public class ShareList {

	/**
	 * The lists are filled only by the constructor. They share item instances, so changing an
	 * item's visible flag affects every list that holds it.
	 */
	public List<ShareToFriendItem> list_default = new ArrayList<>();
	public List<ShareToFriendItem> list_wechat = new ArrayList<>();
	public List<ShareToFriendItem> list_qq = new ArrayList<>();
	public List<ShareToFriendItem> list_tencent = new ArrayList<>();

	/**
	 * Worked example for mode QQ: list_default and list_qq become [QQ friend, QZone], list_tencent
	 * becomes [QQ friend], and list_wechat stays empty. For mode WECHAT, list_default, list_wechat
	 * and list_tencent all become [WeChat friend, timeline].
	 */
	public ShareList(ShareMode mode) {

		//QQ好友
		ShareToFriendItem item_friends_QQ = new ShareToFriendItem();
		// Each channel gets a distinct id.
		item_friends_QQ.id = 7001;
		item_friends_QQ.btnName = R.string.shareQQ;
		item_friends_QQ.btnIcon = R.drawable.icon_share_qq_friend;
		item_friends_QQ.type = ShareHelper.Channel.QQ_FRIEND;
		item_friends_QQ.visible = true;
		// CUSTOM admits QQ friend and both WeChat items, but not QZone, email or SMS.
		if (mode == ShareMode.DEFAULT || mode == ShareMode.QQ || mode ==ShareMode.CUSTOM) {
			list_default.add(item_friends_QQ);
			list_qq.add(item_friends_QQ);
			list_tencent.add(item_friends_QQ);
		}
		//微信好友
		ShareToFriendItem item_friends_Wechat = new ShareToFriendItem();
		item_friends_Wechat.id = 1001;
		item_friends_Wechat.btnName = R.string.shareWechatFriend;
		item_friends_Wechat.btnIcon = R.drawable.icon_share_wechat;
		item_friends_Wechat.type = ShareHelper.Channel.WECHAT_FRIEND;
		item_friends_Wechat.visible = true;
		if (mode == ShareMode.DEFAULT || mode == ShareMode.WECHAT || mode ==ShareMode.CUSTOM) {
			list_default.add(item_friends_Wechat);
			list_wechat.add(item_friends_Wechat);
			list_tencent.add(item_friends_Wechat);
		}
		//微信朋友圈
		ShareToFriendItem item_Wechat_Timeline = new ShareToFriendItem();
		item_Wechat_Timeline.id = 5001;
		item_Wechat_Timeline.btnName = R.string.shareWechatTimeline;
		item_Wechat_Timeline.btnIcon = R.drawable.icon_share_wechat_timeline;
		item_Wechat_Timeline.type = ShareHelper.Channel.WECHAT_TIMELINE;
		item_Wechat_Timeline.visible = true;
		if (mode == ShareMode.DEFAULT || mode == ShareMode.WECHAT || mode ==ShareMode.CUSTOM) {
			list_default.add(item_Wechat_Timeline);
			list_wechat.add(item_Wechat_Timeline);
			list_tencent.add(item_Wechat_Timeline);
		}
		//QQ空间
		ShareToFriendItem item_qzone = new ShareToFriendItem();
		item_qzone.id = 6001;
		item_qzone.btnName = R.string.shareQzone;
		item_qzone.btnIcon = R.drawable.icon_share_qzone;
		item_qzone.type = ShareHelper.Channel.QQ_ZONE;
		item_qzone.visible = true;
		// QZone goes into list_default and list_qq but never into list_tencent, unlike QQ friend.
		if (mode == ShareMode.DEFAULT || mode == ShareMode.QQ) {
			list_default.add(item_qzone);
			list_qq.add(item_qzone);
		}
		//Email
		ShareToFriendItem item_mail = new ShareToFriendItem();
		item_mail.id = 4001;
		item_mail.btnName = R.string.shareEmail;
		item_mail.btnIcon = R.drawable.icon_share_email;
		item_mail.type = ShareHelper.Channel.EMAIL;
		item_mail.visible = true;
		// Email and SMS appear only in DEFAULT mode, and only in list_default.
		if (mode == ShareMode.DEFAULT) {
			list_default.add(item_mail);
		}
		//短信
		ShareToFriendItem item_sms = new ShareToFriendItem();
		item_sms.id = 3001;
		item_sms.btnName = R.string.shareSms;
		item_sms.btnIcon = R.drawable.icon_share_sms;
		item_sms.type = ShareHelper.Channel.SMS;
		item_sms.visible = true;
		if (mode == ShareMode.DEFAULT) {
			list_default.add(item_sms);
		}
		//新浪微博
		ShareToFriendItem item_weibo = new ShareToFriendItem();
		item_weibo.id = 2001;
		item_weibo.btnName = R.string.shareSina;
		item_weibo.btnIcon = R.drawable.icon_share_weibo;
		item_weibo.type = ShareHelper.Channel.SINA_WEIBO;
		item_weibo.visible = true;
		if (mode == ShareMode.DEFAULT) {
		}
	}
}
