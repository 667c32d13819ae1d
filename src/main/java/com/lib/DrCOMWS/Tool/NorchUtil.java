/*
 * Identifies the device brand from Build.BRAND and, for the one recognised brand, returns the
 * result of Mi.hasNotch. Every other brand gives OTHER, and hasNorch then returns false.
 */
package com.lib.DrCOMWS.Tool;

import android.content.Context;
import android.os.Build;

import com.lib.DrCOMWS.Tool.Norch.Mi;

public class NorchUtil {

    /* 其他机型*/
    public  static final int OTHER = 0;
    /* 华为机型*/
    public static final int HUAWEI = 1;
    /* 小米机型/MIUI系统*/
    public static final int XIAOMI = 2;
    /* vivo机型*/
    public static final int VIVO = 3;
    /* OPPO机型*/
    public static final int OPPO = 4;



    public static int getFactoryType() {
        int type = 0;

        String brand = Build.BRAND;
        // The match is exact and case-sensitive, so any other spelling falls back to OTHER.
        if (brand.equals("Xiaomi")) {
            type = XIAOMI;
        }

        return type;
    }

    public static boolean hasNorch(Context cx, int type) {
        boolean isNorch = false;

        // Only XIAOMI calls Mi.hasNotch; the other type constants reach default and return false.
        switch (type) {
            case XIAOMI:
                isNorch = Mi.hasNotch(cx);
                break;
            default:
                break;
        }

        return isNorch;
    }
}
