/*
 * Email channel: each type passes its matching link, or none for plain text, to send, which builds
 * a mailto SENDTO intent with subject and body, starts it, reports success or failure and recycles
 * the share helper.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.content.Intent;
import android.net.Uri;

import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

/**
 * 类描述：邮件分享类，把标题、内容和链接交给系统邮件应用（ACTION_SENDTO mailto:），收件人由用户填写
 *
 */
public class ShareToEmail extends BaseShare {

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
     * 邮件正文为分享文字加链接；没有应用能处理时算分享失败
     */
    private void send(String link) {
        String text = NullUtils.isNull(mInfo.getContentText()) ? "" : mInfo.getContentText();
        if (!NullUtils.isNull(link)) {
            // Joins text and link with a newline: content Join and link u give Join, then u on the
            // next line; empty content gives the link alone.
            text = NullUtils.isNull(text) ? link : text + "\n" + link;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, mInfo.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        boolean started;
        try {
            mContext.startActivity(intent);
            started = true;
        } catch (Exception e) {
            LogDebug.i("ShareToEmail", "send()--->没有邮件应用: " + e);
            started = false;
        }
        if (mCallback != null) {
            // Success means a mail app opened, not that a message was sent.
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
