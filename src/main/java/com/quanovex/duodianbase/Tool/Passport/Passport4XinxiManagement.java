/*
 * Tells XinxipageManager which portal id and school name to show, then triggers
 * loadSchoolchosenPage. When isChosen is true the values come from PassportManagement, and
 * otherwise from the default portal id resource with an empty name.
 */
package com.quanovex.duodianbase.Tool.Passport;

import android.content.Context;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

public class Passport4XinxiManagement {
    /**
     * 通知首页切换或刷新指定url的全屏显示页面
     */
    public static void SendReflashXinxipageMsg(Context context, boolean isChosen) {

        if(isChosen) {

            LogDebug.i("guangao","用户选择了:"+ PassportManagement.getInstance().getCompany());

            XinxipageManager.getInstance(context).setSchoolPortalidChosen(PassportManagement.getInstance().getPortalid());
            XinxipageManager.getInstance(context).setSchoolNameChosen(PassportManagement.getInstance().getCompany());

            // If either value is missing, both are reset to the defaults, overriding what was just
            // set, so a portal id is never paired with a missing name.
            if((NullUtils.isNull(PassportManagement.getInstance().getPortalid())||NullUtils.isNull(PassportManagement.getInstance().getCompany()))){
                XinxipageManager.getInstance(context).setSchoolPortalidChosen(context.getString(R.string.xx_default_portalid));
                XinxipageManager.getInstance(context).setSchoolNameChosen("");
            }

        }else{
            XinxipageManager.getInstance(context).setSchoolPortalidChosen(context.getString(R.string.xx_default_portalid));
            XinxipageManager.getInstance(context).setSchoolNameChosen("");
        }


        // Runs in both branches, so every call reloads the page.
        XinxipageManager.getInstance(context).loadSchoolchosenPage();
    }
}
