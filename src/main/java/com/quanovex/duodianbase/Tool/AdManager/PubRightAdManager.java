/*
 * Loads an ad for each slot listed in GlobalVariables.items. Entries with adsenseid 1 are
 * requested here through Retrofit4Third with a signed JSON body, and entries with adsenseid 2 are
 * passed to JieYunAdManager. For each response that has ads, the first image of the first ad is
 * downloaded on a worker thread and saved as <adslotid>.jpg. It is then reported to the caller's
 * Handler as a JSONObject with adsenseid, adslotid, advid and advpicpath. getAllAdInfo sets
 * GlobalVariables.isAdLoadFinished after dispatching the last slot. The first response that sees
 * the flag clears items, so items must be filled again before the next getAllAdInfo call does
 * anything.
 */
package com.quanovex.duodianbase.Tool.AdManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.Retrofit4Third;
import com.quanovex.duodianbase.obj.PubRightAdInfo;
import com.quanovex.duodianbase.obj.PubRightAdResult;
import com.google.gson.Gson;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.Tool.FileGlobal;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Image.ScreenInfo;
import com.lib.Tool.Log.LogDebug;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PubRightAdManager {
    /**
     * Created lazily without a lock, and the first Context passed is kept.
     */
    private static PubRightAdManager pubRightAdManager;
    private Context mContext;
    private String path;
    public static PubRightAdManager getInstance(Context _mContext) {
        if(pubRightAdManager == null){
            pubRightAdManager = new PubRightAdManager(_mContext);
        }
        return pubRightAdManager;
    }

    public PubRightAdManager(Context _mContext) {
        mContext = _mContext;
    }

    /**
     * True only for a non-null array with at least one entry, so an empty or null list makes
     * getAllAdInfo do nothing.
     */
    private boolean isAdItemsExist() {
        if (GlobalVariables.items != null && GlobalVariables.items.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Synchronized on the instance so two callers cannot walk items at once. The requests are
     * asynchronous, so the method returns before any ad arrives, and adsenseid values other than 1
     * and 2 are skipped.
     */
    public synchronized void getAllAdInfo(final Handler handler)
    {
        if (isAdItemsExist())
        {
            LogDebug.i("PullLayoutActivity", "********* getAllAdInfo ");
            JSONArray jsonArray = GlobalVariables.items;
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject1;
                        jsonObject1 = (JSONObject)jsonArray.get(i);
                        LogDebug.i("PullLayoutActivity", "*********getAllAdInfo, jsonObject1 = " + jsonObject1.toString());

                        // optString yields an empty string for a missing key. getInt throws
                        // JSONException for a missing or non-numeric adsenseid, which skips the
                        // entry, but the flag below is still updated.
                        String StringadslotId = jsonObject1.optString("adslotid");
                        int intadsenseid = jsonObject1.getInt("adsenseid");
                        if (intadsenseid == 1) {
                            // An empty slot id is sent as 0, and "1203" becomes 1203. A
                            // non-numeric id throws NumberFormatException, which is caught below,
                            // and the entry is skipped.
                            getAdFromThirdPlatform(handler,"".equals(StringadslotId)? 0:Integer.valueOf(StringadslotId), intadsenseid);
                        } else if (intadsenseid == 2) {

                            LogDebug.i("PullLayoutActivity", "*********getAdFromJieYunAdNative, jsonObject1 = " + jsonObject1.toString());

                            // Passes false, so records stored for these slots are tagged "banner".
                            JieYunAdManager.getInstance(mContext).getAdFromJieYunAdNative(handler , StringadslotId , intadsenseid, false);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The flag stays false until the last index. For three entries, i=0 and i=1
                    // set false and i=2 sets true, so a response handled after the loop sees true.
                    if (i == jsonArray.length() - 1) {
                        GlobalVariables.isAdLoadFinished = true;
                    } else {
                        GlobalVariables.isAdLoadFinished = false;
                    }
                }
            }
        }
    }

    /**
     * @param adBlocKey 广告标签key
     * @param width 图片宽度
     * @param height 图片高度
     * @return 请求用的json字符串
     */
    private String getRequestDataStr(int adBlocKey, int width, int height, String str_data_signed)
    {
        JSONObject catrequestdata = new JSONObject();
        JSONObject geo = new JSONObject();
        JSONObject mobile = new JSONObject();
        JSONObject os_version = new JSONObject();
        JSONObject mobile_app = new JSONObject();
        JSONObject adslot = new JSONObject();
        JSONArray adslots = new JSONArray();

        // An empty coordinate becomes 0, and "39.9" parses to 39.9f. A non-numeric string throws
        // NumberFormatException out of this method, which getAllAdInfo's catch handles.
        float latitude = Float.valueOf("".equals(GlobalVariables.latitude)?"0":GlobalVariables.latitude);
        float longitude = Float.valueOf("".equals(GlobalVariables.longitude)?"0":GlobalVariables.longitude);

        //处理手机系统版本号
        String os_version_major = "";
        String os_version_minor = "";
        String os_version_micro = "";
        // "4.4.2" gives 4, 4, 2 and "4.4" gives 4, 4, 0. A single number such as "9" matches
        // neither branch, so all three stay empty and are sent as 0.
        String[] resSplit = Build.VERSION.RELEASE.split("\\.");
        if(resSplit.length == 3)//4.4这样的数据长度为2
        {
            os_version_major = resSplit[0];
            os_version_minor = resSplit[1];
            os_version_micro = resSplit[2];
        }else if(resSplit.length == 2){
            os_version_major = resSplit[0];
            os_version_minor = resSplit[1];
            os_version_micro = "0";
        }
        Log.i("PubRightAd", "os_version_major = " + os_version_major);
        Log.i("PubRightAd", "os_version_minor= " + os_version_minor);
        Log.i("PubRightAd", "os_version_micro = " + os_version_micro);
        try {
            geo.put("latitude", latitude);
            geo.put("longitude", longitude);

            // Empty parts become 0. A non-numeric part is not caught by the JSONException handler
            // and propagates to the caller.
            os_version.put("os_version_major", Integer.valueOf("".equals(os_version_major)?"0":os_version_major));
            os_version.put("os_version_minor", Integer.valueOf("".equals(os_version_minor)?"0":os_version_minor));
            os_version.put("os_version_micro", Integer.valueOf("".equals(os_version_micro)?"0":os_version_micro));

            mobile_app.put("app_id", 0);
            mobile_app.put("sign", str_data_signed);
            mobile_app.put("app_bundle_id", mContext.getPackageName());
            mobile_app.put("first_launch", false);

            // The device id is the MAC address from WifiToolManagement.
            mobile.put("device_id", WifiToolManagement.getMacAddr());
            mobile.put("device_type", 1);
            mobile.put("platform", 2);
            mobile.putOpt("os_version", os_version);
            mobile.put("brand", Build.MANUFACTURER);
            mobile.put("model", Build.MODEL);
            mobile.put("screen_width", ScreenInfo.getScreenWidth(mContext));
            mobile.put("screen_height", ScreenInfo.getScreenHeight(mContext));
            mobile.put("carrier_id", 46000);//plmn_id
            mobile.put("wireless_network_type", 1);
            mobile.put("for_advertising_id", "863291033557795");
            mobile.put("android_id", "");
            mobile.putOpt("mobile_app", mobile_app);

            // The numeric slot id from getAllAdInfo is the block key, and only this single slot is
            // placed in the adslot array.
            adslot.put("ad_block_key", adBlocKey);
            adslot.put("adslot_type", 17);//图片类型
            adslot.put("width", width);
            adslot.put("height", height);
            adslots.put(adslot);

            // The WebView is created only to read its default user agent string.
            WebView webView = new WebView(mContext);

            catrequestdata.put("ip", GlobalVariables.netIp);
            catrequestdata.put("user_agent", webView.getSettings().getUserAgentString());
            catrequestdata.put("detected_language", "en_");
            // Seconds since the epoch, not milliseconds.
            catrequestdata.put("detected_time", System.currentTimeMillis() / 1000);
            catrequestdata.put("time_zone", "+0800");
            catrequestdata.putOpt("geo", geo);
            catrequestdata.putOpt("mobile", mobile);
            catrequestdata.putOpt("adslot", adslots);
            catrequestdata.put("api_version", "1.6.2");
            catrequestdata.put("is_test", false);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String requestDataStr = catrequestdata.toString();
        Log.i("PubRightAd", "getRequestDataStr: = " + requestDataStr);
        return requestDataStr;
    }
    //MD5加密API接口参数
    public static String md5(String string)
    {
        // Null or empty input returns an empty string without hashing.
        if (TextUtils.isEmpty(string))
        {
            return "";
        }
        MessageDigest md5 = null;
        try
        {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes)
            {
                // Masking with 0xff turns a negative byte into 0–255, so -1 gives "ff". A single
                // digit is padded, so 0x0a gives "0a", and the result is 32 lowercase hex
                // characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1)
                {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;

        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }

    /**
     * Builds and signs the request, then on a successful response stores the first ad and hands
     * the image download to a worker thread. A message is sent only after the image is saved.
     */
    private void getAdFromThirdPlatform(final Handler handler , final int adslotid , final int adsenseid)
    {
        LogDebug.i("PullLayoutActivity", "getAdFromThirdPlatform adslotid= " + adslotid);
        // The signature is the MD5 of the key string followed by the current time in seconds as
        // decimal digits.
        String str_data_signed = md5("YOUR_API_KEY" + System.currentTimeMillis()/1000);
        // The image size is always requested as 750×160.
        String requestdatastr = getRequestDataStr(adslotid,  750, 160, str_data_signed);
        Retrofit4Third.getInstance().getPubRightAD(requestdatastr)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PubRightAdResult>()
                {
                    @Override
                    public void onCompleted()
                    {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        LogDebug.i("PullLayoutActivity", "onError = " + e.toString());
                    }

                    @Override
                    public void onNext(PubRightAdResult returndata)
                    {
                        // Same reset as in JieYunAdManager: the first response after a finished
                        // pass clears items and the flag.
                        if(GlobalVariables.isAdLoadFinished) {
                            GlobalVariables.items = null;
                            GlobalVariables.isAdLoadFinished = false;
                        }
                        LogDebug.i("PullLayoutActivity", "onNext");
                        try
                        {
                            // Serialization here only feeds the log, and a failure is caught so
                            // processing continues.
                            String str = new Gson().toJson(returndata);
                            Log.i("PullLayoutActivity", "onNext = " + str);
                        }
                        catch (Exception e)
                        {
                            Log.i("PullLayoutActivity", "Exception = " + e.toString());
                        }
                        //返回码为0则为有广告
                        if (returndata != null && returndata.getResult() == 0) {
                            List<PubRightAdInfo> adsInfo = returndata.getAds();
                            // A null or empty ad list ends processing silently, without the "no
                            // ad" log.
                            if (adsInfo != null && adsInfo.size() > 0) {
                                PubRightAdInfo pubRightAdInfo = adsInfo.get(0);
                                // Only the first image of the first ad is used.
                                final String imgUrl = pubRightAdInfo.getImgs().get(0);
                                LogDebug.i("PullLayoutActivity", "onNext imgUrl= "+imgUrl);
                                final int advid = pubRightAdInfo.getAd_id();

                                // Earlier rows for this slot are deleted before the new ad is
                                // saved, so the table keeps the latest ad per slot rather than
                                // adding one per request.
                                DataSupport.deleteAll(PubRightAdInfo.class, "adslot_id = ?",adslotid+"");
                                pubRightAdInfo.save();
                                /**
                                 * 创建一个线程来下载图片
                                 */
                                new Thread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // Runs off the main thread because fetching the bitmap
                                        // blocks on the network.
                                        Bitmap bitmap = null;
                                        try
                                        {
                                            bitmap = BitmapUtil.fetchBitmap(imgUrl);
                                            // The file name depends only on the slot id, not the
                                            // ad, so every slot that fell back to 0 uses the same
                                            // "0.jpg" name.
                                            String path = BitmapUtil.saveBitmap(bitmap, FileGlobal.externalFilesDir + "/QuadaFen/DuoDianImage/", adslotid + ".jpg");
                                            // An empty path is taken as a failed save, and no
                                            // message is sent.
                                            if (!path.equals(""))
                                            {
                                                LogDebug.i("PullLayoutActivity", "onNext path = " + path);
                                                JSONObject advObj = new JSONObject();
                                                try {
                                                    advObj.put("adsenseid",adsenseid);
                                                    advObj.put("adslotid",adslotid);
                                                    advObj.put("advid",advid);
                                                    advObj.put("advpicpath",path);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // Same keys as JieYunAdManager, but advid here is
                                                // the numeric ad id rather than a creative id
                                                // string.
                                                Message msg = new Message();
                                                msg.obj = advObj;
                                                handler.sendMessage(msg);
                                            }
                                        }catch (Throwable e)
                                        {
                                            // Any failure in the download or save is only logged,
                                            // and the handler gets no message for this slot.
                                            LogDebug.i("PullLayoutActivity", "onNext" + e.toString());
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        }
                        else
                        {
                            LogDebug.i("PullLayoutActivity", "******没有广告内容");
                        }
                    }
                });
    }
}
