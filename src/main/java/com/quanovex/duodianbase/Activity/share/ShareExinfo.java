/*
 * A single static slot, so setting it again overwrites any share not yet read.
 */
package com.quanovex.duodianbase.Activity.share;

import com.quanovex.duodianbase.obj.Shareinfo;

/**
 * 启动 ShareActivity 前放入的外部分享内容（KEY_NEED_SHAREINFO 为 true 时读取），ShareActivity 销毁时清空
 */
public class ShareExinfo {
	public static Shareinfo info;
}
