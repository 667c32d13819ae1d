/*
 * Loads the user's share list page by page from the SSO service and passes each page to the
 * listener. getShareList treats an empty or null LastId as the first page. On success
 * processResult stores the returned last id on the hosting ShareMasterActivity for the next
 * request, then calls onObtainedData for the first page or onLoadMore for later pages. Failures go
 * through processError or the error branches of processResult, just as link creation does. The
 * context must be a ShareMasterActivity, because the success path casts it.
 */
package com.quanovex.duodianbase.Tool.ShareMaster;

import android.content.Context;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.ShareMaster.ShareMasterActivity;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.InterFace.IOnRequestListenerInShareMaster;
import com.quanovex.duodianbase.Tool.Exception.RequestExceptionUtil;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.ShareDetail;
import com.quanovex.duodianbase.obj.ShareListResult;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareMasterManagement {

    private Context mContext;
    private IOnRequestListenerInShareMaster mOnRequestListener;

    public ShareMasterManagement(Context context, IOnRequestListenerInShareMaster onRequestListener) {
        mContext = context;
        mOnRequestListener = onRequestListener;
    }

    /**
     * 请求分享列表
     */
    public void getShareList(String LastId) {
        PassportInfo passportInfo = PassportManagement.getInstance()
                .getPassportInfo();
        // Without passport info no request is made; processError(null) is called instead, so the
        // listener still gets a failure callback.
        if (passportInfo == null) {
            processError(null);
            return;
        }
        String UserName = passportInfo.getUserName();
        String AccessToken = passportInfo.getAccessToken();
        // Normalizing null to "" lets the first-page check below work; for example, null becomes
        // "" and isFirstLoad is true.
        LastId = LastId == null ? "" : LastId;
        // Captured as final so the anonymous subscriber can choose between first-load and
        // load-more delivery.
        final boolean isFirstLoad = LastId.equals("");
        RetrofitUtils4SSO.getInstance()
                .GetShareList(UserName, AccessToken, LastId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShareListResult>() {
                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i("retrofit", e.toString());
                        processError(e);
                    }

                    @Override
                    public void onNext(ShareListResult result) {
                        processResult(result, isFirstLoad);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void processError(Throwable e) {
        // Type 490 is reported as a network failure with an empty message; anything else is
        // reported as the localized list-load failure.
        if (RequestExceptionUtil.getRequestExceptionType(e) != 490) {
            // 请求失败
            mOnRequestListener.onDataFail(mContext.getString(R.string.share_master_get_list_fail));
        } else {
            mOnRequestListener.onNetWorkFail("");
        }
    }

    private void processResult(ShareListResult result, boolean isFirstLoad) {
        if (result != null && result.getResultMsg() != null
                && result.getResultMsg()
                .getCode().equals("0")) {
            // 获取数据成功
            ((ShareMasterActivity) mContext).setLastItemId(result.getLastid());
            List<ShareDetail> messageList = result.getShareList();
            // A missing list becomes an empty one, so the listener always gets a non-null list,
            // including on the last page.
            if (messageList == null)
                messageList = new ArrayList<>();
            if (isFirstLoad)
                mOnRequestListener.onObtainedData(messageList);
            else
                mOnRequestListener.onLoadMore(messageList);
        } else if (result != null && result.getResultMsg() != null
                && result.getResultMsg()
                .getCode().equals("99-01")) {
            // access_token无效，需要重新登录
            PassportManagement.getInstance().setOffline();
            // Unlike link creation, the message here stays empty when the server sends none,
            // rather than showing a login prompt.
            String failMsg = "";
            Log2FileTool.save2File4Debug(Application.IsRelease,new SimpleDateFormat("yyyy-MM-dd").format(new Date())+"-ssoLog",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                    + "     ShareMasterManagement-processResult-setOffline\n");
            failMsg = NullUtils.isNull(result.getResultMsg().getMsg()) ? failMsg : result.getResultMsg().getMsg();
            mOnRequestListener.onAccessTokenInvaild(failMsg);

        } else {
            // 请求失败
            String errorMsg = "";
            // A non-empty server message is passed on as given; otherwise the localized list-load
            // failure string is used.
            if (result != null && result.getResultMsg() != null && result.getResultMsg().getMsg() != null
                    && !result.getResultMsg().getMsg().equals("")) {
                errorMsg = result.getResultMsg().getMsg();
                mOnRequestListener.onDataFail(errorMsg);
            } else
                mOnRequestListener.onDataFail(mContext.getString(R.string.share_master_get_list_fail));
        }
    }
}
