/*
 * Process-wide static flags shared between launch paths: whether to run the update check, whether
 * the launch came from a push (with its upgrade item), and whether another app started it.
 */
package com.quanovex.duodianbase.obj;

import com.quadafen.quanovex.objs.PushUpgradeAppItem;

public class ExternalMsg {
	public static Boolean mIsNeedCheckUpdate = true;//默认进行auth，需要有更新检测
	public static Boolean mIsFromPush = false;
	public static PushUpgradeAppItem mPushUpdateItem = null;
	
	//有外部APP调用，不用自己输入用户名密码
	public final static int TYPE_FromOtherApp_no = -1;
	public final static int TYPE_FromOtherApp_yes = 0;
	public final static int TYPE_FromOtherApp_yeshasusername = 1;//如果有第三方APP，同时传递了用户名密码
	public static int isFromOtherApp = TYPE_FromOtherApp_no;
}
