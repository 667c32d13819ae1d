/*
 * QQ Zone channel on BaseQShare: every content type becomes the same link card with title,
 * summary, target URL and image list, sent through mTencent with this object as listener.
 */
package com.quanovex.duodianbase.Widget.Share.Core;

import java.util.ArrayList;

/**
 * 类描述：QQ空间分享类，各类型都以图文（标题、摘要、链接、图片列表）分享，结果经 BaseQShare 回调
 *
 */
public class ShareToQqZoneBase extends BaseQShare {

    @Override
    protected void shareText() {
        shareDefault();
    }

    @Override
    protected void shareImage() {
        shareDefault();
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

    private void shareDefault() {
        params.putInt("req_type", 1);
        params.putString("title", mInfo.getTitle());
        params.putString("summary", mInfo.getContentText());
        params.putString("targetUrl", mInfo.getUrl());
        ArrayList<String> imageUrls = new ArrayList<String>();
        // The image list holds zero or one entry; a null image URL leaves it empty rather than
        // adding a null element.
        if (mInfo.getImageUrl() != null) {
            imageUrls.add(mInfo.getImageUrl());
        }
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(mContext, params, this);
    }
}
