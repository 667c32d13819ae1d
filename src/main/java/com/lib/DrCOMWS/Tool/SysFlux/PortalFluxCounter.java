/*
 * Turns successive cumulative flux readings into per-call differences, using one stored TempFlux
 * row. getFluxoffset loads the first row, creating it or resetting it when the SSID or username
 * has changed. It then shifts the previous current value into start, stores the new reading as
 * current and returns current minus start. initData resets the row to the -1 marker with an empty
 * SSID and username, and destory drops the cached row and the singleton. Updates always target the
 * row with id 1.
 */
package com.lib.DrCOMWS.Tool.SysFlux;

import android.content.ContentValues;

import com.lib.DrCOMWS.obj.TempFlux;
import com.lib.Tool.Log.LogDebug;

import org.litepal.crud.DataSupport;

public class PortalFluxCounter {

    private static PortalFluxCounter mInstance = null;
    private TempFlux mTempFlux;

    public PortalFluxCounter()
    {

    }

    /**
     * Creates the instance on the first call. After destory clears it, the next call builds a
     * fresh one.
     */
    public static PortalFluxCounter getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new PortalFluxCounter();
        }

        return mInstance;
    }

    //获取流量差
    public float getFluxoffset(String fluxCurrent, String ssid, String username)
    {
        // Treats a null or empty reading as 0.0. Any other text that is not a number makes
        // Float.valueOf throw NumberFormatException.
        if(fluxCurrent == null || fluxCurrent.equals(""))
        {
            fluxCurrent = "0.0";
        }

        mTempFlux = DataSupport.findFirst(TempFlux.class);
        if(mTempFlux != null) //已存在数据
        {
            //判断Flux表现有的SSID和请求传入的SSID是否相等，以及判断用户名是否相等，
            //不相等则说明换了一个SSID或用户名，更新SSID、用户名并复原流量默认值
            if(mTempFlux.getmSsid() == null || mTempFlux.getUsername() == null ||
                    !mTempFlux.getmSsid().equals(ssid) || !mTempFlux.getUsername().equals(username))
            {
                // Putting -1 back into start forces the first-record branch below, so the
                // difference restarts at zero for the new network or user.
                mTempFlux.setFlux_current(-1.0f);
                mTempFlux.setFlux_start(-1.0f);
                mTempFlux.setmSsid(ssid);
                mTempFlux.setUsername(username);
                mTempFlux.update(1);

            }

        }
        else//没保存过数据，初始表的时候
        {
            mTempFlux = new TempFlux();
            mTempFlux.setFlux_current(-1.0f);
            mTempFlux.setFlux_start(-1.0f);
            mTempFlux.setmSsid(ssid);
            mTempFlux.setUsername(username);
            mTempFlux.save();
        }

        //处理数据保存
        if(mTempFlux.getFlux_start() == -1.0f) //第一次记录数据的时候
        {
            mTempFlux.setFlux_start(Float.valueOf(fluxCurrent));
            mTempFlux.setFlux_current(Float.valueOf(fluxCurrent));
            mTempFlux.update(1);
        }
        else //非第一次记录数据
        {
            mTempFlux.setFlux_start(mTempFlux.getFlux_current());
            mTempFlux.setFlux_current(Float.valueOf(fluxCurrent));
            mTempFlux.update(1);
        }

        // Turns negative when the new reading is lower than the previous one, for example 12.0
        // followed by 3.0 gives -9.0.
        float fluxoffset = mTempFlux.getFlux_current() - mTempFlux.getFlux_start();
        LogDebug.v("********SSID：" + mTempFlux.getmSsid() + ",username:" + username + ",flux_start:" + mTempFlux.getFlux_start() + ",flux_current:" + mTempFlux.getFlux_current() + ",流量差：" + fluxoffset);
        return fluxoffset;
    }

    /**
     * 销毁资源
     */
    public void destory()
    {
        // Clearing the static instance as well means getInstance afterwards creates a new object
        // instead of reusing this one.
        this.mTempFlux = null;
        mInstance = null;
    }

    /**
     * 初始化临时流量统计表
     */
    public void initData(){

        mTempFlux = DataSupport.findFirst(TempFlux.class);
        if(mTempFlux != null)
        {
            ContentValues values = new ContentValues();

            // Writes the -1 marker so that the next getFluxoffset call takes its first-record
            // branch.
            values.put("flux_start", -1d);
            values.put("flux_current", -1d);
            values.put("mSsid", "");
            values.put("username", "");
            DataSupport.update(TempFlux.class,values, 1);

            LogDebug.v("初始化/复原 统计临时计算类数据");
        }
        else
        {
            // Creates the row when the table is empty, with the same marker values the update
            // branch writes.
            mTempFlux = new TempFlux();
            mTempFlux.setFlux_current(-1.0f);
            mTempFlux.setFlux_start(-1.0f);
            mTempFlux.setmSsid("");
            mTempFlux.setUsername("");
            mTempFlux.save();
        }
    }

}
