/*
 * Retrofit declarations for the SSO account endpoints (login, tokens, passwords, points, sharing
 * and bindings), each returning an RxJava Observable of the parsed result. Calls made after login
 * pass userName and accessToken explicitly as fields or query parameters, and nothing here adds
 * them automatically. The request shapes mix GET with query parameters, form-urlencoded POST and
 * one multipart POST.
 */
package com.quanovex.duodianbase.Tool.HTTP.interfaceDefine;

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
 * description:对postman导出的接口公文,按照字母排序 devoloper sso 接口
 */

public interface SSOService {

    /**
     * Returns PointsInfo, the same type bindRecommender uses.
     */
    @FormUrlEncoded
    @POST("addpoints?")
    Observable<PointsInfo> AddPoints(
            @Field("userName") String userName,
            @Field("accessToken") String accessToken,
            @Field("ruleId") String ruleId
    );

    /**
     * Form POST of the email with the session pair, answered as HttpResultMsg.
     */
    @FormUrlEncoded
    @POST("bindemail?")
    Observable<HttpResultMsg> BindEmail(
            @Field("email") String email,
            @Field("userName") String userName,
            @Field("accessToken") String accessToken
    );

    /**
     * Multipart with a caller-built part map; the path has no trailing "?", and Retrofit rejects
     * null keys or values in the map.
     */
    @Multipart
    @POST("share")
    Observable<MakeShareResult> CreateUrl(@PartMap Map<String, RequestBody> params);

    /**
     * Parsed as ResultMsg, while the SMS variant below uses HttpResultMsg, so the two code
     * requests are handled by different result types.
     */
    @GET("getemailcode?")
    Observable<ResultMsg> GetCodeEmail(
            @Query("email") String email,
            @Query("type") String type
    );

    @GET("getsmscode?")
    Observable<HttpResultMsg> GetCodePhone(
            @Query("phone") String phone,
            @Query("type") String type
    );

    /**
     * Four form fields; a null lastUpdate or type is left out of the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("userpointsdetails?")
    Observable<CreditDetailResult> GetCreditDetail(
            @Field("userName") String userName,
            @Field("accessToken") String accessToken,
            @Field("lastUpdate") String lastUpdate,
            @Field("type") String type
    );

    @GET("levelinfo?")
    Observable<CreditLevelResult> GetCreditLevel(
            @Query("userName") String userName,
            @Query("accessToken") String accessToken
    );

    @FormUrlEncoded
    @POST("userpoints?")
    Observable<CreditMissionResult> GetCreditMission(
            @Field("userName") String userName,
            @Field("accessToken") String accessToken
    );

    @FormUrlEncoded
    @POST("sharelist")
    Observable<ShareListResult> GetShareList(
            @Field("userName") String userName,
            @Field("accessToken") String accessToken,
            @Field("lastid") String lastid
    );

    @FormUrlEncoded
    @POST("userinfo?")
    Observable<GetUserInfoResult> GetUserInfo(
            @Field("userName") String userName,
            @Field("accessToken") String accessToken
    );

    /**
     * Sent as GET, so userName and accessToken travel in the URL query rather than in a body.
     */
    @GET("logout?")
    Observable<HttpResultMsg> LogOut(
            @Query("userName") String userName,
            @Query("accessToken") String accessToken
    );

    /**
     * Identifies the user by account rather than userName and is parsed as PassportLoginResult,
     * the same type as login.
     */
    @GET("changemainaccountpassword?")
    Observable<PassportLoginResult> PassportFindPwd(
            @Query("account") String account,
            @Query("newPassword") String newPassword,
            @Query("code") String code
    );
         //登录是不分用户类型的
    @GET("login?")
    Observable<PassportLoginResult> PassportLogin(
            @Query("userName") String userName,
            @Query("password") String password
    );

    @GET("removebinding?")
    Observable<HttpResultMsg> PassportUnBind(
            @Query("userName") String userName,
            @Query("accessToken") String accessToken,
            @Query("type") String type
    );

    /**
     * Parsed as PassportLoginResult like the login calls, so callers handle its answer with the
     * same type as a login.
     */
    @GET("refreshtoken?")
    Observable<PassportLoginResult> RefreshToken(
            @Query("userName") String userName,
            @Query("accessToken") String accessToken
    );

    /**
     * All four values, both passwords included, go into the query string of a GET.
     */
    @GET("changeuserpassword?")
    Observable<HttpResultMsg> RevisePassword(
            @Query("userName") String userName,
            @Query("originalPassword") String originalPassword,
            @Query("newPassword") String newPassword,
            @Query("accessToken") String accessToken
    );

    /**
     * Form POST; a null code or desc is omitted from the body.
     */
    @FormUrlEncoded
    @POST("updatepersonaldata?")
    Observable<HttpResultMsg> RevisePersonalInfo(
            @Field("code") String code,
            @Field("userName") String userName,
            @Field("desc") String desc,
            @Field("accessToken") String accessToken
    );

    //微信登录
    @GET("weixinglogin?")
    Observable<PassportLoginResult> WechatLogin(
            @Query("code") String code,
            @Query("type") String type
    );

    /**
     * inviteCode is sent alongside the session pair, and the answer is parsed as PointsInfo, as
     * with AddPoints.
     */
    @GET("bindrecommender?")
    Observable<PointsInfo> bindRecommender(
            @Query("userName")String userName,
            @Query("inviteCode")String inviteCode,
            @Query("accessToken")String accessToken
    );

    //注销账号
    @GET("delMainUser?")
    Observable<HttpResultMsg> deleteAccount(
            @Query("userName") String userName,
            @Query("accessToken") String accessToken
    );

    /**
     * Takes the same session pair as bindRecommender but is parsed as InviterInfoResult.
     */
    @GET("recommenders?")
    Observable<InviterInfoResult> getRecommenders(
            @Query("userName")String userName,
            @Query("accessToken")String accessToken
    );
}
