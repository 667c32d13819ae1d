/*
 * Keeps one shared binding to FluxTimeService on the application context. Whenever the connection
 * comes up, it asks the service to refresh its status. getInstance must run before bindService or
 * unBind, because getInstance is what copies the context from DrcomwsApplicationManager. The
 * isConnected flag, set by the connection callbacks, decides whether unBind does anything.
 */
package com.lib.DrCOMWS.Service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.Log.LogDebug;

public class FluxTimeServiceOperation {
    private static FluxTimeServiceOperation mFluxTimeServiceOperation=null;
    private static Context mContext=null;
    /**
     * Lock used only around the second null check in getInstance.
     */
    private static Object synRoot=new Object();
    private ServiceConnection mConnection = null;
    private Boolean isConnected=false;

    public FluxTimeServiceOperation() {
        // The cast requires the service's bind to return a FluxTimeService.MyBinder.
        mConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                FluxTimeService.MyBinder binder=(FluxTimeService.MyBinder) service;
                binder.getService().RefreshStatus(); //连接成功刷新状态
                isConnected=true;
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
                isConnected=false;
            }
        };
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating one. The context is read only at that first creation.
     */
    public static FluxTimeServiceOperation getInstance(){

        if(mFluxTimeServiceOperation==null){

            synchronized (synRoot){
                if(mFluxTimeServiceOperation==null){
                    mFluxTimeServiceOperation=new FluxTimeServiceOperation();
                    mContext= DrcomwsApplicationManager.mContext;
                }
            }

        }
        return mFluxTimeServiceOperation;
    }

    //解除绑定
    public void unBind(){
        // Unbinding waits until onServiceConnected has run, and clearing the flag makes a second
        // call do nothing.
        if(isConnected&&mConnection!=null){ //绑定成功时做断开操作
            LogDebug.i("FluxTimeService","解除绑定成功"+mConnection);
            mContext.getApplicationContext().unbindService(mConnection);
            isConnected=false;
        }
    }

    public void bindService(){
        Intent s = new Intent(mContext, FluxTimeService.class);
        // BIND_AUTO_CREATE creates the service if needed. The returned flag is only logged;
        // isConnected changes later, when the callback arrives.
        boolean isBind = mContext.getApplicationContext().bindService(s, mConnection, mContext.BIND_AUTO_CREATE);
        //获取绑定状态
        LogDebug.i("FluxTimeService","绑定服务成功--->FluxTimeServiceOperation:bindService:"+isBind);
    }

}
