/*
 * Plain enum of four constants, with no fields or behavior of its own.
 */
package com.quanovex.duodianbase.Activity.share;

/**
 * 分享面板显示哪一组按钮（ShareList）：DEFAULT 全部，CUSTOM 微信和QQ好友，WECHAT 微信，QQ QQ
 */
public enum ShareMode {
	DEFAULT, CUSTOM, WECHAT, QQ
}
