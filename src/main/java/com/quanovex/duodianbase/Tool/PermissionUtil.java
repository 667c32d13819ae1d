/*
 * Reports whether runtime permissions are granted, treating every permission as granted below
 * Android 6, where checkSelfPermission is not called.
 */
package com.quanovex.duodianbase.Tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class PermissionUtil {
  
    /**
     * 根据权限数组返回是否同意授权，只要有一个权限没有授权就返回false
     */
    public static boolean hasSelfPermission(Context context, String[] permissions) {
        if(!isM()){
            return true;
        }
        boolean res = true;
        // Stops at the first denied permission; an empty array leaves res true.
        for(String permission:permissions){
            if (context.checkSelfPermission(permission)
                    != PackageManager.PERMISSION_GRANTED) {
                res = false;
                break;
            }
        }
        return res;
    }

    /**
     * 根据单个权限，返回是否同意授权
     */
    public static boolean hasSelfPermission(Context context,String permission){
        if(!isM()){
            return true;
        }
        if (context.checkSelfPermission(permission)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否Android 6
     */
    public static boolean isM(){
        // Android 6 is API level 23, the first with runtime permission checks.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
