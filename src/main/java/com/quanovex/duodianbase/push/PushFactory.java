/*
 * Maps a push type constant to its notification handler: TYPE_Normal gives NotiNormal and
 * TYPE_Updata gives NotiUpdata.
 */
package com.quanovex.duodianbase.push;

import android.content.Context;

public class PushFactory {
    public final static int TYPE_Normal=0;
    public final static int TYPE_Updata=1;
    
    public static NotiSuper CreatNotify(Context context,int nType){
        NotiSuper result=null;
        switch (nType) {
            case TYPE_Normal:
                result = new NotiNormal(context);
                break;
            case TYPE_Updata :
                result = new NotiUpdata(context);
                break;
            // Any other type leaves result null, so callers must check it before calling showNoti.
            default:
                break;
        }
        return result;
    }

}
