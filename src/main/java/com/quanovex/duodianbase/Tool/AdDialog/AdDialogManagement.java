/*
 * Records a popup-ad display event through a lazily created singleton. statistics() fills an
 * EVENT_POPUPSHOW event with the picture id, the current time in seconds, the fixed type "100",
 * the ptype and the portal id, then submits it and logs the picture id.
 */
package com.quanovex.duodianbase.Tool.AdDialog;

import android.content.Context;

import com.quanovex.duodianbase.Statistics.STAsheet.STASheetEventSuper;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.lib.Tool.Log.LogDebug;

public class AdDialogManagement {
    private static AdDialogManagement instance = null;
    /**
     * The outer null check skips the lock once the instance exists; the inner check keeps two
     * threads that both saw null from each creating one.
     */
    public static AdDialogManagement getInstance() {
        if (instance == null) {
            synchronized (AdDialogManagement.class) {
                if (instance == null) {
                    instance = new AdDialogManagement();
                }
            }
        }
        return instance;
    }

    public void statistics(Context context, String pictureid, String ts, int ptype,String portalid){
        STASheetEventSuper stases = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_POPUPSHOW);//显示弹窗广告
        //取时间戳
        String time = System.currentTimeMillis() / 1000 + "";
        stases.addParam("pictureid", pictureid);
        // The time is whole seconds: integer division by 1000 drops the milliseconds, so 123456789
        // ms becomes "123456".
        stases.addParam("ts", time);
        stases.addParam("type", "100");
        stases.addParam("ptype", String.valueOf(ptype));
        // portalid must not be null. The placeholder "QuadaFen_DEFAULT" is reported as an empty
        // string.
        stases.addParam("portalid", portalid.equals("QuadaFen_DEFAULT") ? "" : portalid);
        stases.Summit();
        LogDebug.i("STASheetEventSuper", "-------弹窗广告页面展示统计事件STA数据采集---------- pictureid:"+pictureid);
    }
}
