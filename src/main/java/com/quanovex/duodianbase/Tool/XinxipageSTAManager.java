/*
 * Records ad view and click statistics and sends an ad-view counter request. Each sta method
 * builds an STASheetFactory event, adds string params including a whole-second timestamp, and
 * submits it with Summit. Methods taking an ADvPicItem take the page and manufacturer from the
 * item, while the native-ad variants use a fixed manufacturer string and send no portalid.
 * conutOnline sends a GET for the ad id and ignores every outcome.
 */
package com.quanovex.duodianbase.Tool;

import android.content.Context;

import com.quanovex.duodianbase.Statistics.STAsheet.STASheetEventSuper;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4CustomURL;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.JieYunNativeAdResult;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.AD.ADvPicItem;
import com.lib.Tool.Log.LogDebug;

import java.util.Date;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class XinxipageSTAManager {
    public static void staUrlClick(String URL, boolean Result) {
        // The user name comes from passport, and the portal id from the current auth protocol
        // info, which must already be populated.
        String ssoaccount = PassportManagement.getInstance().getUserName();
        String portalid = DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid;
        // Dividing milliseconds by 1000 truncates to whole seconds: 1234567 ms becomes "1234".
        String ts = String.valueOf(new Date().getTime() / 1000L);

        STASheetEventSuper tmpEVENTSHOW = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_ADCLICK);
        tmpEVENTSHOW.addParam("ssoaccount", ssoaccount);
        tmpEVENTSHOW.addParam("portalid", portalid);
        tmpEVENTSHOW.addParam("ts", ts);
        // Any false Result is reported as "network err", whatever caused the failure.
        if (Result) {
            tmpEVENTSHOW.addParam("result", "success");
        } else {
            tmpEVENTSHOW.addParam("result", "network err");
        }
        tmpEVENTSHOW.addParam("url", URL);
        tmpEVENTSHOW.addParam("os", "android");
        // Summit submits the event, so every param must be added before this call.
        tmpEVENTSHOW.Summit();
        LogDebug.i("STASheetEventSuper", "-------打开广告页面统计事件保存STA数据采集----------" + URL);
    }

    public static void staLoadingClick(ADvPicItem aDvPicItem, String URL, boolean Result) {
        // The ad id is sent as the page and the provider id as manufacturerNo.
        String pagename = aDvPicItem.getAdvid();
        String manufacturer = aDvPicItem.getProvideid();
        String ts = String.valueOf(new Date().getTime() / 1000L);

        STASheetEventSuper tmpEVENTSHOW = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_LOADINGCLICK);
        tmpEVENTSHOW.addParam("page", pagename);
        tmpEVENTSHOW.addParam("ts", ts);
        tmpEVENTSHOW.addParam("manufacturerNo", manufacturer);
        tmpEVENTSHOW.addParam("url", URL);
        // A null portal id is sent as an empty string, so the param is always present.
        String portalid = aDvPicItem.getPortalid() == null ? "" : aDvPicItem.getPortalid();
        tmpEVENTSHOW.addParam("portalid", portalid);
        if (Result) {
            tmpEVENTSHOW.addParam("result", "success");
        } else {
            tmpEVENTSHOW.addParam("result", "network err");
        }
        tmpEVENTSHOW.Summit();
        LogDebug.i("STASheetEventSuper", "-------启动广告点击统计事件保存STA数据采集---------- pagename:"
                + pagename);
    }

    public static void staLoadingClick4JieYun(JieYunNativeAdResult jieYunNativeAdResult, String URL, boolean Result) {
        String pagename = jieYunNativeAdResult.getAdpid();
        String ts = String.valueOf(new Date().getTime() / 1000L);

        // Same event type as staLoadingClick, but with a fixed manufacturer string and no portalid
        // param.
        STASheetEventSuper tmpEVENTSHOW = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_LOADINGCLICK);
        tmpEVENTSHOW.addParam("page", pagename);
        tmpEVENTSHOW.addParam("ts", ts);
        tmpEVENTSHOW.addParam("manufacturerNo", "JieYun");
        tmpEVENTSHOW.addParam("url", URL);
        if (Result) {
            tmpEVENTSHOW.addParam("result", "success");
        } else {
            tmpEVENTSHOW.addParam("result", "network err");
        }
        tmpEVENTSHOW.Summit();
        LogDebug.i("STASheetEventSuper", "-------捷云启动广告点击统计事件保存STA数据采集---------- pagename:"
                + pagename);
    }

    public static void staLoadingShow(ADvPicItem aDvPicItem) {
        String pagename = aDvPicItem.getAdvid();
        String manufacturer = aDvPicItem.getProvideid();
        String ts = String.valueOf(new Date().getTime() / 1000L);

        // Uses the view event type and carries no url or result, only page, time, manufacturer and
        // portal id.
        STASheetEventSuper tmpEVENTSHOW = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_ADLOADING);
        tmpEVENTSHOW.addParam("page", pagename);
        tmpEVENTSHOW.addParam("ts", ts);
        tmpEVENTSHOW.addParam("manufacturerNo", manufacturer);
        String portalid = aDvPicItem.getPortalid() == null ? "" : aDvPicItem.getPortalid();
        tmpEVENTSHOW.addParam("portalid", portalid);
        tmpEVENTSHOW.Summit();
        LogDebug.i("STASheetEventSuper", "-------启动广告页面统计事件保存STA数据采集---------- pagename:"
                + pagename + ",manufacturerNo:" + manufacturer + ",portalid=" + aDvPicItem.getPortalid());
    }

    public static void staLoadingShow4JieYun(JieYunNativeAdResult jieYunNativeAdResult) {
        String pagename = jieYunNativeAdResult.getAdpid();
        String ts = String.valueOf(new Date().getTime() / 1000L);

        // The native-ad view sends only page, time and the fixed manufacturer string.
        STASheetEventSuper tmpEVENTSHOW = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_ADLOADING);
        tmpEVENTSHOW.addParam("page", pagename);
        tmpEVENTSHOW.addParam("ts", ts);
        tmpEVENTSHOW.addParam("manufacturerNo", "JieYun");
        tmpEVENTSHOW.Summit();
        LogDebug.i("STASheetEventSuper", "-------捷云启动广告页面统计事件保存STA数据采集---------- pagename:"
                + pagename + ",manufacturerNo:" + "JieYun");
    }

    /**
     * 广告统计点击
     */
    public static void conutOnline(Context context, ADvPicItem aDvPicItem) {
        String url = com.lib.Tool.HTTPGlobal.toServer("http://counter.example/apphelp/ad/");
        String end = aDvPicItem.getAdvid();
        // The ad id is passed as the path end for the GET. The request and its callbacks both run
        // on new threads, and every callback is empty, so failures and results are silently
        // dropped.
        RetrofitUtils4CustomURL.getInstance(context).doGet(url, end)
                .subscribeOn(Schedulers.newThread())//请求数据在新线程上执行
                .observeOn(Schedulers.newThread())// 请求完成后，回调在新线程执行
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }
                });
    }
}
