/*
 * An OkHttp interceptor that appends four shared parameters (uid, applicationid, cjinfo, apiver)
 * to GET query strings and to form-encoded POST bodies, then passes the combined parameters and
 * mSecret to SsoSignature.computeSignature before letting the request proceed. The parameter
 * values live in static fields shared by every instance; on a GET, mUid is filled lazily from the
 * device uuid when it is empty. Other methods, and POSTs whose body is not a FormBody, pass
 * through unchanged. A signing failure is only logged, so the request still goes out.
 */
package com.quanovex.duodianbase.Tool.HTTP.untils.apiSign;

import android.content.Context;

import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.GlobalVariables4Tool;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyIntercepter implements Interceptor {
    /**
     * Captured once at class load and used only to look up the device uuid when mUid is empty.
     */
    private static Context mContext = Application.getContext();

    /**
     * Public static and read from GlobalVariables when the class initializes, so a later change to
     * GlobalVariables.U_ID is not seen here unless this field is reassigned.
     */
    public static String mUid = GlobalVariables.U_ID;//用户ID
    public static String mApplicationid = GlobalVariables.APPLICATION_ID;//应用id
    public static String mCjinfo = GlobalVariables.CJ_INFO;
    public static String mApiver = "2.7";
    /**
     * Key handed to computeSignature, which appends "&" before using it as the HMAC key.
     */
    private static String mSecret =  "YOUR_API_SECRET";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Exact, case-sensitive method match; PUT, DELETE and the rest are sent unchanged.
        if(request.method().equals("GET")) {
            request = addGetParams(request);
        }else if(request.method().equals("POST")) {
            request = addPostParams(request);
        }
        // For POST the added parameters are in the body, so this logged URL shows only the
        // original query.
        LogDebug.i("signature","httpurl="+request.url().toString());
        return chain.proceed(request);
    }

    private static Request addGetParams(Request request){
        // The fallback writes the device uuid into the static mUid, so later requests reuse it
        // instead of looking it up again; in non-release builds a dated line is appended to a log
        // file first.
        if(NullUtils.isNull(mUid)){
            if(!Application.IsRelease) {
                Log2FileTool.save2File("QuadaFen/DuodianLog", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-uuidLog",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "  get请求时uuid为空啦！！GlobalVariables.U_ID="+ GlobalVariables4Tool.U_ID+"request.url()="+request.url()+"\n");
            }
            mUid = DeviceManagement.getInstance(mContext).getUuId();
        }

        // addQueryParameter appends rather than replaces, so a URL that already carries uid ends
        // up with two uid entries.
        HttpUrl url = request.url()
                .newBuilder()
                .addQueryParameter("uid", mUid)
                .addQueryParameter("applicationid", mApplicationid)
                .addQueryParameter("cjinfo", mCjinfo)
                .addQueryParameter("apiver", mApiver)
                .build();

        // queryParameterNames yields distinct names, so repeated names collapse into one map key.
        Set<String> set = url.queryParameterNames();
        ArrayList list=new ArrayList();
        list.clear();
        list.addAll(set);



        // A plain HashMap is enough because SsoSignature sorts the keys itself before building the
        // string.
        Map<String,String> map=new HashMap();
        for (int s = 0; s < list.size(); ++s)
        {
            if(list.get(s)!=null) {
                map.put((String) list.get(s), url.queryParameterValue(s));
                LogDebug.i("signature", "key=" + (String) list.get(s));
                LogDebug.i("signature", "value=" + url.queryParameterValue(s));
            }
        }

        /*
            生成签名
         */
        try {
            // Exceptions, such as HmacSHA1 being unavailable, are caught here so the request is
            // still sent.
            SsoSignature.computeSignature(map, mSecret);
        } catch (Exception e) {
            LogDebug.i("signature","生成签名错误");
            e.printStackTrace();
        }



        // Rebuilds the request with the extended URL while keeping its method, headers and body.
        return request.newBuilder()
                .url(url)
                .build();
    }

    /**
     * Declares UnsupportedEncodingException because URLDecoder.decode is called with a charset
     * name.
     */
    private Request addPostParams(Request request) throws UnsupportedEncodingException {
        if (request.body() instanceof FormBody) {
            // FormBody is immutable, so a new builder is filled with the original fields and then
            // the shared ones.
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();

            //把原来的参数添加到新的构造器
            for (int i = 0; i < formBody.size(); i++) {
                // addEncoded copies the already-encoded name and value as they are, which avoids
                // encoding them twice.
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));//等价于value不需要进行编码
            }

            //添加公共参数
            formBody = bodyBuilder
                    .addEncoded("uid", mUid)
                    .addEncoded("applicationid", mApplicationid)
                    .addEncoded("cjinfo", mCjinfo)
                    .addEncoded("apiver", mApiver)
                    .build();

            // Values are decoded back from form encoding so that SsoSignature can re-encode them
            // with its own percent rules; if a name repeats, the last value wins.
            Map<String,String> map=new HashMap();
            List list = new ArrayList();
            for (int s = 0; s < formBody.size(); ++s)
            {
                list.add(formBody.encodedName(s));
                map.put(formBody.encodedName(s),URLDecoder.decode(formBody.encodedValue(s),"UTF-8"));
                LogDebug.i("signature", "postkey=" + formBody.encodedName(s));
                LogDebug.i("signature", "postvalue=" + URLDecoder.decode(formBody.encodedValue(s),"UTF-8"));
            }


        /*
            生成签名
         */
            try {
                SsoSignature.computeSignature(map, mSecret);
            } catch (Exception e) {
                LogDebug.i("signature","生成签名错误");
                e.printStackTrace();
            }


            // post() swaps in the new body, and the method stays POST.
            request = request.newBuilder().post(formBody).build();
        }

        // Non-form bodies reach this line untouched.
        return request;
    }

}
