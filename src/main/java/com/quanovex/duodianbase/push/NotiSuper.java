/*
 * Subclasses implement showNoti to present a given push message their own way.
 */
package com.quanovex.duodianbase.push;

/**
 * 一类推送消息的通知方式, 由 PushFactory 按类型创建
 */
public abstract class NotiSuper {

    public abstract void showNoti(MyPushMessageItem item);
}
