/*
 * Base class for QQ sharing. init prepares the shared base state, gets a Tencent instance bound to
 * the application context, and creates a fresh params Bundle for the subclass's request. As the
 * IUiListener, it maps the SDK's outcome to ShareResultCallback: completion counts as success,
 * while error and cancel both count as failure. Each of those three handlers then recycles the
 * ShareHelper singleton.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.app.Activity;
import android.os.Bundle;

import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.lib.Tool.Log.LogDebug;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 类描述：QQ抽象实现类
 *
 */
public abstract class BaseQShare extends BaseShare implements IUiListener {
    //QQ Appid
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    protected Bundle params;
    protected Tencent mTencent;

    @Override
    public void init(Activity activity, NewShareInfo info, ShareHelper.ShareResultCallback callback) {
        // This call runs before mContext is read below.
        super.init(activity, info, callback);

        //得到 tencent 对象
        Tencent.setIsPermissionGranted(true);
        mTencent = Tencent.createInstance(QQ_APP_ID, mContext.getApplicationContext());
        //创建QQ分享需要传递的对象
        params = new Bundle();
    }

    @Override
    public void onComplete(Object response) {
        LogDebug.i("BaseQShare", "onComplete()--->分享成功");
        if (mCallback != null) {
            mCallback.onShareSuccess(mInfo);
        }
        //回收实例
        ShareHelper.recycle();
    }

    @Override
    public void onError(UiError error) {
        LogDebug.i("BaseQShare", "onComplete()--->分享失败; " + error);
        if (mCallback != null) {
            mCallback.onShareFailure(mInfo);
        }
        //回收实例
        ShareHelper.recycle();
    }

    @Override
    public void onCancel() {
        LogDebug.i("BaseQShare", "onComplete()--->分享失败");
        if (mCallback != null) {
            mCallback.onShareFailure(mInfo);
        }
        //回收实例
        ShareHelper.recycle();
    }

    @Override
    public void onWarning(int i) {
        // A warning is only logged; the callback and ShareHelper are left untouched.
        LogDebug.i("BaseQShare", "onWarning()--->" + i);
    }
}
