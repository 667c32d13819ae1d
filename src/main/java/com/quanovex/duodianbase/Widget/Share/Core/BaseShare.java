/*
 * Base for share channels: init stores the activity, content and optional callback, and share then
 * routes on the content type to the abstract share* method a subclass implements. init must run
 * first, because share reads mInfo.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import android.app.Activity;

import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;

/**
 * 类描述：分享抽象实现类，share() 按分享内容类型分发到各个 share* 方法
 *
 */
public abstract class BaseShare implements IShare {

    protected Activity mContext;
    protected NewShareInfo mInfo;
    /**
     * May be null; subclasses check it before reporting a result.
     */
    protected ShareHelper.ShareResultCallback mCallback;

    @Override
    public void init(Activity activity, NewShareInfo info, ShareHelper.ShareResultCallback callback) {
        mContext = activity;
        mInfo = info;
        mCallback = callback;
    }

    @Override
    public void share() {
        // A null type throws from the switch, and a type with no case below returns without
        // calling any method or callback.
        switch (mInfo.getType()) {
            case TEXT:
                shareText();
                break;
            case IMAGE:
                shareImage();
                break;
            case MUSIC:
                shareMusic();
                break;
            case VIDEO:
                shareVideo();
                break;
            case WEB_PAGE:
                shareWebPage();
                break;
            case WXMiniProgramObject:
                shareWXMiniProgramObject();
                break;
        }
    }

    protected abstract void shareText();

    protected abstract void shareImage();

    protected abstract void shareMusic();

    protected abstract void shareVideo();

    protected abstract void shareWebPage();

    protected abstract void shareWXMiniProgramObject();
}
