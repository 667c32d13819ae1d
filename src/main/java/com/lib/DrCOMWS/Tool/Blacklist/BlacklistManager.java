/*
 * Keeps a local LitePal record of whether a portal is blacklisted for ads, and reconciles it with
 * the server. updateBalcklist picks which portal and stored type to check. requestServer asks the
 * server on an IO thread and handles the reply on the main thread. The reply decides whether a
 * record is added, deleted or has its adType rewritten. Each of those three changes is followed by
 * a BLACKLIST_UPDATE broadcast so other components can refresh, and an unchanged result sends
 * nothing. An adType of 0 passed to requestServer means no local record exists.
 */
package com.lib.DrCOMWS.Tool.Blacklist;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.ADBlacklistInfo;
import com.lib.DrCOMWS.obj.dial.IsBlacklistResult;
import com.lib.Tool.DateFormatter;
import com.lib.Tool.Log.LogDebug;

import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BlacklistManager{

    private static BlacklistManager blacklistManager;

    private String TAG="BlacklistManager";

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static BlacklistManager getInstance(){
        if(blacklistManager==null){
            synchronized (BlacklistManager.class){
                if(blacklistManager==null){
                    blacklistManager=new BlacklistManager();
                }
            }
        }
        return blacklistManager;
    }

    /**
     * Holds the records found by the last updateBalcklist call; only the first entry is read.
     */
    private List<ADBlacklistInfo> mInfoList;

    private String[] blackPortalIds={"CQ0302076_000","CQ0304402_000"};

    private int[] blackPortalIdTypes ={2,2};


    public void updateBalcklist(Context context){

        // Only rows with a nonzero adType count as blacklist entries. When several match, the
        // first one returned decides which portal is checked, so a stored portal is rechecked even
        // if it differs from the current one.
        mInfoList= DataSupport.where("adType != ?","0").find(ADBlacklistInfo.class);

        if(mInfoList==null || mInfoList.size()==0){//数据库没有黑名单的记录则请求服务器
            // With no stored entry and an empty current portal id there is nothing to check, so no
            // request is made.
            if(!"".equals(getCurrentPortalId())) {
                requestServer(context, getCurrentPortalId(), 0);

                LogDebug.i(TAG, "没黑名单，有portalId：portalId=" + getCurrentPortalId());
            }
        }else{
            String portalId=mInfoList.get(0).getPortalId();
            int adType=mInfoList.get(0).getAdType();
            requestServer(context,portalId,adType);

            LogDebug.i(TAG, "有黑名单：portalId="+portalId+",adType="+adType);
        }

    }



    private void requestServer(final Context context, final String portalId, final int adType){
        RetrofitUtils4SAPI.getInstance(context).Isbacklist(portalId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<IsBlacklistResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogDebug.i(TAG,"错误信息:"+e.toString());
            }

            @Override
            public void onNext(IsBlacklistResult result) {
                LogDebug.i(TAG,"请求黑名单结果："+result.getResult());
                int newType=result.getResult();

                // Both zero means the portal was normal before and is still normal, so nothing is
                // written and no broadcast goes out.
                if (!(adType == 0 && newType == 0)) {//当本地黑名单不存在，且第一次请求黑名单也是普通类型，则不做任何处理

                    if (adType == 0 && newType != 0) {//当本地黑名单不存在，且第一次请求黑名单为屏蔽或替换类型，则添加黑名单记录

                        addBlacklistRecord(portalId, newType);
                    } else if (adType!= 0 && newType == 0) {//当本地黑名单存在，且新黑名单发现该学校，被修改为普通类型，则删除该黑名单记录

                        deleteBlacklistRecord(portalId);
                    }else if (!(adType != 0 && adType == newType)) {//当本地黑名单存在，且黑名单不一致的情况下（本地黑名单为屏蔽或替换类型）更新黑名单

                        updateBlacklist(portalId, newType);
                    } else {//当本地黑名单存在，且黑名单一致的情况下（不论是普通或屏蔽或替换）则不做任何处理
                        return;
                    }

                    sendBlacklistChangedBroadcast(context);
                }
            }
        });

    }

    //获取当前登录的ID
    private String getCurrentPortalId(){
        return DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid;
    }

    private String getCurrentDate(){
        return DateFormatter.gettDateFromStrYMD(System.currentTimeMillis());
    }

    private void updateBlacklist(String portalId,int adType){
        ContentValues values = new ContentValues();
        values.put("adType",adType);
        // Rewrites adType on every row stored for this portal, not just one.
        DataSupport.updateAll(ADBlacklistInfo.class,values,"portalId = ?",portalId);

        LogDebug.i(TAG,"更新黑名单");
    }

    private void addBlacklistRecord(String portalId,int adType){
        ADBlacklistInfo info=new ADBlacklistInfo();
        info.setAdType(adType);
        info.setPortalId(portalId);
        info.save();

        LogDebug.i(TAG,"添加黑名单记录");
    }

    private void deleteBlacklistRecord(String portalId){
        // Removes every row for the portal, so duplicates left by repeated adds are cleared
        // together.
        DataSupport.deleteAll(ADBlacklistInfo.class,"portalId = ?",portalId);

        LogDebug.i(TAG,"删除黑名单记录");
    }

    private void sendBlacklistChangedBroadcast(Context context){
        Intent intent=new Intent("lib.broadcastactions.BLACKLIST_UPDATE");
        context.sendBroadcast(intent);

        LogDebug.i(TAG,"发送黑名单更新广播");
    }



}
