/*
 * Base class for WeChat sharing. init creates a fresh SendMessageToWX.Req for the subclass to
 * fill, and buildTransaction tags each request. onResult turns the WeChat response into a
 * ShareResultCallback call, then recycles the ShareHelper singleton.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.app.Activity;

import com.quadafen.DuoDian.wxapi.WXEntryActivity;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 类描述：微信抽象实现类
 *
 */
public abstract class BaseWechatShare extends BaseShare implements WXEntryActivity.IWXCallback {

    protected SendMessageToWX.Req mReq;

    //缩略图最大宽高限制
    protected static final int THUMBNAIL_PIXEL_SIZE = 215;

    //缩略图最大字节大小限制
    protected static final int THUMBNAIL_BYTES_SIZE = 32 * 1024; //32K

    @Override
    public void init(Activity activity, NewShareInfo info, ShareHelper.ShareResultCallback callback) {
        super.init(activity, info, callback);

        //创建微信分享需要传递的对象
        mReq = new SendMessageToWX.Req();
    }

    //构建一个用作区分的标识符
    protected String buildTransaction(String type) {
        // Yields the type followed by the current time in milliseconds, for example "img" plus the
        // millis. A type that NullUtils.isNull rejects yields the millis alone.
        return (NullUtils.isNull(type)) ? String.valueOf(System.currentTimeMillis()) :
                type + System.currentTimeMillis();
    }

    /**
     * 分享结果回调
     */
    @Override
    public void onResult(BaseResp resp) {
        // A null response is dropped without notifying the callback or recycling ShareHelper.
        if (resp == null) return;
        // Any code other than ERR_OK, a user cancel included, counts as a failure.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            // 分享失败
            LogDebug.i("BaseWechatShare", "onResult()--->分享失败");
            if (mCallback != null) {
                mCallback.onShareFailure(mInfo);
            }
        } else {
            // 分享成功
            LogDebug.i("BaseWechatShare", "onResult()--->分享成功");
            if (mCallback != null) {
                mCallback.onShareSuccess(mInfo);
            }
        }
        //回收实例
        ShareHelper.recycle();
    }
}
