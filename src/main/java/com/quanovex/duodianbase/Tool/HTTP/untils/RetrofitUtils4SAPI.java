/*
 * Builds one shared Retrofit client for the service base URL from HTTPGlobal.getServiceURL() and
 * wraps each SAPIService endpoint in a method that adds fixed request values. Most methods append
 * the interface version mApiver, and several also send the hard-coded app version "2.7.1" and
 * device details read through DeviceManagement. The first getInstance call must receive a Context:
 * it stores the application context, app name and package name in static fields that later
 * requests read. SendFeedBack and NetworkLog build a map of named RequestBody parts that includes
 * files; the other methods pass plain arguments straight through. Every method returns the
 * service's Observable unchanged.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import android.content.Context;
import android.os.Build;

import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.SAPIService;

import com.quanovex.duodianbase.obj.AllBusinessInfoResult;
import com.quanovex.duodianbase.obj.FeedbackReplyContentResult;
import com.quanovex.duodianbase.obj.FeedbackReplyListResult;
import com.quanovex.duodianbase.obj.FeedbackResult;
import com.quanovex.duodianbase.obj.HttpOpret;
import com.quanovex.duodianbase.obj.MsgCenterListResult;
import com.quanovex.duodianbase.obj.OrganizationNodeResult;
import com.quanovex.duodianbase.obj.QRResult;
import com.quanovex.duodianbase.obj.SearchOrganizationResult;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.DiagnoseOpret;
import com.lib.DrCOMWS.obj.LogPath;
import com.lib.DrCOMWS.obj.SimpermitResult;
import com.lib.DrCOMWS.obj.VersionInfoResult;
import com.lib.DrCOMWS.obj.dial.IsBlacklistResult;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.String.NullUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.litepal.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class RetrofitUtils4SAPI {
    /**
     * Filled once by the first getInstance call and sent as the appname and bagname fields of a
     * feedback request.
     */
    public static String mAppname;
    public static String mPkgname;
    public static String mMobilekey;

    private static RetrofitUtils4SAPI mInstance;
    /**
     * Passed as the last argument to most endpoints; getAllBusinessInfo and bindSsoPortalid do not
     * send it.
     */
    public static String mApiver = "2.7"; //app接口版本号

    /**
     * Holds the application context rather than the caller's context, and lives as long as the
     * singleton does.
     */
    private static Context mContext;
    private SAPIService mSAPIService;

    /**
     * The first call builds the instance and caches the context-derived fields; later calls return
     * the same instance and ignore their context argument. The first call's context must not be
     * null, because getApplicationContext is called on it.
     */
    public static RetrofitUtils4SAPI getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RetrofitUtils4SAPI();

            // Assigned after the constructor returns. This order works because the constructor
            // never reads mContext, and the request methods run only on the instance this method
            // returns.
            mContext = context.getApplicationContext();
            mAppname = mContext.getString(R.string.app_name);
            mPkgname = mContext.getPackageName();
        }
        return mInstance;
    }

    private RetrofitUtils4SAPI() {
        MyLogInterceptor logInterceptor = new MyLogInterceptor();
        // Release builds set the logger to NONE and all other builds set it to BODY.
        if(Application.IsRelease == true) {
            logInterceptor.setLevel(MyLogInterceptor.Level.NONE);
        } else {
            logInterceptor.setLevel(MyLogInterceptor.Level.BODY);
        }

        OkHttpClient.Builder builder = null;

        // Both branches build the same client, with a 130-second connect timeout and the log
        // interceptor.
        if(Build.VERSION.SDK_INT <= 19) {
            builder = new OkHttpClient.Builder()
                    .connectTimeout(130, TimeUnit.SECONDS)
                    .addInterceptor(logInterceptor);
        } else {
            builder = new OkHttpClient.Builder()
                    .connectTimeout(130, TimeUnit.SECONDS)
                    .addInterceptor(logInterceptor);
        }

        // The base URL is read only once, when the singleton is built. The Gson converter turns
        // responses into the result classes, and the RxJava adapter makes each service call an
        // Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HTTPGlobal.getServiceURL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();

        mSAPIService = retrofit.create(SAPIService.class);
    }

    /**
     * Every text field becomes a text/plain part keyed by its server field name, and each image
     * becomes one extra part. A null listimg throws at listimg.size().
     */
    public Observable<FeedbackResult> SendFeedBack(String uuid, String doudianToken, String userId, String userName,
                                                   String typeId, String content, String schoolName, String telephone,
                                                   String email, String doudianId, String portalId, String portalname,
                                                   List<String> listimg) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("uuid", RequestBody.create(MediaType.parse("text/plain"), uuid));
        map.put("token", RequestBody.create(MediaType.parse("text/plain"), doudianToken));
        map.put("userid", RequestBody.create(MediaType.parse("text/plain"), userId));
        map.put("username", RequestBody.create(MediaType.parse("text/plain"), userName));
        map.put("typeid", RequestBody.create(MediaType.parse("text/plain"), typeId));
        map.put("content", RequestBody.create(MediaType.parse("text/plain"), content));
        map.put("doudianuserid",RequestBody.create(MediaType.parse("text/plain"), doudianId));
        map.put("schoolname", RequestBody.create(MediaType.parse("text/plain"), schoolName));
        map.put("phonenumber", RequestBody.create(MediaType.parse("text/plain"), telephone));
        map.put("email", RequestBody.create(MediaType.parse("text/plain"), email));
        map.put("os", RequestBody.create(MediaType.parse("text/plain"), "1"));
        // Combines the model and OS version as model(osversion); for example, model X1 on OS 9
        // gives "X1(9)".
        map.put("modelno", RequestBody.create(MediaType.parse("text/plain"), DeviceManagement.getInstance(mContext).getMoelno() + "(" + DeviceManagement.getInstance(mContext).getOSVersion() + ")"));
        // This field alone uses the form-urlencoded media type, and its value is the constant "0".
        map.put("tokentype", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "0"));
        map.put("portalid", RequestBody.create(MediaType.parse("text/plain"), portalId));
        map.put("portalname", RequestBody.create(MediaType.parse("text/plain"), portalname));
        map.put("appver", RequestBody.create(MediaType.parse("text/plain"), "2.7.1"));
        map.put("appname", RequestBody.create(MediaType.parse("text/plain"), mAppname));
        map.put("bagname", RequestBody.create(MediaType.parse("text/plain"), mPkgname));

        // Each path is re-encoded through BitmapUtil.getBitmapBytesWithCompressLongsize with
        // argument 1024, so the original file is not sent. An empty list adds no file parts.
        for (int i = 0; i < listimg.size(); i++) {
            File file = new File(listimg.get(i));
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), BitmapUtil.getBitmapBytesWithCompressLongsize(listimg.get(i), 1024));
            // The key closes the quoted part name and appends a filename. For index 0 and path
            // /sdcard/a.jpg, the key is myfile0"; filename="a.jpg. The index keeps keys distinct
            // even when two images share a file name.
            map.put("myfile" + i + "\"; filename=\"" + file.getName(), requestFile);
        }

        return mSAPIService.SendFeedBack(map);
    }

    public Observable<VersionInfoResult> GetAppversion(String userName, String token) {
        // Builds the DeviceManagement lookup from DrcomwsApplicationManager.mContext, not from
        // this class's mContext.
        return mSAPIService.GetAppversion("1", "2.7.1", userName, token, DeviceManagement.getInstance(DrcomwsApplicationManager.mContext).getPushTokenId(), mApiver);
    }

    public Observable<OrganizationNodeResult> GetOrganizationNode(String orgid) {
        return mSAPIService.GetOrganizationNode(orgid, mApiver);
    }

    public Observable<SearchOrganizationResult> SearchOrganization(String orgname) {
        return mSAPIService.SearchOrganization(orgname, mApiver);
    }

    public Observable<QRResult> GetQRCode() {
        return mSAPIService.GetQRCode("1", mApiver);
    }

    public Observable<HttpOpret> Registpush(String userName, String token, String tokenid) {
        // The platform string joins the numeric SDK level and the release name; for example, SDK
        // 28 with release 9 gives "Android28_9".
        return mSAPIService.Registpush(userName, token, tokenid, "1", "Android" + Build.VERSION.SDK_INT + "_" +Build.VERSION.RELEASE, DeviceManagement.getInstance(mContext).getMoelno(), "2.7.1", mApiver);
    }

    public Observable<HttpOpret> SendBug(String apiname, String body, String errorNo, String errorMessage, String key) {
        return mSAPIService.SendBug("1", apiname, body, errorNo, errorMessage, key, "2.7.1", mApiver);
    }

    public Observable<FeedbackReplyContentResult> getFeedbackReplyContent(String reply_id) {
        return mSAPIService.getFeedbackReplyContent(reply_id, mApiver);
    }

    public Observable<FeedbackReplyContentResult> getNetworkLogDetail(String networkLogId) {
        return mSAPIService.getNetworkLogDetail(networkLogId, mApiver);
    }

    //获取反馈回复列表
    public Observable<FeedbackReplyListResult> getFeedbackReplyList(String username, String doudianuserid, String portalid, String portalname) {
        return mSAPIService.getFeedbackReplyList(username, doudianuserid, portalid, portalname, mApiver);
    }

    public Observable<com.lib.DrCOMWS.obj.HttpOpret> Bindmobileinfokey(String ver, String mobile_key) {
        return mSAPIService.Bindmobileinfokey(ver, mobile_key, mApiver);
    }

    //服务商用户登录做用户和服务商的绑定
    public Observable<com.lib.DrCOMWS.obj.HttpOpret> Bindportalid(String username, String token) {
        // Builds the same kind of platform string from the Build.VERSION.SDK string field, and
        // sends the constant "3" in the position where Registpush sends its value.
        return mSAPIService.Bindportalid(username, token, DeviceManagement.getInstance(mContext).getPushTokenId(), "1", "Android" + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE, DeviceManagement.getInstance(mContext).getMoelno(), "3", "2.7.1", mApiver);
    }

    //检查影子密码是否在黑名单中（黑名单判断）,true代表是
    public Observable<IsBlacklistResult> Isbacklist(String shadowpwd) {
        return mSAPIService.Isblacklist(shadowpwd, mApiver);
    }

    //检查影子密码是否在启动页黑名单中,true代表是
    public Observable<IsBlacklistResult> StartupBacklist(String shadowpwd) {
        return mSAPIService.StartupBacklist(shadowpwd, mApiver);
    }

    /**
     * Uses the same part-map layout as SendFeedBack, with every field read from logPath. The log
     * file is attached whole as text/plain and is not compressed.
     */
    public Observable<DiagnoseOpret> NetworkLog(LogPath logPath) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("uuid", RequestBody.create(MediaType.parse("text/plain"), logPath.getUuid()));
        map.put("ssid", RequestBody.create(MediaType.parse("text/plain"), logPath.getSsid()));
        map.put("redirectUrl", RequestBody.create(MediaType.parse("text/plain"), logPath.getRedirectUrl()));
        map.put("type", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), logPath.getType()));
        map.put("ssoaccount", RequestBody.create(MediaType.parse("text/plain"), logPath.getSsoName()));
        map.put("appver", RequestBody.create(MediaType.parse("text/plain"), logPath.getAppver()));
        map.put("dialver", RequestBody.create(MediaType.parse("text/plain"), logPath.getDialver()));
        map.put("token", RequestBody.create(MediaType.parse("text/plain"), logPath.getToken()));
        map.put("tokentype", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "0"));

        File file = new File(logPath.getPathLog());
        // OkHttp reads the file only when the body is written, so the file at getPathLog() must
        // still exist when the Observable is subscribed.
        RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), file);
        // For a log file named net.log, the key becomes myfile"; filename="net.log.
        map.put("myfile\"; filename=\"" + file.getName(), requestFile);

        return mSAPIService.NetworkLog(map);
    }

    //发送拨测结果
    public Observable<com.lib.DrCOMWS.obj.HttpOpret> sendSpeedTestResult(String pk_sso, float downSpeed, float upSpeed, String portalid, String token, String intranet) {
        return mSAPIService.sendSpeedTestResult(pk_sso, downSpeed, upSpeed, portalid, token, intranet, "1", mApiver);
    }

    //检查插入的sim卡必要性
    public Observable<SimpermitResult> SimPermit(String serialnumber) {
        return mSAPIService.SimPermit(serialnumber, mApiver);
    }

    public Observable<MsgCenterListResult> getPersonCenterList(String s_id, String token, String ssoaccount, String portalid) {
        return mSAPIService.getPersonCenterList(s_id, token, ssoaccount, portalid, mApiver);
    }

    public Observable<FeedbackReplyListResult> getFeedbackAndNetworkList(String username, String doudianuserid, String portalid, String portalname) {
        return mSAPIService.getFeedbackAndNetworkList(username, doudianuserid, portalid, portalname, mApiver);
    }

    public Observable<AllBusinessInfoResult> getAllBusinessInfo(String portalId) {
        return mSAPIService.getAllBusinessInfo(portalId);
    }

    //单点登录时绑定
    public Observable<com.lib.DrCOMWS.obj.HttpOpret> bindSsoPortalid(String username, String portalId) {
        // A coordinate that NullUtils.isNull flags is sent as 0.0. Any other value must parse as a
        // float, or Float.valueOf throws NumberFormatException before the request is built.
        return mSAPIService.bindSsoPortalid(username, portalId, DeviceManagement.getInstance(mContext).getUuId(), Float.valueOf(NullUtils.isNull(GlobalVariables.latitude)?"0":GlobalVariables.latitude), Float.valueOf(NullUtils.isNull(GlobalVariables.longitude)?"0":GlobalVariables.longitude), "2", "2.7.1");
    }

}
