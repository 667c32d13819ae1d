/*
 * Looks up an organization by its code through RetrofitUtils4Org, running the request on the io
 * scheduler and delivering the result on the main thread. The outcome is turned into callbacks on
 * the IOnRequestListenerWithBaseError given to the constructor: onObtainedData with the data when
 * opflag is "1", onNetWorkFail for exception type 490, and onDataFail otherwise. saveToPassport
 * stores a chosen organization in the passport info and XinxipageManager, then asks for the page
 * to reload.
 */
package com.quanovex.duodianbase.Tool.Passport;

import android.content.Context;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.InterFace.IOnRequestListenerWithBaseError;
import com.quanovex.duodianbase.Tool.Exception.RequestExceptionUtil;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4Org;
import com.quanovex.duodianbase.obj.OrganizationInfo;
import com.quanovex.duodianbase.obj.OrganizationInfoResult;
import com.quanovex.duodianbase.obj.WechatAuthSuccessResult;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.Tool.Log.LogDebug;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 集团账户
 */

public class OrganizationPortalManagement {
    private Context mContext;
    private IOnRequestListenerWithBaseError mOnRequestListener;

    private WechatAuthSuccessResult mWechatLoginSuccessResult = null;

    public OrganizationPortalManagement(Context context,IOnRequestListenerWithBaseError onRequestListener) {
        mContext = context;
        mOnRequestListener = onRequestListener;
    }

    /**
     * 根据组织机构编号查询
     */
    public void getOrganizationInfo(String organizationCode){
        // The Subscription returned by subscribe is not kept, so the request runs until it
        // completes or errors.
        RetrofitUtils4Org.getInstance().GetOrganizationInfo(organizationCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<OrganizationInfoResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogDebug.i("retrofit", e.toString());

                // Errors arrive on the main thread and are classified by processError.
                processError(e);
            }

            @Override
            public void onNext(OrganizationInfoResult result) {
                processResult(result);
            }
        });

    }


        /**
         * Exception type 490 goes to onNetWorkFail with an empty message; every other type reports
         * the no_data string through onDataFail.
         */
        private void processError(Throwable e) {
        int exceptionType = RequestExceptionUtil.getRequestExceptionType(e);

        if(exceptionType != 490) {
            mOnRequestListener.onDataFail(mContext.getString(R.string.no_data));
        } else {
            mOnRequestListener.onNetWorkFail("");
        }
    }

    private void processResult(OrganizationInfoResult result){
        // Each link is null-checked in order, so a missing result, opret or opflag, or an empty
        // opflag, yields onDataFail("") instead of a NullPointerException.
        if(result == null || result.getOpret() == null || result.getOpret().getOpflag() == null || result.getOpret().getOpflag().equals("")) {
            mOnRequestListener.onDataFail("");
            return;
        }
        // Both conditions are needed: opflag "1" with null data still reports onDataFail("").
        if(result.getOpret().getOpflag().equals("1") && result.getData()!=null) {//成功
            mOnRequestListener.onObtainedData(result.getData());
        } else {
            mOnRequestListener.onDataFail("");
        }
    }


    /**
     * 选中某个组织机构后进行保存和相关处理
     * ①保存到账户管理全局静态变量中
     * ②通知首页轮播页刷新页面
     */
    public void saveToPassport(OrganizationInfo organizationInfo){
        // Expects the passport info and its getCompanyNotSubimt object to be non-null; otherwise
        // this line throws NullPointerException.
        PassportManagement.getInstance().getPassportInfo().getCompanyNotSubimt().setOrganizationInfo(organizationInfo);
        // The portal id and name are pushed to XinxipageManager before the page reload is
        // triggered.
        XinxipageManager.getInstance(mContext).setSchoolPortalidChosen(organizationInfo.getPortalid());
        XinxipageManager.getInstance(mContext).setSchoolNameChosen(organizationInfo.getName());
        XinxipageManager.getInstance(mContext).loadSchoolchosenPage();
    }


}
