/*
 * Adds a fixed set of common parameters to every request that passes through an OkHttp client. The
 * constructor fills mParamsMap with uid, applicationid, cjinfo and apiver from the static fields.
 * Each intercept call puts timestamp, nonce and signature into that same map and then takes one of
 * two paths. A form-urlencoded POST gets the parameters appended to its body text, and every other
 * request gets them as URL query parameters.
 */
package com.quanovex.duodianbase.Tool.HTTP;

import com.quanovex.duodianbase.Global.GlobalVariables;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * description: 登录以后，拦截器给添加公共参数用的
 */
public  class BaseInterceptor4SSO implements Interceptor {
    public static String mUid = GlobalVariables.U_ID;
    public static String mApplicationid=GlobalVariables.APPLICATION_ID;
    public static String mCjinfo=GlobalVariables.CJ_INFO;
    public static String mApiver="2.7";
    /**
     * A HashMap, so the parameters appear in the body or URL in its iteration order, not in the
     * order they were put. The per-call keys are overwritten on each request rather than piling
     * up.
     */
    Map<String,String> mParamsMap;
    public BaseInterceptor4SSO (){
        mParamsMap=new HashMap<>();
        mParamsMap.put("uid",mUid);
        mParamsMap.put("applicationid",mApplicationid);
        mParamsMap.put("cjinfo",mCjinfo);
        mParamsMap.put("apiver",mApiver);
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        // 新的请求
        Request.Builder requestBuilder = oldRequest.newBuilder();

        //如果是POST并且参数类型是application/x-www-form-urlencoded,将参数添加给body里面而不是添加在url里面
        boolean isPOSTandFormurlencoded = oldRequest.method().equals("POST") && oldRequest.body().contentType().subtype().equals("x-www-form-urlencoded");

        // Only a POST with subtype x-www-form-urlencoded takes the body path. GET requests and
        // multipart POSTs, such as the @Multipart methods, get the parameters in the URL instead.
        if(isPOSTandFormurlencoded) {
            injectParamsIntoPostbody(oldRequest, requestBuilder);
        }else {
            injectParamsIntoUrl(oldRequest, requestBuilder);
        }

        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }

    private void injectParamsIntoPostbody(Request oldRequest, Request.Builder requestBuilder) {
        FormBody.Builder newFormBody = new FormBody.Builder();
        //取原来request中body的参数，拼在新参数前面
        String oldParamsStr = bodyToString(oldRequest.body());
        //添加公共参数
        mParamsMap.put("timestamp", "1234657");
        mParamsMap.put("nonce","1234657");
        //签名signature，目前为空
        mParamsMap.put("signature", "");
        if (mParamsMap.size() > 0) {
            Iterator<Map.Entry<String, String>> it = mParamsMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                newFormBody.add(entry.getKey(), entry.getValue());
            }
        }
        FormBody newBody = newFormBody.build();
        // Example: old body "a=1" plus new body "uid=u&..." gives "a=1&uid=u&...", and an empty
        // old body adds no leading "&". A key already in the old body, such as apiver, is then
        // sent twice.
        String newParamsStr=new StringBuilder().append(oldParamsStr).append(oldParamsStr.length()>0?"&":"").append(bodyToString(newBody)).toString();
        //用新的参数构建一个新的requestbody
        RequestBody newRequestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), newParamsStr);
        requestBuilder.post(newRequestBody);
    }


    /**
     * The builder made from the old URL keeps its existing query, and addQueryParameter appends
     * rather than replaces, so a name the caller already sent appears twice.
     */
    private void injectParamsIntoUrl(Request oldRequest, Request.Builder requestBuilder) {
        //newUrlBuilder已带有原来request中url的参数
        HttpUrl.Builder newUrlBuilder = oldRequest.url().newBuilder();
        oldRequest.url().query() ;
        //添加公共参数
        mParamsMap.put("timestamp", "1234657");
        mParamsMap.put("nonce", "1234657");
        //签名signature，目前为空
        mParamsMap.put("signature", "");
        if (mParamsMap.size() > 0) {
            Iterator<Map.Entry<String, String>> it = mParamsMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                newUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        HttpUrl newhttpUrl = newUrlBuilder.build();
        requestBuilder.url(newhttpUrl);
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. A null body yields an empty
     * string, and an IOException yields the fixed text below, which the body path then uses as the
     * old form body.
     */
    private static String bodyToString(final RequestBody request){
        try {
            final Buffer buffer = new Buffer();
            if(request != null)
            {
                request.writeTo(buffer);
                return buffer.readUtf8();
            }else
            {
                return "";
            }

        } catch (final IOException e) {
            return "did not work";
        }
    }
}
