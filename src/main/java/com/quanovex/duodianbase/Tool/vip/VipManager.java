/*
 * Maps a user's score to a VIP level from 1 to 6 in steps of 500 points. It also maps a level to
 * the drawable resource for its badge, so a score can be fed through getVipLevel and then
 * getVipIconResid.
 */
package com.quanovex.duodianbase.Tool.vip;

import com.quadafen.DuoDian.R;

public class VipManager {

    /**
     * 根据用户积分获取用户vip等级
     *
     * 500分vip1
     * 501--1000分vip2
     * 1001--1500分vip3
     * 1501--2000分vip4
     * 2001--2500分vip5
     * 2500分以上vip6
     */
    public static int getVipLevel(int score){
        // Stays 1 for every score up to 500, including zero and negative scores.
        int vip=1;
        if (score>500){
            if (score > 500 && score <= 1000){                vip = 2;
            }else if (score>1000&&score<=1500){
                // For example, a score of 1200 passes the 1000 check but not the 1500 one, giving
                // level 3.
                vip=3;
            }else if (score>1500&&score<=2000){
                vip=4;
            }else if (score>2000&&score<=2500){
                vip=5;
            }else {
                // Any score above 2500 lands here.
                vip=6;
            }
        }
        return vip;
    }


    /**
     *  根据vip等级的不同 设置不同的徽章背景图片
     */

    public static int getVipIconResid(int Vip){
        // Level 6 and every level outside 1 to 5, such as 0 or 7, fall through to this vip6 icon.
        int resid = R.drawable.icon_vip6;
        switch(Vip){
            case 1:
                resid = R.drawable.icon_vip1;
                break;
            case 2:
                resid = R.drawable.icon_vip2;
                break;
            case 3:
                resid = R.drawable.icon_vip3;
                break;
            case 4:
                resid = R.drawable.icon_vip4;
                break;
            case 5:
                resid = R.drawable.icon_vip5;
                break;
            default:
                break;
        }
        return resid;
    }


}
