// Stand-in for the Weibo SDK's TextObject (Weibo sharing, not rebuilt): the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {

    public String text;
}
