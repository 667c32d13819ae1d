/*
 * Shares NewShareInfo content to a WeChat chat. Each share method wraps the content in the
 * matching WeChat media object inside a WXMediaMessage. Text goes straight to configureReq and
 * callWechat, while the other types go through checkThumbAndCall. When an image URL is present,
 * callWechatWithThumb downloads the bitmap on an IO thread, falls back to a bundled icon, and
 * shrinks it into a thumbnail on the main thread before sending; otherwise the message is sent
 * without a thumbnail. Sending stores the request and this object in static fields of
 * WXEntryActivity and then starts that activity.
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

/**
 * 类描述：微信好友分享类（分享到对话）
 *
 */
public class ShareToWechatFriends extends BaseWechatShare {

    @Override
    protected void shareText() {
        WXTextObject textObj = new WXTextObject();
        textObj.text = mInfo.getContentText();

        WXMediaMessage msg = generateMsg(textObj);
        // Text shares skip the thumbnail step, so the request is sent within this call.
        msg.description = mInfo.getContentText();

        //配置执行微信发送请求所需要用到的参数
        configureReq(msg, "text");
        //激活微信客户端界面
        callWechat();
    }

    @Override
    protected void shareImage() {
        WXImageObject imageObj = new WXImageObject();
        // The URL is stored as the image path for now; if the download below succeeds, the image
        // bytes replace it.
        imageObj.imagePath = mInfo.getImageUrl();

        //设置缩略图并完成实际的分享功能
        checkThumbAndCall(generateMsg(imageObj), "img");
    }

    @Override
    protected void shareMusic() {
        WXMusicObject musicObj = new WXMusicObject();
        musicObj.musicUrl = mInfo.getAudioUrl();

        WXMediaMessage msg = generateMsg(musicObj);
        msg.title = mInfo.getTitle();
        msg.description = mInfo.getContentText();

        //设置缩略图并完成实际的分享功能
        checkThumbAndCall(msg, "music");
    }

    @Override
    protected void shareVideo() {
        WXVideoObject videoObj = new WXVideoObject();
        videoObj.videoUrl = mInfo.getVideoUrl();

        WXMediaMessage msg = generateMsg(videoObj);
        msg.title = mInfo.getTitle();
        msg.description = mInfo.getContentText();

        //设置缩略图并完成实际的分享功能
        checkThumbAndCall(msg, "video");
    }

    @Override
    protected void shareWebPage() {
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = mInfo.getUrl();

        WXMediaMessage msg = generateMsg(webObj);
        msg.title = mInfo.getTitle();
        msg.description = mInfo.getContentText();

        //设置缩略图并完成实际的分享功能
        checkThumbAndCall(msg, "webpage");
    }

    /**
     * 分享小程序
     */
    @Override
    protected void shareWXMiniProgramObject() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.userName = mInfo.getUsername();//小程序原始id
        miniProgramObj.path = mInfo.getPath();
        //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        miniProgramObj.webpageUrl = mInfo.getUrl();
        // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = mInfo.getWxmtype();
        // 正式版:0，测试版:1，体验版:2
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // Unlike the other types, the description comes from getDescription, and the transaction
        // tag below reuses "webpage".
        msg.title = mInfo.getTitle();
        msg.description = mInfo.getDescription();

        //设置缩略图并完成实际的分享功能
        checkThumbAndCall(msg, "webpage");
    }

    /**
     * 设置缩略图并完成实际的分享功能
     */
    private void checkThumbAndCall(WXMediaMessage msg, String type) {
        // The thumbnail source is the info's image URL whatever the media type, and a URL that
        // NullUtils.isNull rejects skips the download entirely.
        if (isHaveImage(mInfo.getImageUrl())) {
            //如果有缩略图，那么需要下载缩略图并限制缩略图最大尺寸
            callWechatWithThumb(msg, type);
        } else {
            //配置执行微信发送请求所需要用到的参数
            configureReq(msg, type);
            //激活微信客户端界面
            callWechat();
        }
    }

    /**
     * 是否有缩略图
     */
    protected boolean isHaveImage(String imageUrl) {
        return !NullUtils.isNull(imageUrl);
    }

    /**
     * 将Bitmap下载出来，压缩好，然后调用微信分享，(涉及下载，放在后台线程跑)
     */
    private void callWechatWithThumb(final WXMediaMessage msg, final String type) {
        // Downloading and decoding run on Schedulers.io() because they touch the network, while
        // the subscriber actions run on the main thread.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                LogDebug.i("ShareToWechatFriends", "fetchBitmap()--->imageUrl: " + mInfo.getImageUrl());
                try {
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapUtil.fetchBitmap(mInfo.getImageUrl());
                        // For image shares the downloaded bytes replace imagePath, so the message
                        // carries the image data instead of the URL.
                        if (bitmap != null && msg.mediaObject instanceof WXImageObject) {
                            ((WXImageObject) msg.mediaObject).imageData = BitmapUtil.bitmapToByteArray(bitmap);
                            ((WXImageObject) msg.mediaObject).imagePath = null;
                        }
                    } catch (Exception e) {
                        // Download failures are swallowed here so that the bundled icon below can
                        // stand in.
                        e.printStackTrace();
                    }
                    //网络图片无效或没网络连接时，使用默认图片
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.about_icon);
                    }
                    // If the fallback decode also gives null, nothing is emitted and neither
                    // subscriber action runs.
                    if (bitmap != null) {
                        LogDebug.i("ShareToWechatFriends", "Bitmap下载完成: 宽x高=" + bitmap.getWidth() +
                                "x" + bitmap.getHeight() + ",大小:" + BitmapUtil.bitmapToByteArray(bitmap).length
                                + "字节");
                        subscriber.onNext(bitmap);
                        subscriber.onCompleted();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Errors still reach the error action below, which sends the message without a
                    // thumbnail.
                    subscriber.onError(e);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            // This action runs on the main thread because of observeOn, so mReq is filled and the
            // activity is started there.
            @Override
            public void call(Bitmap bitmap) {
                //设置限制字节大小的缩略图字节到要发送的数据
                insertThumb(msg, bitmap);
                //配置执行微信发送请求所需要用到的参数
                configureReq(msg, type);
                //激活微信客户端界面
                callWechat();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                //配置执行微信发送请求所需要用到的参数
                configureReq(msg, type);
                //激活微信客户端界面
                callWechat();
            }
        });
    }

    /**
     * Every type except the mini program uses this; the mini program builds its message through
     * the WXMediaMessage constructor.
     */
    private WXMediaMessage generateMsg(WXMediaMessage.IMediaObject mediaObject) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mediaObject;
        return msg;
    }

    /**
     * 设置缩略图字节到要发送的数据
     */
    private void insertThumb(WXMediaMessage msg, Bitmap bitmap) {
        if (bitmap != null) {
            LogDebug.i("ShareToWechatFriends", "转化前图片getByteCount: " + bitmap.getByteCount());
            LogDebug.i("ShareToWechatFriends", "转化前图片Bytes大小: " + BitmapUtil.bitmapToByteArray(bitmap).length);

            //限制缩略图最大宽高
            Bitmap thumbBitmap = bitmap;
            // Scaling keeps the aspect ratio by fixing the height at 215. For example, a 1080x720
            // image becomes 1080*215/720 = 322 by 215, so a wide image can stay wider than 215.
            if (bitmap.getWidth() > THUMBNAIL_PIXEL_SIZE || bitmap.getHeight() > THUMBNAIL_PIXEL_SIZE) {
                thumbBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * THUMBNAIL_PIXEL_SIZE) / bitmap.getHeight(), THUMBNAIL_PIXEL_SIZE, true);

            }
            LogDebug.i("ShareToWechatFriends", "转化后图片getByteCount: " + thumbBitmap.getByteCount());
            LogDebug.i("ShareToWechatFriends", "转化后图片Bytes大小: " + BitmapUtil.bitmapToByteArray(thumbBitmap).length);

            //限制(哪怕是压缩质量后的)图片字节大小
            Bitmap qualityCompressBitmap = BitmapUtil.compressBitmapQuality(thumbBitmap, THUMBNAIL_BYTES_SIZE);
            LogDebug.i("ShareToWechatFriends", "质量压缩后图片getByteCount: " + qualityCompressBitmap.getByteCount());
            LogDebug.i("ShareToWechatFriends", "质量压缩后图片Bytes大小: " +
                    BitmapUtil.bitmapToByteArray(qualityCompressBitmap).length);

            //再对质量压缩后的图片进行采样率压缩
            Bitmap reallyCompressBitmap = BitmapUtil.compressBitmapSamplingRate(qualityCompressBitmap, THUMBNAIL_BYTES_SIZE);
            // The bitmap goes through quality compression and then sampling-rate compression, each
            // given THUMBNAIL_BYTES_SIZE (32 KB) as its limit. The bytes of the result become the
            // thumbnail.
            msg.thumbData = BitmapUtil.bitmapToByteArray(reallyCompressBitmap);
            LogDebug.i("ShareToWechatFriends", "采样率压缩后图片Bitmap宽高: " + reallyCompressBitmap.getWidth() + "x" + reallyCompressBitmap.getHeight());
            LogDebug.i("ShareToWechatFriends", "采样率压缩后图片getByteCount: " + reallyCompressBitmap.getByteCount());
            LogDebug.i("ShareToWechatFriends", "采样率压缩后图片Bytes大小: " + msg.thumbData.length);

            // Only this final bitmap is recycled, after its bytes have been copied into thumbData.
            reallyCompressBitmap.recycle();
        }
    }

    /**
     * 配置执行微信发送请求所需要用到的参数
     */
    private void configureReq(WXMediaMessage msg, String type) {
        // Every call overwrites the one shared mReq, so the last configured message is what
        // callWechat sends; WXSceneSession targets a chat rather than Moments.
        mReq.scene = SendMessageToWX.Req.WXSceneSession;//分享到对话
        mReq.message = msg;
        mReq.transaction = buildTransaction(type);
    }

    /**
     * 激活微信客户端界面
     */
    private void callWechat() {
        //激活微信客户端界面
        Intent intent = new Intent();
        intent.setClass(mContext, WXEntryActivity.class);
        // Both static fields are set before startActivity, so WXEntryActivity finds the request
        // and has this object as the callback whose onResult reports the outcome.
        WXEntryActivity.mReq = mReq;
        WXEntryActivity.mIWXCallback = this;
        mContext.startActivity(intent);
    }
}
