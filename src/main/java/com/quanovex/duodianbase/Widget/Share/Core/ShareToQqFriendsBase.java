/*
 * QQ friend channel built on BaseQShare, whose params and mTencent it fills and calls, passing
 * itself as the result listener. Images go as a local-file share; every other type goes as the
 * same link card.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

/**
 * 类描述：QQ好友分享类，结果经 BaseQShare（IUiListener）回调；
 * 界面的 onActivityResult 也用它接收 QQ 返回的结果
 *
 */
public class ShareToQqFriendsBase extends BaseQShare {

    @Override
    protected void shareText() {
        shareDefault();
    }

    /**
     * 纯图分享，图片为本地路径
     */
    @Override
    protected void shareImage() {
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", mInfo.getImageUrl());
        // Only the image path is added for this request, so the title and link of the share info
        // are not sent for images.
        mTencent.shareToQQ(mContext, params, this);
    }

    @Override
    protected void shareMusic() {
        shareDefault();
    }

    @Override
    protected void shareVideo() {
        shareDefault();
    }

    @Override
    protected void shareWebPage() {
        shareDefault();
    }

    @Override
    protected void shareWXMiniProgramObject() {
        shareDefault();
    }

    /**
     * 图文分享：标题、摘要、跳转链接和图片
     */
    private void shareDefault() {
        params.putInt("req_type", 1);
        params.putString("title", mInfo.getTitle());
        params.putString("summary", mInfo.getContentText());
        params.putString("targetUrl", mInfo.getUrl());
        params.putString("imageUrl", mInfo.getImageUrl());
        mTencent.shareToQQ(mContext, params, this);
    }
}
