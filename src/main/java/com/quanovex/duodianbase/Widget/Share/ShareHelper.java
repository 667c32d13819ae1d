/*
 * Starts a share. goShare checks the NewShareInfo, picks an IShare implementation by channel, then
 * calls init and share in that order. The helper is a lazily created singleton. The QQ and WeChat
 * result handlers call recycle, which drops the instance so the next getInstance makes a new one.
 * Channel selects the target, Type selects the kind of content, and ShareResultCallback receives
 * the same NewShareInfo on success or failure.
 */
package com.quanovex.duodianbase.Widget.Share;

import android.app.Activity;

import com.quanovex.duodianbase.Widget.Share.Core.IShare;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToCopy;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToEmail;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToQqFriendsBase;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToQqZoneBase;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToSms;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToWechatFriends;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToWechatTimeline;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.lib.Tool.Log.LogDebug;

/**
 * 类描述：分享操作类
 *
 */
public class ShareHelper {
    //单例
    private static ShareHelper mInstance;

    //分享关闭时，向主页面发通知的广播
    public static final String SHARED_CLOSED_ACTION = "SHARED_CLOSED_ACTION";

    private ShareHelper() {
        //Protect from instantiations
    }

    /**
     * 获取实例
     */
    public static ShareHelper getInstance() {
        // After recycle has nulled the field, the next call here creates a fresh instance.
        if (mInstance == null) {
            mInstance = new ShareHelper();
        }
        return mInstance;
    }

    /**
     * 回收实例,避免出现意外情况
     */
    public static void recycle() {
        mInstance = null;
    }

    /**
     * 开始分享
     *
     * @param activity 微信或QQ分享时对应的Activity
     * @param info     分享对象
     */
    public void goShare(final Activity activity, final NewShareInfo info, ShareResultCallback callback) {
        LogDebug.i("ShareHelper", "goShare()---> NewShareInfo: " + info);
        // A null info, channel or type ends the share silently, without any callback call.
        if (info == null) return;
        Channel shareChannel = info.getChannel();
        Type shareType = info.getType();
        if (shareChannel == null) return;
        if (shareType == null) return;

        //将分享内容类型与相应的解析类绑定
        IShare iShare = null;
        switch (shareChannel) {
            case SMS:
                //短信分享
                iShare = new ShareToSms();
                break;
            case EMAIL:
                //邮件分享
                iShare = new ShareToEmail();
                break;
            // SINA_WEIBO leaves iShare null, so goShare returns below without sharing or calling
            // back.
            case SINA_WEIBO:
                //新浪微博分享暂不支持
                break;
            case QQ_FRIEND:
                //QQ好友分享
                iShare = new ShareToQqFriendsBase();
                break;
            case QQ_ZONE:
                //QQ空间分享
                iShare = new ShareToQqZoneBase();
                break;
            case WECHAT_FRIEND:
                //微信好友分享
                iShare = new ShareToWechatFriends();
                break;
            case WECHAT_TIMELINE:
                //微信朋友圈分享
                iShare = new ShareToWechatTimeline();
                break;
            case COPYURL:
                //复制链接
                iShare = new ShareToCopy();
                break;
            // Every current Channel constant has its own case, so this branch serves only a
            // constant without one.
            default:
                //默认分享到微信
                iShare = new ShareToWechatFriends();
                break;
        }
        // init must come before share, because the implementations take the activity, info and
        // callback there and, for QQ and WeChat, create the request objects that the share methods
        // then fill.
        if (iShare == null) return;
        //初始化分享接口
        iShare.init(activity, info, callback);
        //分享
        iShare.share();
    }

    /**
     * 分享渠道
     */
    public enum Channel {
        SMS,
        EMAIL,
        SINA_WEIBO,
        QQ_FRIEND,
        QQ_ZONE,
        WECHAT_FRIEND,
        WECHAT_TIMELINE,
        COPYURL,
    }

    /**
     * 分享内容类型
     */
    public enum Type {
        TEXT,
        IMAGE,
        MUSIC,
        VIDEO,
        WEB_PAGE,
        WXMiniProgramObject

    }

    /**
     * 分享结果回调接口
     */
    public interface ShareResultCallback {
        /**
         * The QQ and WeChat base classes call these with the NewShareInfo given to init, and they
         * report both cancel and error through onShareFailure.
         */
        void onShareSuccess(NewShareInfo newShareInfo);
        void onShareFailure(NewShareInfo newShareInfo);
    }
}
