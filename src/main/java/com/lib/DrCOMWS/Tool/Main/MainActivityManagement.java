/*
 * Helpers for the main screen: they build MPAndroidChart line and bar data, do date arithmetic,
 * and add up traffic per hour in the LitePal HoursFlux table. Hourly rows are keyed by user name,
 * hour string and current SSID. SaveFlux adds the portal flux counter's offset to the row for the
 * hour one hour ahead, inserting the row when none exists. The class also shows dialogs, reports
 * whether Wi-Fi is connected, and may start a delayed connectivity probe whose result is posted as
 * message 0 or 1 to a handler.
 */
package com.lib.DrCOMWS.Tool.Main;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.quadafen.DuoDian.R;
import com.quadafen.quanovex.objs.PushUpgradeAppItem;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.SysFlux.PortalFluxCounter;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.HoursFlux;
import com.lib.DrCOMWS.obj.WiFiInfo;
import com.lib.Tool.DateFormatter;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.lib.Tool.Net.NetWorkUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;

public class MainActivityManagement {

    public static final int LOGOUT_FAIL = 0;
    public static final int LOGOUT_SUCCESS = 1;
    public static final int OFFLINE = 3;
    public static final int ONLINE = 4;
    public static final int REFLASHUI = 5;

    private Context mContext;

    private String SSID = "";
    private Log2FileTool mLogTool;
    private List<WiFiInfo> mWifiList;

    static final SimpleDateFormat sDateFormatYYYYMMDDHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    // ------------------ chart color  START ------------------------------
    public final static int[] MYCHART_COLORS = {

            Color.rgb(104, 184, 228),
            Color.rgb(246, 170, 103)

    };
    // ------------------ chart color  END ------------------------------


    public MainActivityManagement(Context mContext) {
        this.mContext = mContext;
        mLogTool = new Log2FileTool(mContext);
    }



    public void CalculateFluxByDate(String username, String BeginDate) {
    }

    public ChartData generateDataLine(ArrayList<Entry> values, ArrayList<String> xVals) {

        // A single line set; a circle size of 0 hides the point markers, and x labels come from
        // xVals by position.
        LineDataSet d1 = new LineDataSet(values, "New DataSet " );
        d1.setLineWidth(1.0f);
        d1.setCircleSize(0.0f);
        d1.setColor(mContext.getResources().getColor(R.color.Orange));


        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
        sets.add(d1);

        return new LineData(xVals, sets);
    }
    public BarData generateDataBar(ArrayList<BarEntry> values, ArrayList<String> xVals) {

        BarDataSet d1 = new BarDataSet(values, "New DataSet " );

        // Leaves 20 percent of each bar's slot as a gap between bars.
        d1.setBarSpacePercent(20f);

        d1.setColors(MYCHART_COLORS);

        return new BarData(xVals, d1);
    }

    public int calculateDayofMounth(String Year, String Month) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM");
        Date date = null;
        Calendar c = Calendar.getInstance();
        try {
            // Parses "year/month" into the first day of that month, so a February in a leap year
            // yields 29; on a parse failure the calendar keeps the current time and the current
            // month's length is returned.
            date = formatter.parse(Year + "/" + Month);
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c.getActualMaximum(c.DAY_OF_MONTH);
    }

    public void SaveFlux(String  portalId, String UserName){

        long createTime = System.currentTimeMillis();
        // One hour is added before formatting, so a call during the 10 o'clock hour files under
        // the 11 o'clock key, and the stored mills carry the same offset.
        createTime = createTime + 1000 * 60 * 60 ;
        Date date = new Date(createTime);
        String tempDateFormatStr = HoursFlux.sDateFormatYYYYMMDDHH.format(date);
        LogDebug.v("=====SaveFlux dateFormatStr=====" + tempDateFormatStr);

        // Offset reported by the counter for this portal, the current SSID and the user; it is
        // added to the hour's running total.
        float tempFluxoffset = PortalFluxCounter.getInstance().getFluxoffset(portalId, WifiToolManagement.getSSID(mContext), UserName);
        // Ordering by id descending with a limit of 1 makes the newest matching row the one
        // updated when duplicates exist.
        List<HoursFlux> hoursfluxlist = DataSupport.where("username = ? and DateFormatStr = ? and ssid = ? ",UserName, tempDateFormatStr,WifiToolManagement.getSSID(mContext)).order("id desc").limit(1).find(HoursFlux.class);
        if (hoursfluxlist == null || hoursfluxlist.size() == 0) {
            HoursFlux hoursflux = new HoursFlux();
            hoursflux.setMills(createTime);
            hoursflux.setDateFormatStr(date);
            hoursflux.setFlux_sum(tempFluxoffset);
            hoursflux.setSsid(WifiToolManagement.getSSID(mContext));
            hoursflux.setUsername(UserName);
            LogDebug.v("=====hoursflux.save()======" + hoursflux.save());
        } else {
            HoursFlux hoursflux = hoursfluxlist.get(0);
            // The update by id writes only mills and flux_sum. Example: a stored sum of 120 plus
            // an offset of 30 writes 150.
            int recordUserId = hoursflux.getId();
            ContentValues values = new ContentValues();
            values.put("mills", createTime);
            float tempFlux_sum = hoursflux.getFlux_sum();
            tempFlux_sum += tempFluxoffset;
            hoursflux.setFlux_sum(tempFlux_sum);
            values.put("flux_sum", tempFlux_sum);
            LogDebug.v("=====hoursflux.update======" + ";username:" + UserName+";flux_sum:"+tempFlux_sum);
            DataSupport.update(HoursFlux.class, values, recordUserId);
        }

    }

    public void ShowDialog(String msg) {

        // Showing an AlertDialog needs a window token, so mContext must be an Activity here.
        new AlertDialog.Builder(mContext).setTitle(getMsgbyId(R.string.tips)).setMessage(msg).setPositiveButton(getMsgbyId(R.string.ok), null).show();
    }

    public String getMsgbyId(int id) {
        return mContext.getResources().getString(id);
    }



    public String getDayBefore(String day, int num, boolean byday) {
        // Moves back num days, or num months when byday is false, and formats the result as
        // "yyyy-MM-dd HH:mm". Calendar clamps month arithmetic, so the 31st of a month minus one
        // month gives the last day of the shorter month. A negative num moves forward instead.
        Date date = DateFormatter.getDateDMYHMS(day);
        String day_before = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (byday)
            calendar.add(Calendar.DATE, -1 * num);
        else
            calendar.add(Calendar.MONTH, -1 * num);
        Date date_befor = calendar.getTime();
        day_before = sDateFormatYYYYMMDDHHmm.format(date_befor);
        return day_before;

    }


    public boolean isHasWifi() {
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Reports only that the Wi-Fi link is connected, not that the internet is reachable.
        if (netInfo.isConnected()) {
            return true;
        }
        return false;
    }


    public void checkVersion() {
        if (DrcomwsApplicationManager.mIsFromPush) {
            PushUpgradeAppItem info = DrcomwsApplicationManager.mPushUpdateItem;
            // The push flag is cleared so that a push-started launch is handled only once.
            DrcomwsApplicationManager.mIsFromPush = false;
        } else {
            if (DrcomwsApplicationManager.mIsUpdateNotify) {
                // The probe starts only when update notification is enabled and statusType equals
                // one of these two codes.
                if (DrcomwsApplicationManager.onlineInfo.statusType == 584
                        || DrcomwsApplicationManager.onlineInfo.statusType == 1032) {
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                // Waits one second before checking the network type and pinging.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Sends 0 when on Wi-Fi and the ping succeeds, and 1 otherwise.
                            if (NetWorkUtil.getCurrentNetworkType(mContext) == NetWorkUtil.NetworkType.WiFi && NetStatusTool.ping()) {
                                mHandlerCheckVersion.sendEmptyMessage(0);
                            } else {
                                mHandlerCheckVersion.sendEmptyMessage(1);
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds this object, so
     * MainActivityManagement must be constructed on a thread with a Looper, or the constructor
     * throws.
     */
    private Handler mHandlerCheckVersion = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
