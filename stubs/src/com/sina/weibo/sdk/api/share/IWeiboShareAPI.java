// Stand-in for the Weibo SDK's IWeiboShareAPI (Weibo sharing, not rebuilt): sends shares to the
// Weibo app.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {

    boolean registerApp();

    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
