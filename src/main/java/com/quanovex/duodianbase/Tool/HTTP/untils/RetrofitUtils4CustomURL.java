/*
 * Sends requests to hosts that are not fixed in advance. Each public method builds a fresh
 * Retrofit over one shared OkHttpClient.Builder with conditional logging, MyIntercepter and a
 * 10-second connect timeout. doGet fetches a URL and reports only the body's content length.
 * getAllBusinessDetail builds a JSON account request, signs it with SignUtil, Base64-encodes it
 * and sends it with the device id and package name, while get4mSta gathers device, network and
 * carrier details into a statistics request. getInstance must be called with a Context before
 * get4mSta or getAllBusinessDetail, because both read the stored application context.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.CustomUrlService;
import com.quanovex.duodianbase.Tool.HTTP.untils.apiSign.MyIntercepter;
import com.quanovex.duodianbase.Tool.sign.SignUtil;
import com.quanovex.duodianbase.obj.AccountDetailResult;
import com.quanovex.duodianbase.obj.AccountRequest;
import com.google.gson.Gson;
import com.lib.DrCOMWS.obj.AD.AD4mResult;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.Tool.ScreenUtils;
import com.lib.Tool.siminfo.SIMCardInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * function:自定义网络请求
 */
public class RetrofitUtils4CustomURL {
    private static RetrofitUtils4CustomURL mInstance;
    /**
     * Kept as a builder; each request calls build(), so every Retrofit instance gets its own
     * OkHttpClient with the same settings.
     */
    private OkHttpClient.Builder okHttpClient;
    /**
     * The application context is stored only on the first getInstance call; contexts passed to
     * later calls are ignored.
     */
    private static Context mContext = null;

    public static RetrofitUtils4CustomURL getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RetrofitUtils4CustomURL ();
            mContext = context.getApplicationContext();
        }
        return mInstance;
    }

    private RetrofitUtils4CustomURL() {
        MyLogInterceptor loggingInterceptor = new MyLogInterceptor ();
        if (Application.IsRelease) {
            loggingInterceptor.setLevel(MyLogInterceptor.Level.NONE);
        } else {
            loggingInterceptor.setLevel(MyLogInterceptor.Level.BODY);
        }
        okHttpClient =  new OkHttpClient.Builder ().connectTimeout(10, TimeUnit.SECONDS).addInterceptor(loggingInterceptor).addInterceptor(new MyIntercepter());
    }

    public Observable<Long> doGet(String url,String param) {
        // A null or empty url skips the network and emits a single 0, so subscribers still receive
        // one value.
        if(url!=null&&!url.equals("")){//防止url为空引发崩溃问题
            // No converter factory is added, so the service method yields a raw ResponseBody and
            // the body is never parsed.
            Retrofit retrofit = new Retrofit.Builder ()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create ())
                    .client(okHttpClient.build()).build();
            CustomUrlService service = retrofit.create (CustomUrlService.class);
            return service.loadingADCount(param).map(new Func1<ResponseBody, Long>() {
                @Override
                public Long call(ResponseBody data) {
                    try {
                        // contentLength is the size the response reports, or -1 when unknown; an
                        // exception while reading it becomes 0.
                        long contentLength = data.contentLength();
                        LogDebug.i("zjj","get返回内容长度:"+contentLength);
                        return contentLength;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0L;
                }
            });
        }else{
            // Observable.just("") only provides the one item that is mapped to 0L.
            return Observable.just("").map(new Func1<String, Long>() {
                @Override
                public Long call(String data) {
                    return 0L;
                }
            });
        }
    }

    public Observable<AccountDetailResult> getAllBusinessDetail(String url,String account,String imei,String secusk,String channel) {
        // Unlike doGet, an empty url makes this method return null, not an Observable, so callers
        // must check before subscribing.
        if(url!=null&&!url.equals("")){//防止url为空引发崩溃问题
            // account的请求信息
            String business = getBusiness (account);
            LogDebug.i ("AllBusinessDetail", "business=" + business);
            // The signature is computed over the plain JSON before Base64 encoding, while the
            // request carries the encoded form and the signature. NO_WRAP keeps the Base64 text on
            // one line.
            String sign = SignUtil.createQuadafenServiceSign (business, secusk);
            String encodebusiness = Base64.encodeToString (business.getBytes (),Base64.NO_WRAP);
            LogDebug.i ("AllBusinessDetail", "sign=" + sign);
            LogDebug.i ("AllBusinessDetail", "business=" + encodebusiness);
            Retrofit retrofit = new Retrofit.Builder ()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient.build())
                    .build ();
            CustomUrlService service = retrofit.create (CustomUrlService.class);
            // "2.7" is sent as a fixed version argument, and the stored context's package name
            // identifies the calling app.
            return service.getAllBusinessDetail (imei, encodebusiness, sign, "2.7",channel, mContext.getPackageName());
        }
        return null;
    }
    /**
     * Serializes an AccountRequest with the fixed code "085" and realtime_flag 0; Gson takes the
     * JSON keys from AccountRequest's fields.
     */
    private String getBusiness(String account){
        AccountRequest apr = new AccountRequest();
        apr.setCode("085");
        apr.setAccount(account);
        apr.setRealtime_flag(0);
        String jsonstr=new Gson().toJson(apr);

        return jsonstr;
    }


    public Observable<AD4mResult> get4mSta(String placement, int adId, long timestamp) {

        int screenWidthPx = ScreenUtils.getScreenWidth (mContext)/*获取手机屏幕的宽*/;
        int screenHeightPx = ScreenUtils.getScreenHeight (mContext)/*获取手机屏幕的高*/;
        String mobileType = Build.MODEL;
        String phonefacturer = Build.MANUFACTURER;
        // Height comes first, so a screen 1920 pixels high and 1080 wide gives "1920*1080".
        String resolutionRatio = screenHeightPx + "*" + screenWidthPx;
        String netType = NetWorkUtil.getCurrentNetworkTypeStr (mContext);
        // Wi-Fi maps to 0, 3G to 3 and 4G to 4; any other type string also stays 0, the same as
        // Wi-Fi.
        int network_type = 0;
        if (netType.equals ("Wi-Fi")) {
            network_type = 0;
        } else if (netType.equals ("3G")) {
            network_type = 3;
        } else if (netType.equals ("4G")) {
            network_type = 4;
        }
        //(移动=46000  联通=46001  电信=46005)
        long providersTypecode = 1;
        // The code stays 1 unless the carrier name equals one of the three names checked below.
        // equals is called on getProvidersNameCh's result, so a null name would throw.
        SIMCardInfo sCardInfoInfo = new SIMCardInfo (mContext);
        String providersType = sCardInfoInfo.getProvidersNameCh ();
        if (providersType.equals ("中国移动")) {
            providersTypecode = 46000;
        } else if (providersType.equals ("中国联通")) {
            providersTypecode = 46001;
        } else if (providersType.equals ("中国电信")) {
            providersTypecode = 46005;
        }

        // Unlike doGet, this base URL is fixed and passed through HTTPGlobal.toServer.
        Retrofit retrofit = new Retrofit.Builder ()
                .baseUrl(com.lib.Tool.HTTPGlobal.toServer("http://rk.adiimedia.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient.build())
                .build ();
        CustomUrlService service = retrofit.create (CustomUrlService.class);
        return service.get4mSta (placement, adId, "000000000000000", network_type, providersTypecode, timestamp, mobileType, phonefacturer, resolutionRatio);
    }
}
