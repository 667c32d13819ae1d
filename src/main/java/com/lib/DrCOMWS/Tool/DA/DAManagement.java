/*
 * Wraps a RequestTool built on the given context whose callback override logs every returned JSON
 * string after the parent handling.
 */
package com.lib.DrCOMWS.Tool.DA;

import android.content.Context;

import com.lib.DrCOMWS.Tool.Net.RequestTool;
import com.lib.Tool.Log.LogDebug;

import java.util.Properties;

public class DAManagement {


    private Context mContext;
    private RequestTool rt;

    public DAManagement(Context c){
        mContext = c;
        rt = new RequestTool(mContext){
            @Override
            public void CallBack(String code, String jsonstr) {
                // The parent CallBack runs first, so the log line is written only once
                // RequestTool's own handling of the reply returns.
                super.CallBack(code, jsonstr);
                LogDebug.i("管理后台数据采集工具 返回："+jsonstr);

            }
        };
    }
    public void SynMTA(String event_key, Properties pro){
    }

    /**
     *  App启动动作
     */
    public void SynActive(){
    }


}
