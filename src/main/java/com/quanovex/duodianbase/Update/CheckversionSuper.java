package com.quanovex.duodianbase.Update;

/**
 * 检测版本更新, 由 CheckversionFactory 按提示方式创建
 */
public abstract class CheckversionSuper {

	/** 向服务器查询新版本 */
	public abstract void getNewVersion();

	/** 用已得到的版本信息(如push推送的 PushUpgradeAppItem)提示新版本 */
	public abstract void getNewVersion(Object info);
}
