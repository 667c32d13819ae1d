// Stand-in for the Weibo SDK's WeiboMultiMessage (Weibo sharing, not rebuilt): what a share holds.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
}
