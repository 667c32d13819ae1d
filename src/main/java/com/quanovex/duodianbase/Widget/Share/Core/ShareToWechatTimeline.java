/*
 * Builds a WeChat share request for the timeline scene for text, image, music, video, web page and
 * mini program content, then hands it to WXEntryActivity. Each share method wraps its content in a
 * media object and fills title and description from mInfo. All but text then go through
 * checkThumbAndCall. With an image URL, the image is fetched off the main thread, shrunk into a
 * thumbnail and attached before sending; without one, the request is sent at once. Every path
 * writes into the shared mReq and publishes it, with this object as callback, through static
 * fields of WXEntryActivity before starting it, so configureReq must run before callWechat.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quadafen.DuoDian.R;
import com.quadafen.DuoDian.wxapi.WXEntryActivity;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShareToWechatTimeline extends BaseWechatShare {

	/**
	 * Tag prefixed to every log line written by this class.
	 */
	private static final String TAG = "ShareToWechatTimeline";

	@Override
	protected void shareText() {
		WXTextObject textObj = new WXTextObject();
		textObj.text = mInfo.getContentText();
		WXMediaMessage msg = generateMsg(textObj);
		// Text shares never attach a thumbnail, even when mInfo has an image URL, because they
		// skip checkThumbAndCall.
		msg.description = mInfo.getContentText();
		configureReq(msg, "text");
		callWechat();
	}

	@Override
	protected void shareImage() {
		WXImageObject imgObj = new WXImageObject();
		// Starts as the URL; if callWechatWithThumb later fetches the bitmap, this path is
		// replaced by the image bytes.
		imgObj.imagePath = mInfo.getImageUrl();
		checkThumbAndCall(generateMsg(imgObj), "img");
	}

	@Override
	protected void shareMusic() {
		WXMusicObject musicObj = new WXMusicObject();
		musicObj.musicUrl = mInfo.getAudioUrl();
		WXMediaMessage msg = generateMsg(musicObj);
		msg.title = mInfo.getTitle();
		msg.description = mInfo.getContentText();
		checkThumbAndCall(msg, "music");
	}

	@Override
	protected void shareVideo() {
		WXVideoObject videoObj = new WXVideoObject();
		videoObj.videoUrl = mInfo.getVideoUrl();
		WXMediaMessage msg = generateMsg(videoObj);
		msg.title = mInfo.getContentText();
		msg.description = mInfo.getContentText();
		checkThumbAndCall(msg, "video");
	}

	@Override
	protected void shareWebPage() {
		WXWebpageObject webObj = new WXWebpageObject();
		webObj.webpageUrl = mInfo.getUrl();
		WXMediaMessage msg = generateMsg(webObj);
		msg.title = mInfo.getContentText();
		msg.description = mInfo.getContentText();
		checkThumbAndCall(msg, "webpage");
	}

	@Override
	protected void shareWXMiniProgramObject() {
		WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
		// Unlike the other methods, the message is built with the media object passed to its
		// constructor, and its id and page path are fixed literals.
		miniProgramObj.userName = "YOUR_MINIPROGRAM_USERNAME";  //小程序原始id
		miniProgramObj.path = "/pages/media";            //小程序页面路径
		WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
		msg.title = mInfo.getTitle();    //小程序消息title
		msg.description = mInfo.getContentText();
		checkThumbAndCall(msg, "webpage");
	}

	/**
	 * Returns a message holding only the media object; callers set title and description
	 * afterwards.
	 */
	private WXMediaMessage generateMsg(WXMediaMessage.IMediaObject msgObj) {
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = msgObj;
		return msg;
	}

	/**
	 * The branch depends on mInfo's image URL, not on the message. A present URL makes the share
	 * asynchronous, finishing later on the main thread.
	 */
	private void checkThumbAndCall(WXMediaMessage msg, String type) {
		if (isHaveImage(mInfo.getImageUrl())) {
			callWechatWithThumb(msg, type);
		} else {
			configureReq(msg, type);
			callWechat();
		}
	}

	/**
	 * Protected so a subclass can change when a thumbnail fetch is attempted.
	 */
	protected boolean isHaveImage(String imgUrl) {
		return !NullUtils.isNull(imgUrl);
	}

	/**
	 * The fetch runs on the io scheduler and the result is observed on the main thread, where the
	 * thumbnail is attached and the activity started. If the fetch throws, the error handler only
	 * logs, so no share is launched.
	 */
	private void callWechatWithThumb(final WXMediaMessage msg, final String type) {
		Observable
				.create(new Observable.OnSubscribe<Bitmap>() {
					@Override
					public void call(Subscriber<? super Bitmap> subscriber) {
						LogDebug.i(TAG, "fetchBitmap()--->imageUrl: " + mInfo.getImageUrl());
						try {
							Bitmap bitmap = BitmapUtil.fetchBitmap(mInfo.getImageUrl());
							// For image shares, the downloaded bytes replace the path, so the
							// request carries the image data itself.
							if (bitmap != null && msg.mediaObject instanceof WXImageObject) {
								((WXImageObject) msg.mediaObject).imageData = BitmapUtil.bitmapToByteArray(bitmap);
								((WXImageObject) msg.mediaObject).imagePath = null;
							}
							// A failed fetch falls back to the bundled about_icon drawable, so the
							// share still goes out with a default thumbnail. The image object then
							// keeps its path.
							if (bitmap == null) {
								LogDebug.i(TAG, "fetchBitmap()--->null ");
								bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.about_icon);
							}
							// If even the fallback decode yields null, nothing is emitted and the
							// share does not start.
							if (null != bitmap) {
								LogDebug.i(TAG, "Bitmap下载完成: 宽x高=" + bitmap.getWidth() + "x" + bitmap.getHeight() +
										",大小:" + BitmapUtil.bitmapToByteArray(bitmap).length + "字节");
								subscriber.onNext(bitmap);
								subscriber.onCompleted();
							}
						} catch (Throwable e) {
							LogDebug.i(TAG, "fetchBitmap()--->error: " + e.toString());
							e.printStackTrace();
							subscriber.onError(e);
							subscriber.onCompleted();
						}
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Bitmap>() {
					@Override
					public void call(Bitmap bitmap) {
						// Runs on the main thread, because startActivity is called from
						// callWechat.
						insertThumb(msg, bitmap);
						configureReq(msg, type);
						callWechat();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogDebug.i(TAG, "callWechatWithThumb()--->error: " + throwable.toString());
					}
				});
	}

	/**
	 * A null bitmap leaves thumbData unset. Otherwise the bitmap is scaled down, passed through
	 * quality compression and then sampling-rate compression, each with a limit of 32768 (32 ×
	 * 1024), and the final bytes become thumbData.
	 */
	private void insertThumb(WXMediaMessage msg, Bitmap bitmap) {
		if (null == bitmap) {
			return;
		}
		LogDebug.i(TAG, "转化前图片getByteCount: " + bitmap.getByteCount());
		LogDebug.i(TAG, "转化前图片Bytes大小: " + BitmapUtil.bitmapToByteArray(bitmap).length);
		// Either side over 215 forces an exact 215x215 result without keeping the aspect ratio.
		// For example, 430x215 becomes 215x215, while 200x100 is left unscaled.
		if (bitmap.getWidth() > 215 || bitmap.getHeight() > 215) {
			bitmap = Bitmap.createScaledBitmap(bitmap, 215, 215, true);
		}
		LogDebug.i(TAG, "转化后图片getByteCount: " + bitmap.getByteCount());
		LogDebug.i(TAG, "转化后图片Bytes大小: " + BitmapUtil.bitmapToByteArray(bitmap).length);
		Bitmap bitmap2 = BitmapUtil.compressBitmapQuality(bitmap, 32768L);
		LogDebug.i(TAG, "质量压缩后图片getByteCount: " + bitmap2.getByteCount());
		LogDebug.i(TAG, "质量压缩后图片Bytes大小: " + BitmapUtil.bitmapToByteArray(bitmap2).length);
		Bitmap bitmap3 = BitmapUtil.compressBitmapSamplingRate(bitmap2, 32768L);    //采样率压缩
		msg.thumbData = BitmapUtil.bitmapToByteArray(bitmap3);
		LogDebug.i(TAG, "采样率压缩后图片Bitmap宽高: " + bitmap3.getWidth() + "x" + bitmap3.getHeight());
		LogDebug.i(TAG, "采样率压缩后图片getByteCount: " + bitmap3.getByteCount());
		LogDebug.i(TAG, "采样率压缩后图片Bytes大小: " + msg.thumbData.length);

		// The final bitmap is recycled once its encoded bytes sit in thumbData.
		bitmap3.recycle();
	}

	/**
	 * The scene is always timeline. Only the transaction tag differs by share kind, through
	 * buildTransaction(type).
	 */
	private void configureReq(WXMediaMessage msg, String type) {
		mReq.scene = SendMessageToWX.Req.WXSceneTimeline;
		mReq.message = msg;
		mReq.transaction = buildTransaction(type);
	}

	/**
	 * The request and callback are handed over through static fields, so they must be assigned
	 * before startActivity for the launched activity to find them.
	 */
	private void callWechat() {
		Intent intent = new Intent();
		intent.setClass(mContext, WXEntryActivity.class);
		WXEntryActivity.mReq = mReq;
		WXEntryActivity.mIWXCallback = this;
		mContext.startActivity(intent);
	}
}
