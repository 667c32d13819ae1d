package com.quanovex.duodianbase.Tool.Help;

import android.app.Activity;
import android.content.Intent;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.lib.Tool.Log.LogDebug;

public class HelpManager {
    public static void gotoHelp(Activity context, String errStr){
        LogDebug.i("HelpManager","errStr ="+errStr);
        // Normalizes the variant character so that, for example, "账号或密码错误，请重新认证" matches the 帐号
        // literal below; a null errStr throws NullPointerException here.
        if(errStr.contains("账号")){
            errStr = errStr.replace("账号","帐号");
            LogDebug.i("HelpManager","errStr2 ="+errStr);
        }
        // The first four cases compare against string resources, so they follow the current
        // locale; the rest are fixed Chinese literals. Any extra text, even a trailing space,
        // falls through to index.html.
        if(errStr.equals(context.getString(R.string.main_connected_Network))){
            gotoDetail(context, "help2.html#list403");
        }else if(errStr.equals(context.getString(R.string.main_networkStatus_notOk_pullReflash))){
            gotoDetail(context, "help2.html#list402");
        }else if(errStr.equals(context.getString(R.string.main_Network_invalidip))){
            gotoDetail(context, "help2.html#list402");
        }else if(errStr.equals(context.getString(R.string.main_third_unNetwork))){
            gotoDetail(context, "help2.html#list404");
        }else if(errStr.equals("帐号或密码错误，请重新认证")){
            gotoDetail(context, "help2.html#list407");
        }else if(errStr.equals("网络错误，错误码为[1]")){
            gotoDetail(context, "help2.html#list407");
        }else if(errStr.equals("网络错误，错误码为[99]")){
            gotoDetail(context, "help2.html#list407");
        }else if(errStr.equals("网络错误，错误码为[4|82|帐号已在线]")){
            gotoDetail(context, "help2.html#list409");
        }else if(errStr.equals("网络错误，错误码为[5]")){
            gotoDetail(context, "help2.html#list409");
        }else if(errStr.equals("此帐号已停用，请联系网络管理员")){
            gotoDetail(context, "help2.html#list408");
        }else if(errStr.equals("网络错误，错误码为[2]")){
            gotoDetail(context, "help2.html#list408");
        }else if(errStr.equals("网络错误，错误码为[auth error(5,4294967295)]")){
            gotoDetail(context, "help2.html#list408");
        }else if(errStr.equals("此帐号费用超支或时长流量超过限制")){
            gotoDetail(context, "help2.html#list423");
        }else if(errStr.equals("当前网络可能使用了路由代理，不支持认证登录")){
            gotoDetail(context, "help2.html#list411");
        }else if(errStr.equals("登录失败，请检查网络连接")){
            gotoDetail(context, "help2.html#list412");
        }else if(errStr.equals("登录失败，网关返回异常")){
            gotoDetail(context, "help2.html#list424");
        }else if(errStr.equals("失败")){
            gotoDetail(context, "help2.html#list410");
        }else{
            gotoDetail(context, "index.html");
        }
    }


    private static void gotoDetail(Activity context, String titleStr) {

        String url = "file:///android_asset/bzsm/"+titleStr;

        LogDebug.i("HelpManager","url ="+url);

        Intent intent = new Intent();
        intent.setClass(context, WebviewOptActivity.class);
        intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "帮助");
        intent.putExtra(WebviewOptActivity.KEY_URL, url);
        // Started from the caller's Activity, so the new screen joins that Activity's task.
        context.startActivity(intent);

    }

}
