/*
 * Public-field message record. Its strings default to empty rather than null, so reading them
 * needs no null check.
 */
package com.quanovex.duodianbase.push;

/**
 * 一条推送消息: 消息类型 etype("3" 反馈, "4" 网络诊断, "5" 消息中心), 提示文字, 声音,
 * 升级消息的版本与下载地址, 未读数 badge
 */
public class MyPushMessageItem {
    public String etype = "";
    public String alert = "";
    public String sound = "";
    public String version = "";
    public String url = "";
    public int badge = 0;
}
