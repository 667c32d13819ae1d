/*
 * Returns the device's last known position as a "longitude,latitude" string, or an empty string
 * when location permission is missing or no fix is cached. The network provider is asked first and
 * GPS second. It only reads cached fixes and never requests new updates.
 */
package com.lib.drcomws.dial.Tool;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

/**
 * 描述： 获取经纬度
 */
public class LocationUtils {


    /**
     * 获取当前经纬度
     *
     * @param context
     * @return
     */
    public static String getLocationStr(Context context) {
        String locationStr = "";
        try {
            //创建LocationManager对象
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            String faceLat = "";
            String faceLon = "";
            //判断用户的权限是否足够。
            boolean judgeProvider = true;
            // From API 23 the Context check is called directly; earlier levels go through
            // ActivityCompat.
            if (Build.VERSION.SDK_INT >= 23) {// 比当前编译版本的API等级小的行代码，需要增加判断
                if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED ||
                        context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {//允许
                    judgeProvider = false;
                }
            } else {
                if (ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(context,
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    judgeProvider = false;
                }
            }
            //没有定位权限
            if (judgeProvider) {
                return "";
            } else {
                if (locationManager != null) {
                    // Returns a cached fix only, which may be stale or null.
                    Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        faceLon = String.valueOf(location.getLongitude());
                        faceLat = String.valueOf(location.getLatitude());
                        if (TextUtils.isEmpty(faceLon) || TextUtils.isEmpty(faceLat)) {
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                faceLon = String.valueOf(location.getLongitude());
                                faceLat = String.valueOf(location.getLatitude());
                            }
                        }
                    } else {
                        // No network fix, so the cached GPS fix is tried instead.
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            faceLon = String.valueOf(location.getLongitude());
                            faceLat = String.valueOf(location.getLatitude());
                        }
                    }
                }
                // Longitude comes first. For example, longitude 116.4 and latitude 39.9 give
                // "116.4,39.9".
                if (!TextUtils.isEmpty(faceLon) && !TextUtils.isEmpty(faceLat)) {
                    locationStr = faceLon + "," + faceLat;
                }
            }
        } catch (Exception e) {
            // Any exception is shown as a short toast, and the empty string is returned.
            Toast.makeText(
                    context, e.toString(),
                    Toast.LENGTH_SHORT).show();
        }
        return locationStr;
    }

}
