package com.quanovex.duodianbase.obj;

/**
 * The result of a WeChat authorisation, kept while the WeChat login goes on.
 */
public class WechatAuthSuccessResult {
}
