package com.quanovex.duodianbase.Widget.Share.Core;

import android.app.Activity;

import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;

/**
 * 类描述：分享接口，ShareHelper 按渠道创建实现类，先 init 再 share
 *
 */
public interface IShare {

    /**
     * 初始化分享
     *
     * @param activity 发起分享的Activity
     * @param info     分享对象
     * @param callback 分享结果回调，可为null
     */
    void init(Activity activity, NewShareInfo info, ShareHelper.ShareResultCallback callback);

    /**
     * 开始分享
     */
    void share();
}
