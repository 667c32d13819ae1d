/*
 * Shares a single bitmap as an image. share saves the bitmap to storage, hands the first saved
 * path to ShareHelper for the chosen channel, and broadcasts SHARED_CLOSED_ACTION on either
 * outcome; on success it also adds points with code "26". recycle clears ShareHelper and the
 * activity reference, so it must come after any pending share callback.
 */
package com.quanovex.duodianbase.Tool.SpeedShare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Log.LogDebug;

import java.util.Arrays;
import java.util.List;

public class SpeedShareManagement {
    private Activity mContext = null;

    public SpeedShareManagement(Activity activity) {
        mContext = activity;
    }

    public void recycle() {
        ShareHelper.recycle();
        mContext = null;
    }

    public void share(ShareHelper.Channel channel, Bitmap bitmap) {
        LogDebug.i("SpeedShareManagement", "share()--->Channel:" + channel.toString());
        List<String> list = BitmapUtil.saveImgToSDCard(Arrays.asList(bitmap));
        // If saving yields no path, nothing is shared and no broadcast is sent.
        if (list != null && list.size() > 0) {
            NewShareInfo info = new NewShareInfo();
            info.setChannel(channel);
            info.setType(ShareHelper.Type.IMAGE);
            info.setImageUrl(list.get(0));
            ShareHelper.getInstance().goShare(mContext, info, new ShareHelper.ShareResultCallback() {
                @Override
                public void onShareSuccess(NewShareInfo shareInfo) {
                    LogDebug.i("SpeedShareManagement", "share()--->success");
                    mContext.sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
                    CreditManagement.getInstance().AddPoints(mContext, "26");
                }

                @Override
                public void onShareFailure(NewShareInfo shareInfo) {
                    LogDebug.i("SpeedShareManagement", "share()--->failure");
                    mContext.sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
                }
            });
        }
    }
}
