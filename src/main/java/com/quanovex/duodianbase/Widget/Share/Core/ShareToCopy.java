/*
 * Copy channel: each content type picks one field of the share info, and copy puts it on the
 * clipboard labelled with the title, shows a toast, reports success and recycles the share helper.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.lib.Tool.String.NullUtils;

/**
 * 类描述：复制链接，把分享的链接（没有链接时为文字）放到剪贴板并提示用户
 *
 */
public class ShareToCopy extends BaseShare {

    @Override
    protected void shareText() {
        copy(mInfo.getContentText());
    }

    @Override
    protected void shareImage() {
        copy(mInfo.getImageUrl());
    }

    @Override
    protected void shareMusic() {
        copy(mInfo.getAudioUrl());
    }

    @Override
    protected void shareVideo() {
        copy(mInfo.getVideoUrl());
    }

    @Override
    protected void shareWebPage() {
        copy(mInfo.getUrl());
    }

    @Override
    protected void shareWXMiniProgramObject() {
        copy(mInfo.getUrl());
    }

    private void copy(String text) {
        if (NullUtils.isNull(text)) {
            // A missing value falls back to the content text, then to an empty string, so
            // shareWebPage with no URL and content hi copies hi.
            text = NullUtils.isNull(mInfo.getContentText()) ? "" : mInfo.getContentText();
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(mInfo.getTitle(), text));
        ToastUtil.makeText(mContext, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        if (mCallback != null) {
            // Success is reported unconditionally because the clipboard write has no failure
            // branch here.
            mCallback.onShareSuccess(mInfo);
        }
        //回收实例
        ShareHelper.recycle();
    }
}
