/*
 * Keeps a local LitePal table of SIM access rules keyed by portal id, and decides whether the
 * device's SIM cards may use a given portal. getSimpermit sends the stamp of the newest stored
 * result record to the server through the Retrofit/RxJava helper. Each returned rule is inserted,
 * or has its type and tips overwritten when its portal id already exists, and the result record is
 * stored when its stamp differs. getSimLastUpdate seeds the table from a bundled JSON asset the
 * first time no result record exists. hasSimPermit and isSimpermit2 turn SIM operator data into a
 * type string that isSimpermit checks against a fixed per-portal table.
 */
package com.lib.DrCOMWS.Tool.Login;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;

import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.google.gson.Gson;
import com.lib.DrCOMWS.obj.Simpermit;
import com.lib.DrCOMWS.obj.SimpermitResult;
import com.lib.Tool.File.CopyFile;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;
import com.lib.Tool.siminfo.SIMCardInfo;
import com.lib.Tool.siminfo.SimUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SimpermitManagement {

    private Context mContext;
    private final String TAG = "TAG_" + SimpermitManagement.class.getSimpleName();

    /**
     * Volatile so the double-checked locking below never hands out a reference to a half-built
     * instance.
     */
    private volatile static SimpermitManagement singleSimpermitManagement = null ;



    /**
     * Only the application context is kept, so the long-lived singleton holds no Activity.
     */
    public SimpermitManagement(Context mContext) {
        this.mContext = mContext.getApplicationContext();
    }



    /**
     * The first caller's context creates the shared instance, and contexts passed on later calls
     * are ignored.
     */
    public static SimpermitManagement getSingleSimpermitManagement(Context context) {
        if (singleSimpermitManagement == null) {
            synchronized (SimpermitManagement.class) {
                if (singleSimpermitManagement == null) {
                    singleSimpermitManagement = new SimpermitManagement(context);
                }
            }
        }
        return singleSimpermitManagement;
    }

    public void getSimpermit() {
        LogDebug.i("simpermit", "getSimpermit");
        // getSimLastUpdate runs on the calling thread before the request is built, and on a fresh
        // install it reads the asset and writes the database there.
        RetrofitUtils4SAPI.getInstance(mContext).SimPermit(getSimLastUpdate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpermitResult>() {
                    @Override
                    public void onCompleted() {
                        LogDebug.i("simpermit","simpermit onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i("simpermit","simpermit onError:"+e.toString());
                    }

                    @Override
                    public void onNext(final SimpermitResult simpermitResult) {
                        LogDebug.i("simpermit","-----simpermitResult.getSimpermitList().size:"+
                                simpermitResult.getSimpermitList().size());
                        // observeOn delivers onNext on the main thread, so the per-rule database
                        // reads and writes are moved to a new thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for ( Simpermit simpermit : simpermitResult.getSimpermitList()){
                                    // A portal id with no stored row is inserted whole; for an
                                    // existing row only type and tips are replaced, and its other
                                    // columns keep their stored values.
                                    if (getSimpermitByPortalId(simpermit.getPortalid()) == null) {
                                        LogDebug.i("simpermit","-----simpermit.save():"+simpermit.save());
                                    }else{
                                        ContentValues values = new ContentValues();
                                        values.put("type", simpermit.getType());
                                        values.put("tips", simpermit.getTips());
                                        DataSupport.updateAll(Simpermit.class, values,"portalid = ?",simpermit.getPortalid());
                                        LogDebug.i("simpermit","Update Simpermit portalid getType:"+simpermit.getType());
                                    }
                                }
                                // Comparing with the newest stored stamp avoids adding a duplicate
                                // result record; a saved record becomes the one findLast returns
                                // next time.
                                if (!simpermitResult.getLastUpdate().equals(getSimLastUpdate())) {
                                    simpermitResult.save();
                                    LogDebug.i("simpermit","----- simpermitResult.save():");
                                }
                            }
                        }).start();
                    }
                });
    }


    /**
     * Returns the stamp of the last stored result record; with none stored it seeds rules and
     * record from the asset and returns the asset's stamp, so the first call has side effects.
     */
    public String getSimLastUpdate(){
        SimpermitResult simpermitResult = new SimpermitResult();
        simpermitResult = DataSupport.findLast(SimpermitResult.class);
        if (simpermitResult == null){
            return saveconfigSimJsonToDB();
        }else{
            return simpermitResult.getLastUpdate();
        }
    }

    /**
     * 根据 接入点id获取SIM卡接入类型对象
     *
     * @param portalid  portalid
     * @return Simpermit对象
     */
    public Simpermit getSimpermitByPortalId(String portalid) {
        Simpermit simpermit = new Simpermit();
        // String.valueOf turns a null portalid into the text "null" for the query; when several
        // rows match, only the first found is returned.
        List<Simpermit> resultList = DataSupport.where("portalid = ?",
                String.valueOf(portalid)).find(Simpermit.class);
        if (resultList.size() > 0) {
            Simpermit info = resultList.get(0);
            return info;
        } else {
            return null;
        }
    }

    /**
     * 保存SIM卡认证配置信息到数据库
     */
    public String saveconfigSimJsonToDB() {
        // Every rule from the bundled simpermit.json is saved, then the result record itself, so
        // later getSimLastUpdate calls find a stored record instead of reseeding.
        String simpermitConfigJson = CopyFile.getSingleCopyFile(mContext).
                getJsonFromAssets("simpermit.json");
        Gson gson = new Gson();
        SimpermitResult configSimpermit = new SimpermitResult();
        configSimpermit = gson.fromJson(simpermitConfigJson, SimpermitResult.class);
        LogDebug.i("simpermit","-----configSimpermit.getSimpermitList().size:"+configSimpermit.getSimpermitList().size());
        for (Simpermit simpermit : configSimpermit.getSimpermitList()) {
            LogDebug.i("simpermit","Need configSimpermit simpermit"+simpermit.save());
        }
        configSimpermit.save();
        LogDebug.i("simpermit","Need configSimpermit Completed");
        return configSimpermit.getLastUpdate();
    }

    /**
     * 系统是否允许通过Simpermit的参数配置校验控制SIM卡接入Wi-Fi,
     * API 级别 28 以上直接返回 false
     * @return boolean
     */
    public boolean hasSimPermit(Context context, int portalid){
        if (Build.VERSION.SDK_INT > 28) {
            return false;
        }

        // Slots 0 and 1 are read; when both operators are empty the answer is false, otherwise
        // each slot's derived type is tried in order and the first permitted one returns true.
        final String slot0operator = SimUtils.getSimOperator(context, 0);
        final String slot1operator = SimUtils.getSimOperator(context, 1);

        if (NullUtils.isNull(slot0operator) && NullUtils.isNull(slot1operator)) {
            return false;
        }

        if (isSimpermit(portalid, SimUtils.getSimType(slot0operator))) {
            return true;
        }
        if (isSimpermit(portalid, SimUtils.getSimType(slot1operator))) {
            return true;
        }
        return false;
    }


    public boolean isSimpermit2(int portalid, String subscriberOperator){
        // Each operator is accepted either as its full Chinese name or as its short code; any
        // other string is checked as TYPE_NOCARD.
        if(subscriberOperator.equals("中国移动") || subscriberOperator.equals("CMCC")){
            return isSimpermit(portalid,SIMCardInfo.TYPE_GSM);
        }else if(subscriberOperator.equals("中国电信") || subscriberOperator.equals("CTCC")){
            return isSimpermit(portalid,SIMCardInfo.TYPE_CDMA);
        } else if(subscriberOperator.equals("中国联通") || subscriberOperator.equals("CUCC")){
            return isSimpermit(portalid,SIMCardInfo.TYPE_WCDMA);
        }else{
            return isSimpermit(portalid,SIMCardInfo.TYPE_NOCARD);
        }
    }

    public boolean isSimpermit(int portalid, String simType){
        // Table of permitted types per portal id: 1 GSM, 2 WCDMA, 3 GSM or WCDMA, 4 CDMA, 5 GSM or
        // CDMA, 6 WCDMA or CDMA; any other id, including 0 or negatives, permits every type.
        // Example: portalid 5 with TYPE_CDMA returns true, while with TYPE_WCDMA it breaks out and
        // returns false.
        switch(portalid){
            case 1:
                if (SIMCardInfo.TYPE_GSM.equals(simType)){
                    return true;
                }
                break;
            case 2:
                if(SIMCardInfo.TYPE_WCDMA.equals(simType)){
                    return true;
                }
                break;
            case 3:
                if( SIMCardInfo.TYPE_GSM.equals(simType) || SIMCardInfo.TYPE_WCDMA.equals(simType)){
                    return true;
                }
                break;
            case 4:
                if (SIMCardInfo.TYPE_CDMA.equals(simType)){
                    return true;
                }
                break;
            case 5:
                if (SIMCardInfo.TYPE_GSM.equals(simType) || SIMCardInfo.TYPE_CDMA.equals(simType)){
                    return true;
                }
                break;
            case 6:
                if(SIMCardInfo.TYPE_WCDMA.equals(simType) || SIMCardInfo.TYPE_CDMA.equals(simType)){
                    return true;
                }
                break;
            default:
                return true;
        }
        return false;
    }

}
