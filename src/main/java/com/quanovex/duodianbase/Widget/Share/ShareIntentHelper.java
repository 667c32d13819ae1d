/*
 * Shares a Shareinfo's simplified-Chinese message to the channel named by one of the public type
 * constants. startIntent dispatches on that type. Both WeChat types hand the share data and
 * callback to WXEntryActivity through its static fields and launch it. QQ and Qzone go through the
 * Tencent SDK with listeners that may add points on completion, and Weibo sends a text message
 * through WeiboShareSDK. Email and SMS start system activities and may add points once those
 * start. Afterward, a known type with no caught launch error posts MSG_SHARED_CLOSED to the
 * handler; otherwise the error message is shown as a toast.
 */
package com.quanovex.duodianbase.Widget.Share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quadafen.DuoDian.wxapi.WXEntryActivity;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.lib.Tool.Log.LogDebug;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareIntentHelper {

	public static final String WECHATFRIEND = "wechatFriend";
	public static final String WECHATTIMELINE = "wechatTimeline";
	public static final String QQFRIEND = "qqfriend";
	public static final String QZONE = "qzone";
	public static final String EMAIL = "email";
	public static final String SMS = "sms";
	public static final String SINAWEIBO = "sina";
	/*
	 * 腾讯QQ分享接口
	 */
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private Tencent tencent;
	/*
	 * 新浪分享接口
	 */
	public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
	private IWeiboShareAPI mWeiboShareAPI;

	private Context mContext;
	private String title;
	private Shareinfo shareinfo;
	private String shareMsg;
	private Intent mIntent;
	/**
	 * Read only as the Qzone req_type; nothing here changes it from 1.
	 */
	private int shareType = 1;
	// 错误对话框提示信息
	private String errorMessage;
	// 是否出现 no such handler error flag
	private boolean errorFlag = false;

	// 消息常量
	public static int MSG_CANCEL_CLOSED = 1;
	/**
	 * startIntent sends MSG_SHARED_CLOSED after a dispatched share; this class never sends
	 * MSG_CANCEL_CLOSED.
	 */
	public static int MSG_SHARED_CLOSED = 2;
	private Handler mHandler;
	private WXEntryActivity.IWXCallback mWXCallback;

	/**
	 * 分享结束后通过handler通知
	 */
	public ShareIntentHelper(Context context, String title, Shareinfo shareinfo, String errorMessage, Handler handler) {
		mContext = context;
		this.title = title;
		this.shareinfo = shareinfo;
		this.errorMessage = errorMessage;
		// The field is always null in a new object, so this always creates a Tencent instance; QQ
		// and Qzone sharing needs this constructor.
		if (tencent == null) {
			tencent = Tencent.createInstance(QQ_APP_ID, mContext.getApplicationContext());
		}
		mHandler = handler;
	}

	/**
	 * 微信分享结果通过iwxCallback回调
	 */
	public ShareIntentHelper(Context context, String title, Shareinfo shareinfo, String errorMessage, WXEntryActivity.IWXCallback iwxCallback) {
		mContext = context;
		this.title = title;
		this.shareinfo = shareinfo;
		this.errorMessage = errorMessage;

		// Only this constructor sets the WeChat callback; mHandler stays null, so no close message
		// is sent.
		mWXCallback = iwxCallback;

	}

	public void startIntent(String type) {

		// This local shadows the field; the field is assigned only on success, near the end of the
		// method.
		Intent mIntent = new Intent(android.content.Intent.ACTION_SEND);
		// The simplified-Chinese text is the message body for every channel.
		shareMsg = shareinfo.getSharemsg().getZh_hans();

		/*
		 * 微信分享
		 */
		if (type.equals(WECHATFRIEND) || type.equals(WECHATTIMELINE)) {
			Intent intent = new Intent();
			intent.setClass(mContext, WXEntryActivity.class);
			// 1002 is passed for the friend share and 1003 for the timeline share, under the
			// FROM_TYPE_KEY extra.
			int fromType = 1002;
			if (type.equals(WECHATFRIEND)) {
				fromType = 1002;
			} else if (type.equals(WECHATTIMELINE)) {
				fromType = 1003;
			}


			// These are static fields, so the most recent call supplies what the launched activity
			// reads.
			WXEntryActivity.mShareinfo = shareinfo;
			WXEntryActivity.mIWXCallback = mWXCallback;

			intent.putExtra("FROM_TYPE_KEY", fromType);
			mContext.startActivity(intent);
		}

		/*
		 * QQ分享
		 */
		if (type.equals(QQFRIEND)) {
			final Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", title);
			params.putString("summary", shareMsg);
			params.putString("targetUrl", shareinfo.getShareurl());
			params.putString("imageUrl", shareinfo.getSharelogourl());
			// mContext must be an Activity, or this cast throws ClassCastException.
			tencent.shareToQQ((Activity) mContext, params, new IUiListener() {
				@Override
				public void onCancel() {
				}

				@Override
				public void onError(UiError e) {
					ToastUtil.makeText(mContext, e.errorMessage, 1000)
							.show();

				}

				@Override
				public void onComplete(Object response) {
					LogDebug.i("ShareIntentHelper", "QQFriend_onComplete");
					// Points are added only on completion and only when mission 3 is available;
					// the codes are "10" for QQ, "11" for Qzone, "12" for email and "13" for SMS.
					if (CreditManagement.getInstance().checkMission(3)) {
						LogDebug.i("ShareIntentHelper", "QQFriend_checkMission_addPoints_isable");
						CreditManagement.getInstance().AddPoints(mContext, "10");
					}
				}
			});
		}
		if (type.equals(QZONE)) {

			final Bundle params = new Bundle();
			params.putInt("req_type", shareType);
			params.putString("title", title);
			params.putString("summary", shareMsg);
			params.putString("targetUrl", shareinfo.getShareurl());
			// Qzone takes the image as a list, here holding one logo URL.
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(shareinfo.getSharelogourl());
			params.putStringArrayList("imageUrl", imageUrls);

			tencent.shareToQzone((Activity) mContext, params, new IUiListener() {
				@Override
				public void onCancel() {
				}

				@Override
				public void onError(UiError e) {
					ToastUtil.makeText(mContext, e.errorMessage, 1000)
							.show();

				}

				@Override
				public void onComplete(Object response) {
					if (CreditManagement.getInstance().checkMission(3)) {
						CreditManagement.getInstance().AddPoints(mContext, "11");
					}
				}
			});
		}

		/**
		 * 新浪分享
		 */
		if (type.equals(SINAWEIBO)) {
			// The API is created and registered again on every Weibo share, and the message
			// carries only the text.
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, SINA_APP_KEY);
			mWeiboShareAPI.registerApp();
			TextObject textObject = new TextObject();
			textObject.text = shareMsg;
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			weiboMessage.textObject = textObject;
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// The current time in milliseconds serves as the transaction id.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			mWeiboShareAPI.sendRequest(((Activity) mContext), request);
		}

		/**
		 * 邮箱
		 */
		if (type.equals(EMAIL)) {

			mIntent.setType("message/rfc822");
			Intent.createChooser(mIntent, "Choose Email Client");
			mIntent.putExtra(Intent.EXTRA_EMAIL, "");
			mIntent.putExtra(Intent.EXTRA_SUBJECT, title);
			mIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
			// An exception such as ActivityNotFoundException sets errorFlag, which leads to the
			// toast instead of the close message.
			try {
				mContext.startActivity(mIntent);
				// Here points follow a successful launch, not a confirmed send.
				if (CreditManagement.getInstance().checkMission(3)) {
					CreditManagement.getInstance().AddPoints(mContext, "12");
				}
			} catch (Exception e) {
				errorFlag = true;
			}


		}
		/**
		 * 短信
		 */
		if (type.equals(SMS)) {
			try {
				Uri uri = Uri.parse("smsto:");
				// Reassigns the local intent to an SMS compose intent with an empty recipient.
				mIntent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
				mIntent.putExtra("sms_body", shareMsg);
				mContext.startActivity(mIntent);
				if (CreditManagement.getInstance().checkMission(3)) {
					CreditManagement.getInstance().AddPoints(mContext, "13");
				}
			} catch (Exception e) {
				errorFlag = true;
			}
		}

		/**
		 *
		 * 判断其他类型是否可用，如可用关闭
		 */
		if (isWorkable(type) && !errorFlag) {
			this.mIntent = mIntent;
			Message msg = new Message();
			msg.what = ShareIntentHelper.MSG_SHARED_CLOSED;
			if (mHandler != null)
				mHandler.sendMessage(msg);
		} else {
			errorFlag = false;
			// The toast length passed to ToastUtil is 100.
			ToastUtil.makeText(mContext, errorMessage, 100)
					.show();
		}
	}

	/**
	 * 判断用不用关闭dialog
	 */
	public boolean isWorkable(String type) {
		return type.equals(SINAWEIBO) || type.equals(WECHATFRIEND) || type.equals(WECHATTIMELINE) || type.equals(EMAIL) || type.equals(SMS) || type.equals(QZONE) || type.equals(QQFRIEND);
	}

	/**
	 * 获取应用名称
	 */
	public String getApplicationName() {
		// Reads this package's label through the application context's PackageManager.
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = mContext.getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName =
				(String) packageManager.getApplicationLabel(applicationInfo);
		return applicationName;
	}
}
