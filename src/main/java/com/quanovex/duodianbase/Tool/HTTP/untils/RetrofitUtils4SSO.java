/*
 * Builds one lazily created Retrofit client for the SSO base URL from
 * HTTPGlobal.getSSOServiceURL(), with Gson parsing and RxJava Observables. Each call goes through
 * both the logging interceptor and MyIntercepter. Most methods pass their arguments straight to
 * SSOService, and most of those take an access token first. PassportLogin and WechatLogin take no
 * access token, and RefreshToken takes a refresh token, so these calls can produce or renew the
 * token that the other calls need. CreateUrl alone builds a map of request parts, which carries
 * the share fields and the attached image files. The singleton needs no Context.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils;

import android.os.Build;

import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Tool.HTTP.interfaceDefine.SSOService;
import com.quanovex.duodianbase.Tool.HTTP.untils.apiSign.MyIntercepter;

import com.quanovex.duodianbase.obj.CreditDetailResult;
import com.quanovex.duodianbase.obj.CreditLevelResult;
import com.quanovex.duodianbase.obj.CreditMissionResult;
import com.quanovex.duodianbase.obj.GetUserInfoResult;
import com.quanovex.duodianbase.obj.HttpResultMsg;
import com.quanovex.duodianbase.obj.InviterInfoResult;
import com.quanovex.duodianbase.obj.MakeShareResult;
import com.quanovex.duodianbase.obj.PassportLoginResult;
import com.quanovex.duodianbase.obj.PointsInfo;
import com.quanovex.duodianbase.obj.ResultMsg;
import com.quanovex.duodianbase.obj.ShareListResult;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Log.LogDebug;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class RetrofitUtils4SSO {
    private static RetrofitUtils4SSO mInstance;

    private SSOService mSSOService;

    /**
     * The instance is created on the first call and then reused; the constructor fixes the base
     * URL and the interceptors for the life of the process.
     */
    public static RetrofitUtils4SSO getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitUtils4SSO();
        }
        return mInstance;
    }

    private RetrofitUtils4SSO() {
        MyLogInterceptor logInterceptor = new MyLogInterceptor();
        // Release builds set the logger to NONE and all other builds set it to BODY.
        if(Application.IsRelease == true) {
            logInterceptor.setLevel(MyLogInterceptor.Level.NONE);
        } else {
            logInterceptor.setLevel(MyLogInterceptor.Level.BODY);
        }

        OkHttpClient.Builder builder = null;
        // Both branches build the same client: a 30-second connect timeout, the log interceptor,
        // then MyIntercepter. They differ only in the debug message they log.
        if(Build.VERSION.SDK_INT <= 19) {
            LogDebug.i("httpscert", "SDK_INT <= 19 正常校验证书");
            // OkHttp calls application interceptors in the order they are added, so the log
            // interceptor is invoked before MyIntercepter on every request.
            builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(logInterceptor)
                    .addInterceptor(new MyIntercepter());
        } else {
            LogDebug.i("httpscert", "SDK_INT > 19 正常校验证书");
            builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(logInterceptor)
                    .addInterceptor(new MyIntercepter());

        }
        // The base URL is read only once, when the singleton is built, so later changes to
        // HTTPGlobal do not affect this client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HTTPGlobal.getSSOServiceURL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();
        mSSOService = retrofit.create(SSOService.class);
    }

    public Observable<HttpResultMsg> BindEmail(String accessToken ,String email,String code){
        return mSSOService.BindEmail(accessToken , email , code);
    }

    public Observable<CreditMissionResult> GetCreditMission(String accessToken , String user){
        return mSSOService.GetCreditMission(accessToken, user);
    }
    public Observable<CreditDetailResult> GetCreditDetail(String accessToken , String user , String sdate , String edate){
        return mSSOService.GetCreditDetail(accessToken, user, sdate, edate);
    }

    public Observable<PointsInfo> AddPoints(String accessToken , String code , String description){
        return mSSOService.AddPoints(accessToken, code, description);
    }

    public Observable<CreditLevelResult> GetCreditLevel(String accessToken , String user){
        return mSSOService.GetCreditLevel(accessToken, user);
    }

    public Observable<ResultMsg> GetCodeEmail(String accessToken , String email){
        return mSSOService.GetCodeEmail(accessToken , email);
    }

    public Observable<HttpResultMsg> GetCodePhone(String accessToken , String tele){
        return mSSOService.GetCodePhone(accessToken , tele);
    }

    public Observable<GetUserInfoResult> GetUserInfo(String accessToken , String name){
        return mSSOService.GetUserInfo(accessToken , name);
    }

    public Observable<HttpResultMsg> LogOut(String accessToken , String user){
        return mSSOService.LogOut(accessToken , user);
    }

    public Observable<HttpResultMsg> deleteAccount(String accessToken,String user){
        return mSSOService.deleteAccount(accessToken , user);
    }

    //找回密码
    public Observable<PassportLoginResult> PassportFindPwd(String accessToken ,String user , String password){
        return mSSOService.PassportFindPwd(accessToken , user , password );
    }
    /**
     * Needs only the user name and password, so it can run before any access token exists.
     */
    public Observable<PassportLoginResult> PassportLogin(String user , String password){
        return mSSOService.PassportLogin(user, password);
    }
    public Observable<HttpResultMsg> PassportUnBind(String accessToken , String user , String pwd){
        return mSSOService.PassportUnBind(accessToken , user , pwd );
    }
    /**
     * Takes the refresh token in place of an access token, together with the user name.
     */
    public Observable<PassportLoginResult> RefreshToken(String refreshToken , String user){
        return mSSOService.RefreshToken(refreshToken, user);
    }
    public Observable<HttpResultMsg> RevisePassword(String accessToken, String user, String OldPwd, String NewPwd){
        return mSSOService.RevisePassword(accessToken, user, OldPwd, NewPwd);
    }
    public Observable<HttpResultMsg> RevisePersonalInfo(String accessToken, String user, String realname, String sex){
        return mSSOService.RevisePersonalInfo(accessToken, user, realname, sex);
    }

    /**
     * 微信登录
     */
    public Observable<PassportLoginResult> WechatLogin(String weixinResultId, String token){
        return mSSOService.WechatLogin(weixinResultId, token);
    }

    //分享赚积分列表
    public Observable<ShareListResult> GetShareList(String username, String accessToken, String portalid){
        return mSSOService.GetShareList(username, accessToken, portalid);
    }

    //创建短链地址接口
    public Observable<MakeShareResult> CreateUrl(String username, String accessToken, String url, String title, String comment, List<String> listimg){
        Map<String, RequestBody> map = new HashMap<>();
        map.put("userName", RequestBody.create(MediaType.parse("text/plain"), username));
        map.put("accessToken", RequestBody.create(MediaType.parse("text/plain"), accessToken));
        map.put("url", RequestBody.create(MediaType.parse("text/plain"), url));
        map.put("title", RequestBody.create(MediaType.parse("text/plain"), title));
        map.put("content", RequestBody.create(MediaType.parse("text/plain"), comment));
        // Each image is attached as the raw file and is not re-encoded; OkHttp reads it when the
        // body is written, so each path must still exist at subscription. An empty list sends only
        // the text fields.
        for (int i = 0; i < listimg.size(); i++) {
            File file = new File(listimg.get(i));
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // For index 1 and path /sdcard/b.png, the key is myfile1"; filename="b.png, which puts
            // a filename into the part name.
            map.put("myfile" + i + "\"; filename=\"" + file.getName(), requestFile);
        }

        return mSSOService.CreateUrl(map);
    }

    //获取推荐人信息
    public Observable<InviterInfoResult> getRecommenders(String user, String token) {
        return mSSOService.getRecommenders(user, token);
    }

    //绑定推荐人
    public Observable<PointsInfo> bindRecommender(String user, String token, String result) {
        return mSSOService.bindRecommender(user, token, result);
    }

}
