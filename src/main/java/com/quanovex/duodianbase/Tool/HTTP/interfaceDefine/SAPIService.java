/*
 * Retrofit declarations for the SAPI endpoints, each returning an RxJava Observable of the parsed
 * result. Three request shapes are used: @FormUrlEncoded POST with @Field values in the body, GET
 * with @Query values in the URL, and @Multipart POST taking a ready-made map of parts. Through
 * BaseInterceptor4SSO, only the form POSTs get its common parameters in the body, while GETs and
 * multipart POSTs get them in the URL. Many methods also pass apiver themselves, so through that
 * interceptor the key is sent twice.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

import com.quanovex.duodianbase.obj.AllBusinessInfoResult;
import com.quanovex.duodianbase.obj.FeedbackReplyContentResult;
import com.quanovex.duodianbase.obj.FeedbackReplyListResult;
import com.quanovex.duodianbase.obj.FeedbackResult;
import com.quanovex.duodianbase.obj.MsgCenterListResult;
import com.quanovex.duodianbase.obj.OrganizationNodeResult;
import com.quanovex.duodianbase.obj.QRResult;
import com.quanovex.duodianbase.obj.SearchOrganizationResult;
import com.lib.DrCOMWS.obj.DiagnoseOpret;
import com.lib.DrCOMWS.obj.HttpOpret;
import com.lib.DrCOMWS.obj.SimpermitResult;
import com.lib.DrCOMWS.obj.VersionInfoResult;
import com.lib.DrCOMWS.obj.dial.IsBlacklistResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * description:对postman导出的接口公文 devoloper SAPI 接口
 */

public interface SAPIService {

    //用单点的accessToken绑定门户账号response
    @FormUrlEncoded
    @POST("bindssotoportal?")
    Observable<HttpOpret> bindSsoPortalid(
            @Field("ssoaccount") String ssoaccount,
            @Field("portalid") String portalid,
            @Field("uuid") String uuid,
            @Field("latitude") float latitude,
            @Field("longitude") float longitude,
            @Field("systype") String systype,
            @Field("appver") String appver
    );
     @FormUrlEncoded
    @POST("bindmobileinfokey?")
    Observable<HttpOpret> Bindmobileinfokey(
            @Field("mobilekey") String mobilekey,
            @Field("mobileinfo") String mobileinfo,
            @Field("apiver") String apiver
    );
     /**
      * Returns the HttpOpret imported from com.lib.DrCOMWS.obj, unlike Registpush and SendBug
      * below.
      */
     @FormUrlEncoded
    @POST("bindportalid?")
    Observable<HttpOpret> Bindportalid(
            @Field("account") String account,
            @Field("portalid") String portalid,
            @Field("devicetoken") String devicetoken,
            @Field("devicetype") String devicetype,
            @Field("os") String os,
            @Field("modelno") String modelno,
            @Field("tokentype") String tokentype,
            @Field("appver") String appver,
            @Field("apiver") String apiver
    );

    /**
     * The query parameters are appended after the trailing "?" in this path; inblacklist below has
     * no "?" and still receives its parameters.
     */
    @GET("getappversion?")
    Observable<VersionInfoResult> GetAppversion(
            @Query("os") String os,
            @Query("ver") String ver,
            @Query("schoolid") String schoolid,
            @Query("portalid") String portalid,
            @Query("devicetoken") String devicetoken,
            @Query("apiver") String apiver
    );

    @GET("getidinfo?")
    Observable<OrganizationNodeResult> GetOrganizationNode(
            @Query("id") String id,
            @Query("apiver") String apiver
    );

    @GET("qrinfo?")
    Observable<QRResult> GetQRCode(
            @Query("os") String os,
            @Query("apiver") String apiver
    );

    @GET("inblacklist")
    Observable<IsBlacklistResult> Isblacklist(
            @Query("portalid") String portalid,
            @Query("apiver") String apiver
    );

    /**
     * Each map key becomes a part name, and each RequestBody carries its own content type.
     * Retrofit rejects a null key or value in the map when the call is built.
     */
    @Multipart
    @POST("networklog?")
    Observable<DiagnoseOpret> NetworkLog(@PartMap Map<String, RequestBody> params);

    /**
     * Parsed into com.quanovex.duodianbase.obj.HttpOpret, written out in full because the imported
     * HttpOpret is a different class; SendBug does the same.
     */
    @FormUrlEncoded
    @POST("registpush?")
    Observable<com.quanovex.duodianbase.obj.HttpOpret> Registpush(
            @Field("account") String account,
            @Field("schoolid") String schoolid,
            @Field("devicetoken") String devicetoken,
            @Field("devicetype") String devicetype,
            @Field("os") String os,
            @Field("modelno") String modelno,
            @Field("appver") String appver,
            @Field("apiver") String apiver
    );

    /**
     * Searches by school name and returns SearchOrganizationResult, while GetOrganizationNode
     * fetches a single node by id.
     */
    @GET("searchschool?")
    Observable<SearchOrganizationResult> SearchOrganization(
            @Query("schoolname") String schoolname,
            @Query("apiver") String apiver
    );

    /**
     * Eight form fields; through BaseInterceptor4SSO they are followed by the common parameters in
     * the same body.
     */
    @FormUrlEncoded
    @POST("bug?")
    Observable<com.quanovex.duodianbase.obj.HttpOpret> SendBug(
            @Field("os") String os,
            @Field("modelno") String modelno,
            @Field("content") String content,
            @Field("uuid") String uuid,
            @Field("errortype") String errortype,
            @Field("system") String system,
            @Field("appver") String appver,
            @Field("apiver") String apiver
    );

    /**
     * Same multipart shape as NetworkLog: the caller builds every part, including any apiver,
     * since the method adds nothing itself.
     */
    @Multipart
    @POST("feedback?")
    Observable<FeedbackResult> SendFeedBack(@PartMap Map<String, RequestBody> params);

    /**
     * times is taken as a String and sent exactly as given.
     */
    @GET("simpermit")
    Observable<SimpermitResult> SimPermit(
            @Query("times") String times,
            @Query("apiver") String apiver
    );

    /**
     * Calls loadinginfo but parses the answer into IsBlacklistResult, the same type as
     * Isblacklist, so both responses must share that layout.
     */
    @GET("loadinginfo")
    Observable<IsBlacklistResult> StartupBacklist(
            @Query("portalid") String portalid,
            @Query("apiver") String apiver
    );

     /**
      * The float arguments are sent in their string form; for example, a speed of 12.5f becomes
      * speed=12.5 in the form body.
      */
     @FormUrlEncoded
    @POST("networkspeedresult?")
    Observable<HttpOpret> sendSpeedTestResult(
            @Field("uuid") String uuid,
            @Field("speed") float speed,
            @Field("maxspeed") float maxspeed,
            @Field("ssoaccount") String ssoaccount,
            @Field("portalid") String portalid,
            @Field("portalaccount") String portalaccount,
            @Field("os") String os,
            @Field("apiver") String apiver
    );
    //首次登录时获取所有的业务信息
    @GET("allservice?")
    Observable<AllBusinessInfoResult> getAllBusinessInfo(
            @Query("portalid") String portalid
    );
               //反馈回复列表和网络诊断列表一起获取
    @GET("feedbackandnetworklist?")
    Observable<FeedbackReplyListResult> getFeedbackAndNetworkList(
            @Query("uuid") String uuid,
            @Query("token") String token,
            @Query("ssoaccount") String ssoaccount,
            @Query("lasttime") String lasttime,
            @Query("apiver") String apiver
    );

    //获取反馈回复详情
    @GET("feedbackreplycontent?")
    Observable<FeedbackReplyContentResult> getFeedbackReplyContent(
            @Query("msgid") String msgid,
            @Query("apiver") String apiver
    );

    //反馈回复列表
    @GET("feedbackreplylist?")
    Observable<FeedbackReplyListResult> getFeedbackReplyList(
            @Query("uuid") String uuid,
            @Query("token") String token,
            @Query("ssoaccount") String ssoaccount,
            @Query("lasttime") String lasttime,
            @Query("apiver") String apiver
    );

    //获取网络诊断详情
    @GET("networklogcontent?")
    Observable<FeedbackReplyContentResult> getNetworkLogDetail(
            @Query("msgid") String msgid,
            @Query("apiver") String apiver
    );
    //消息中心

    @GET("personcenterlist?")
    Observable<MsgCenterListResult> getPersonCenterList(
            @Query("uuid") String uuid,
            @Query("token") String token,
            @Query("ssoaccount") String ssoaccount,
            @Query("lasttime") String lasttime,
            @Query("apiver") String apiver
    );
}
