/*
 * Builds the version-check strategy that matches a type constant, passing the given Context to the
 * chosen CheckversionSuper subclass. TYPE_SHOWNOTIFY is 0 and the other constants run from 1 to 4,
 * each with one case.
 */
package com.quanovex.duodianbase.Update;

import android.content.Context;

/**
 * 检测版本更新的工厂类
 *
 */
public class CheckversionFactory {
	/**从服务器返回的返回码来来区分是否需要升级*/
	public static final int TYPE_CODE = 1;
	/**直接进行后台下载升级版本*/
	public static final int TYPE_DOWNLOADINBACKGROUND = 2;
	/**显示一个自定义对话框做升级确认*/
	public static final int TYPE_SHOWDIALOG = 3;
	/**不弹出任何对话框,提示版本更新,点击状态栏下载通知直接下载*/
	public static final int TYPE_SHOWNOTIFY = 0;
	/**版本更新下载环境从Push获取*/
	public static final int TYPE_FROMPUSH = 4;
	
	public static CheckversionSuper CreatCheckversion(Context context, int TYPE) {
	    CheckversionSuper checkversionSuper = null;
		switch (TYPE) {
		case TYPE_SHOWNOTIFY:
			checkversionSuper = new CheckversionAndShowNotify(context);
			break;
		case TYPE_CODE:
			checkversionSuper = new CheckversionCode(context);
			break;
		case TYPE_DOWNLOADINBACKGROUND:
			checkversionSuper = new CheckversionDownloadInBackground(context);
			break;
		case TYPE_SHOWDIALOG:
			checkversionSuper = new CheckversionShowdialog(context);
			break;
		case TYPE_FROMPUSH:
			checkversionSuper = new CheckversionFromPush(context);
			break;

		default:
			break;
		}
		// Null for any type without a case, so callers must check before using the result.
		return checkversionSuper;

	}
}
