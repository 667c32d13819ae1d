/*
 * Reconciles a locally stored startup-page ad blacklist entry with the server, using its own table
 * and request. updateBalcklist chooses the most recently saved record, or the current portal when
 * there is none. requestServer then asks the server on a new thread. A reply is acted on only when
 * its opret flag is "1", and then it can only insert or delete a record. No broadcast is sent.
 */
package com.lib.DrCOMWS.Tool.Blacklist;

import android.content.ContentValues;
import android.content.Context;

import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.StartupAdBlacklistInfo;
import com.lib.DrCOMWS.obj.dial.IsBlacklistResult;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class StartupBlacklistManager{

    private static StartupBlacklistManager mInstance;

    private String TAG="StartupBlacklistManager";

    public static StartupBlacklistManager getInstance(){
        if(mInstance==null){
            synchronized (StartupBlacklistManager.class){
                if(mInstance==null){
                    mInstance=new StartupBlacklistManager();
                }
            }
        }
        return mInstance;
    }

    public void updateBalcklist(Context context){

        // findLast takes the most recent row, so when several rows are stored only that row's
        // portal and type are checked.
        StartupAdBlacklistInfo info=DataSupport.findLast(StartupAdBlacklistInfo.class);

        if(info!=null){//开机页数据记录存在

            String portalId = info.getPortalId();
            int adType = info.getAdType();

            LogDebug.i(TAG,"数据库有黑名单：portalId=" + portalId + ",adType=" + adType);

            requestServer(context,portalId,adType);

        }else{//不存在则请求服务器

            String portalId=getCurrentPortalId();

            if(!NullUtils.isNull(portalId)) {
                LogDebug.i(TAG, "数据库没黑名单，当前portalId=" + getCurrentPortalId());
                // Passing 0 tells requestServer there is no stored entry, so only a positive
                // server type leads to an insert.
                requestServer(context, portalId, 0);
            }

        }


    }



    private void requestServer(final Context context, final String portalId, final int adType){

        // No observeOn is applied, so onNext and the database writes it triggers are not moved to
        // the main thread.
        RetrofitUtils4SAPI.getInstance(context).StartupBacklist(portalId)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<IsBlacklistResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i(TAG,"错误信息:"+e.toString());
                    }

                    @Override
                    public void onNext(IsBlacklistResult result) {
                        // A null result, a missing opret or any flag other than "1" leaves the
                        // table unchanged.
                        if(result!=null && result.getOpret()!=null && result.getOpret().getOpflag().equals("1")) {
                            LogDebug.i(TAG, "请求黑名单结果：" + result.getResult());
                            int newType = result.getResult();

                            // A positive type means the portal is blocked or replaced, and zero or
                            // below means normal. Example: stored 0 and server 2 insert a row with
                            // type 2. Stored 2 and server 0 delete it. Stored 1 and server 2 match
                            // neither branch, so the stored type stays 1.
                            if (adType <= 0 && newType > 0) {//当本地黑名单不存在，且第一次请求黑名单为屏蔽或替换类型，则添加黑名单记录

                                insert(portalId, newType);

                            } else if (adType > 0 && newType <= 0) {//当本地黑名单存在，且新黑名单发现该学校，被修改为普通类型，则删除该黑名单记录

                                delete(portalId);
                            }
                        }
                    }
                });

    }

    //获取当前登录的ID
    private String getCurrentPortalId(){
        return DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid;
    }

    private void update(String portalId,int adType){
        ContentValues values = new ContentValues();
        values.put("adType",adType);
        // Changes adType on every row stored for the portal.
        DataSupport.updateAll(StartupAdBlacklistInfo.class,values,"portalId = ?",portalId);

        LogDebug.i(TAG,"更新黑名单");
    }

    private void insert(String portalId,int adType){
        StartupAdBlacklistInfo info=new StartupAdBlacklistInfo();
        info.setAdType(adType);
        info.setPortalId(portalId);
        info.save();

        LogDebug.i(TAG,"添加黑名单记录");
    }

    private void delete(String portalId){
        // Deletes all rows for the portal, including any duplicates.
        DataSupport.deleteAll(StartupAdBlacklistInfo.class,"portalId = ?",portalId);

        LogDebug.i(TAG,"删除黑名单记录");
    }


}
