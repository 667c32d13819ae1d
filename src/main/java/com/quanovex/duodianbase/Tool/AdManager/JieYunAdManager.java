/*
 * Requests one ad for a slot through Retrofit4Third2JIEYUN and, when the response has a non-empty
 * creative id, downloads its image on a worker thread, saves it under the loading-picture
 * directory, stores the result row with LitePal and posts a JSONObject describing the ad to the
 * caller's Handler. The request runs on a new RxJava thread and the result callback on the Android
 * main thread, so the blocking download is moved to a plain Thread. The callback also clears
 * GlobalVariables.items and GlobalVariables.isAdLoadFinished once PubRightAdManager.getAllAdInfo
 * has marked its pass finished.
 */
package com.quanovex.duodianbase.Tool.AdManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.Retrofit4Third2JIEYUN;
import com.quanovex.duodianbase.obj.JieYunNativeAdResult;
import com.google.gson.Gson;
import com.lib.Tool.FileGlobal;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Log.LogDebug;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JieYunAdManager {
    private Context mContext;
    /**
     * Shared instance; the Context from the first getInstance call is kept and later ones are
     * ignored.
     */
    private static JieYunAdManager jieYunAdManager;
    /**
     * Evaluated when the instance is constructed, so it uses FileGlobal.externalFilesDir as it
     * stands at that moment.
     */
    private String DIRNAME_ROOT = FileGlobal.externalFilesDir + "/QuadaFen/AD/";
    /**
     * Downloaded ad images are saved here, each named by its creative id.
     */
    private String DIRNAME_LOADING = DIRNAME_ROOT + "LoadingPic/";
    private String path;
    public JieYunAdManager(Context _mContext)
    {
        mContext=_mContext;
    }
    /**
     * The second null check inside the class lock stops two threads that both passed the first
     * check from each creating an instance.
     */
    public static JieYunAdManager getInstance(Context _mContext)
    {
        if(jieYunAdManager==null)
        {
            synchronized(JieYunAdManager.class)
            {
                if(jieYunAdManager==null)
                {
                    jieYunAdManager=new JieYunAdManager(_mContext);
                }
            }
        }
        return jieYunAdManager;
    }

    /**
     * boo only chooses the tag stored with the record ("native" or "banner"), and adsenseid is
     * only echoed back in the handler message. The handler gets a message only after the image is
     * saved with a non-empty path. Errors are only logged.
     */
    public void getAdFromJieYunAdNative(final Handler handler, String adslotid, final int adsenseid, boolean boo) {
        final String typetag = boo ? "native" : "banner";
        final String pid = adslotid;
        String imei = "";
        String mac = "";
        String androidid = "";
        LogDebug.i("JieYunAdManager", "imei = " + imei);
        LogDebug.i("JieYunAdManager", "mac = " + mac);
        LogDebug.i("JieYunAdManager", "androidid = " + androidid);
        // With a null slot id no request is made, and the handler never gets a message.
        if (pid != null)
            Retrofit4Third2JIEYUN.getInstance().getJieYunNativeAD(pid, "native", "ANDROID", "com.quadafen.DuoDian", "Y", "", "", "")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JieYunNativeAdResult>() {
                        @Override
                        public void onCompleted() { }
                        @Override
                        public void onError(Throwable e) {
                            LogDebug.i("JieYunAdManager", "onError = " + e.toString());
                        }
                        @Override
                        public void onNext(final JieYunNativeAdResult returndata) {
                            // The first response after a finished getAllAdInfo pass clears the
                            // shared slot list and the flag. Later responses from the same pass
                            // see the flag false and leave both alone.
                            if (GlobalVariables.isAdLoadFinished) {
                                GlobalVariables.items = null;
                                GlobalVariables.isAdLoadFinished = false;
                            }
                            LogDebug.i("JieYunAdManager", "onNext");
                            // The result is serialized only for logging, and a failure here is
                            // caught so processing continues.
                            try {
                                String str = new Gson().toJson(returndata);
                                LogDebug.i("JieYunAdManager", "onNext = " + str);
                            } catch (Exception e) {
                                LogDebug.i("JieYunAdManager", "Exception = " + e.toString());
                            }
                            // An empty creative id means there is no ad, and only the log line in
                            // the else branch runs.
                            if (returndata != null && !returndata.getCreative_id().equals("")) {
                                LogDebug.i("JieYunAdManager", "getCreative_id = " + returndata.getCreative_id());
                                LogDebug.i("JieYunAdManager", "getAdurl = " + returndata.getAdurl());
                                // Earlier rows for this slot are deleted before the worker thread
                                // saves the new one. If the download or save then fails, no row is
                                // left for the slot.
                                DataSupport.deleteAll(JieYunNativeAdResult.class, "adpid=?", pid);
                                final String url = returndata.getAdurl();
                                final String creative_id = returndata.getCreative_id();
                                // Fetching the bitmap is blocking network I/O, so it runs on its
                                // own thread instead of the main thread the callback runs on.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = null;
                                        try {
                                            bitmap = BitmapUtil.fetchBitmap(url);
                                            String path = BitmapUtil.saveBitmap(bitmap, DIRNAME_LOADING, creative_id);
                                            // An empty path is treated as a failed save, and no
                                            // record or message follows.
                                            if (!path.equals("")) {
                                                LogDebug.i("JieYunAdManager", "onNext path = " + path);
                                                // These fields are set before save() so the stored
                                                // row has the local file path, the slot id and the
                                                // type tag.
                                                returndata.setSavepath(path);
                                                returndata.setAdpid(pid);
                                                returndata.setApitypetag(typetag);
                                                LogDebug.i("JieYunAdManager", "isjieYunNativeAdUpdate = " + returndata.save());
                                                JSONObject advObj = new JSONObject();
                                                try {
                                                    advObj.put("adsenseid", adsenseid);
                                                    advObj.put("adslotid", pid);
                                                    advObj.put("advid", creative_id);
                                                    advObj.put("advpicpath", path);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // The keys match those PubRightAdManager sends, so
                                                // one handler can read both. The message is sent
                                                // from the worker thread and handled on the
                                                // handler's own thread.
                                                Message msg = new Message();
                                                msg.obj = advObj;
                                                handler.sendMessage(msg);
                                            }
                                        } catch (Throwable e) {
                                            // Any Throwable from the download or save ends the
                                            // work with only this log, and no message is sent.
                                            LogDebug.i("JieYunAdManager", "onNext" + e.toString());
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();

                            } else {
                                LogDebug.i("JieYunAdManager", "******没有广告内容");
                            }
                        }
                    });
    }
}
