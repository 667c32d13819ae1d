/*
 * Reads the device's last known position from Android's LocationManager and returns it as a
 * two-element string array: longitude, then latitude. getInstance hands out one lazily created
 * shared object. getLocationUseCriteria picks a provider by coarse, low-power criteria and stores
 * its name, which getProvider reports afterwards. getCurrentLocation checks enabled providers in a
 * fixed order (network, GPS, passive) and swaps between network and GPS when the chosen one has no
 * cached fix. Both return null when no provider is found or neither location permission is
 * granted; neither requests fresh updates, so they only read cached fixes.
 */
package com.lib.Tool.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.util.List;

public class LocationManger {

    /**
     * Kept in a static field, so the provider name recorded by one caller is visible to every
     * later caller of getInstance.
     */
    private static LocationManger mLoactionManager;
    public static boolean isLocationEnable = true;

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static LocationManger getInstance() {
        if (mLoactionManager == null) {
            mLoactionManager = new LocationManger();
        }
        return mLoactionManager;
    }

    //最近一次按条件选出的位置提供器
    private String provider;

    /**
     * 定位信息获取
     */
    public String[] getLocationUseCriteria(Context mContext) {
        // Slots stay null when no cached fix exists, so callers can get a non-null array holding
        // two nulls.
        String[] strings = new String[2];
        //1.获取位置管理器（第一种方式：根据条件去获取）
        LocationManager locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        //2.创建位置管理条件
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);//3-1.设置条件（设置为大概的精准）
        criteria.setAltitudeRequired(false);//3-2.设置是否要求海拔信息
        criteria.setBearingRequired(false);//3-3.设置是否要求方位信息
        criteria.setPowerRequirement(Criteria.POWER_LOW);//3-6.耗电量
        criteria.setCostAllowed(true);//3-7.设置是否允许付费
        //4.获取当前最佳位置提供器
        String bestProvider = locationManager.getBestProvider(criteria, false);
        // Passing false to getBestProvider lets disabled providers be chosen too; when none
        // matches, this returns null and leaves the previously stored provider untouched.
        if (NullUtils.isNull(bestProvider))
            return null;
        // Stored before the permission check, so getProvider reports this name even when the call
        // then returns null for missing permission.
        provider = bestProvider;
        LogDebug.i("LocationManager", "---------bestProvider=" + bestProvider);
        // Either fine or coarse permission is enough; only when both are missing does it return
        // null. The check must come before getLastKnownLocation, which throws SecurityException
        // without permission.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogDebug.i("LocationManager", "checkSelfPermission = false");
            return null;
        }
        // Returns the provider's cached fix only, which may be null or old.
        Location lastKnownLocation = locationManager.getLastKnownLocation(bestProvider);
        if (lastKnownLocation != null) {
            // Index 0 is longitude and index 1 latitude, e.g. a fix at 39.9 N, 116.4 E gives
            // {"116.4", "39.9"}.
            strings[0] = String.valueOf(lastKnownLocation.getLongitude());
            strings[1] = String.valueOf(lastKnownLocation.getLatitude());
        }
        return strings;
    }

    /**
     * Returns null until getLocationUseCriteria has picked a provider; getCurrentLocation never
     * updates it.
     */
    public String getProvider() {
        return provider;
    }

    public String[] getCurrentLocation(Context context) {
        //第二种方式:优先提供器的找法（自动判断可用的定位提供器）
        //1.获取位置管理器
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        //2.创建位置管理条件
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);//3-1.设置条件（设置为精准）
        criteria.setAltitudeRequired(false);//3-2.设置是否要求海拔信息
        criteria.setBearingRequired(false);//3-3.设置是否要求方位信息
        criteria.setPowerRequirement(Criteria.POWER_MEDIUM);//3-6.耗电量中等
        criteria.setCostAllowed(true);//3-7.设置是否允许付费
        //4.获取当前最佳位置提供器（结果未使用）
        locationManager.getBestProvider(criteria, false);
        // getProviders(true) lists only enabled providers; the checks below impose their own
        // priority regardless of list order.
        List<String> providers = locationManager.getProviders(true);
        String strProvider = "";
        String[] location = new String[2];

        // Network wins over GPS, and passive is used only when neither is enabled, e.g. enabled
        // [gps, passive] selects gps.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            LogDebug.i("LocationManager", "NETWORK_PROVIDER:");
            //网络请求定位
            strProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            LogDebug.i("LocationManager", "GPS_PROVIDER:");
            //gps定位
            strProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            LogDebug.i("LocationManager", "PASSIVE_PROVIDER:");
            //被动定位
            strProvider = LocationManager.PASSIVE_PROVIDER;
        } else {
            LogDebug.i("LocationManager", "没有可用的位置提供器");
            return null;
        }

        // Same rule as in getLocationUseCriteria: null is returned only when both permissions are
        // denied.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogDebug.i("LocationManager", "checkSelfPermission = false");
            return null;
        }
        // A null here sends control to the else branch, which tries the other of network and GPS.
        Location lastKnownLocation = locationManager.getLastKnownLocation(strProvider);
        if (lastKnownLocation != null) {
            //经度,纬度
            location[0] = String.valueOf(lastKnownLocation.getLongitude());
            location[1] = String.valueOf(lastKnownLocation.getLatitude());
            if (location[0] == null || "".equals(location[0]) || location[1] == null || "".equals(location[1])) {
                if (lastKnownLocation.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
                    Location lastKnownLocation1 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (lastKnownLocation1 != null) {
                        //经度
                        location[0] = String.valueOf(lastKnownLocation1.getLongitude());
                        //纬度
                        location[1] = String.valueOf(lastKnownLocation1.getLatitude());
                    }
                } else if (lastKnownLocation.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                    Location lastKnownLocation1 = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (lastKnownLocation1 != null) {
                        //经度
                        location[0] = String.valueOf(lastKnownLocation1.getLongitude());
                        //纬度
                        location[1] = String.valueOf(lastKnownLocation1.getLatitude());
                    }
                }
            }
        } else {
            // Network falls back to GPS and GPS to network; a passive provider with no fix gets no
            // fallback, so the array comes back with two nulls.
            if (strProvider.equals(LocationManager.NETWORK_PROVIDER)) {
                Location lastKnownLocation1 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (lastKnownLocation1 != null) {
                    //经度
                    location[0] = String.valueOf(lastKnownLocation1.getLongitude());
                    //纬度
                    location[1] = String.valueOf(lastKnownLocation1.getLatitude());
                }
            } else if (strProvider.equals(LocationManager.GPS_PROVIDER)) {
                Location lastKnownLocation1 = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (lastKnownLocation1 != null) {
                    //经度
                    location[0] = String.valueOf(lastKnownLocation1.getLongitude());
                    //纬度
                    location[1] = String.valueOf(lastKnownLocation1.getLatitude());
                }
            }
        }
        // Callers must check both the array for null and each element for null before parsing.
        return location;
    }
}
