/*
 * SMS channel: each type passes its link, or none for plain text, to send, which places text and
 * link in the sms_body extra of an smsto SENDTO intent, starts it, reports the result and recycles
 * the share helper.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.content.Intent;
import android.net.Uri;

import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

/**
 * 类描述：短信分享类，把内容和链接交给系统短信应用（ACTION_SENDTO smsto:），收件人由用户填写
 *
 */
public class ShareToSms extends BaseShare {

    @Override
    protected void shareText() {
        send(null);
    }

    @Override
    protected void shareImage() {
        send(mInfo.getImageUrl());
    }

    @Override
    protected void shareMusic() {
        send(mInfo.getAudioUrl());
    }

    @Override
    protected void shareVideo() {
        send(mInfo.getVideoUrl());
    }

    @Override
    protected void shareWebPage() {
        send(mInfo.getUrl());
    }

    @Override
    protected void shareWXMiniProgramObject() {
        send(mInfo.getUrl());
    }

    /**
     * 短信内容为分享文字加链接；没有应用能处理时算分享失败
     */
    private void send(String link) {
        String body = NullUtils.isNull(mInfo.getContentText()) ? "" : mInfo.getContentText();
        if (!NullUtils.isNull(link)) {
            // Joins with a space, so content Join and link u give Join u; empty content gives the
            // link alone.
            body = NullUtils.isNull(body) ? link : body + " " + link;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body);
        boolean started;
        try {
            mContext.startActivity(intent);
            started = true;
        } catch (Exception e) {
            LogDebug.i("ShareToSms", "send()--->没有短信应用: " + e);
            started = false;
        }
        // The callback is optional, but recycle runs in every outcome.
        if (mCallback != null) {
            if (started) {
                mCallback.onShareSuccess(mInfo);
            } else {
                mCallback.onShareFailure(mInfo);
            }
        }
        //回收实例
        ShareHelper.recycle();
    }
}
