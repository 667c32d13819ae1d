/*
 * Asks the SSO service to build a share link for given content and sends each outcome to the
 * listener, then shares the page to a WeChat channel and awards credit when sharing succeeds.
 * createUrl sends the request with the current user name and access token on a new thread. Results
 * come back on the main thread to processResult, and errors to processError, which map each case
 * to one listener callback. shareToWechat does not depend on createUrl; the caller passes the link
 * in. The Activity is used for string resources and to start the share.
 */
package com.quanovex.duodianbase.Tool.ShareMaster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.InterFace.IOnRequestListenerInMakingShare;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.Exception.RequestExceptionUtil;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.MakeShareResult;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Obj.AttemptToShare;
import com.lib.Tool.String.NullUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MakingShareManagement {

    /**
     * Held for resource strings and as the host for ShareHelper.goShare.
     */
    private Activity mContext;
    private IOnRequestListenerInMakingShare mOnRequestListener;

    public MakingShareManagement(Activity context, IOnRequestListenerInMakingShare onRequestListener) {
        mContext = context;
        mOnRequestListener = onRequestListener;
    }

    /**
     * 创建分享链接
     */
    public void createUrl(List<String> list, AttemptToShare shareInfo) {

        String UserName = PassportManagement.getInstance().getUserName();
        String AccessToken = PassportManagement.getInstance().getAccessToken();
        // Observer callbacks run on the main thread, so the listener can update views directly.
        RetrofitUtils4SSO.getInstance()
                .CreateUrl(UserName, AccessToken, shareInfo.getUrl(), shareInfo.getTitle(),
                        shareInfo.getContent(), list
                ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MakeShareResult>() {
                    @Override
                    public void onCompleted() {
                        Log.v("CreateUrl->onCompleted", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i("CreateUrl", e.toString());
                        processError(e);
                    }

                    @Override
                    public void onNext(MakeShareResult makeShareResult) {
                        Log.v("CreateUrl--->onNext", makeShareResult.toString());
                        processResult(makeShareResult);
                    }
                });
    }

    private void processError(Throwable e) {
        // An exception classed as type 490 is reported as a network failure with an empty message;
        // every other type is reported as a generic creation failure.
        if (RequestExceptionUtil.getRequestExceptionType(e) != 490) {
            // 请求失败
            mOnRequestListener.onDataFail(mContext.getString(R.string.share_master_create_fail));
        } else {
            mOnRequestListener.onNetWorkFail("");
        }
    }

    private void processResult(MakeShareResult result) {
        // Success needs code "0" and a non-null share URL; a "0" reply without a URL falls through
        // to the failure branches below.
        if (result != null && result.getResultMsg() != null
                && result.getResultMsg().getCode() != null
                && result.getResultMsg().getCode().equals("0")
                && result.getShareUrl() != null
                ) {

            String shareUrl = result.getShareUrl();
            mOnRequestListener.onObtainedData(shareUrl);

            // 获取数据成功

        } else if (result != null && result.getResultMsg() != null && result.getResultMsg().getCode().equals("99-01")) {
            // access_token无效，需要重新登录
            PassportManagement.getInstance().setOffline();
            // Writes a dated "-ssoLog" entry recording the forced logout; Application.IsRelease is
            // passed so the log tool can decide whether to write it.
            Log2FileTool.save2File4Debug(Application.IsRelease, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-ssoLog",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                            + "     MakingShareManagerment-processResult-setOffline\n");
            // A null server message is replaced by the localized login prompt.
            String failMsg = NullUtils.isNull(result.getResultMsg().getMsg()) ? mContext.getString(R.string.please_login_first) : result.getResultMsg().getMsg();
            mOnRequestListener.onAccessTokenInvaild(failMsg);

        } else {
            // 请求失败
            String errorMsg = "";
            // Code "03-04" goes to onUrlInvaild with the server message, or an empty string if
            // that message is null.
            if (result != null && result.getResultMsg() != null && result.getResultMsg().getCode().equals("03-04")) {
                errorMsg = (result.getResultMsg().getMsg() != null) ? result.getResultMsg().getMsg() : "";
                mOnRequestListener.onUrlInvaild(errorMsg);
            } else if (result != null && result.getResultMsg() != null && result.getResultMsg().getMsg() != null
                    && !result.getResultMsg().getMsg().equals("")) {
                // Any other non-empty server message is shown as given; otherwise the generic
                // creation-failure string is used.
                errorMsg = result.getResultMsg().getMsg();
                mOnRequestListener.onDataFail(errorMsg);
            } else
                mOnRequestListener.onDataFail(mContext.getString(R.string.share_master_create_fail));
        }
    }

    /**
     * 分享到 微信或微信朋友圈
     *
     * @param Channel
     * @param shareInfo
     * @param Url
     * @param bitmap
     */
    public void shareToWechat(ShareHelper.Channel Channel, AttemptToShare shareInfo, String Url, Bitmap bitmap) {
        Log.v("MakingShare", "shareToWechat");

        NewShareInfo newShareInfo = new NewShareInfo();//初始化分享对象
        newShareInfo.setChannel(Channel);//必须指定分享渠道
        // Always shared as a web page, so the URL, title and text make up the card.
        newShareInfo.setType(ShareHelper.Type.WEB_PAGE);//必须指定类型
        newShareInfo.setTitle(shareInfo.getTitle());//朋友圈需要标题
        newShareInfo.setContentText(shareInfo.getContent());//设置内容
        newShareInfo.setUrl(Url);//设置链接地址

        if (bitmap != null) {
            // The bitmap is written to the SD card and the first returned path becomes the image
            // URL; if nothing is returned, the share goes ahead without an image.
            List<String> bitmapUrl = BitmapUtil.saveImgToSDCard(Arrays.asList(bitmap));
            if (bitmapUrl != null && bitmapUrl.size() > 0) {
                newShareInfo.setImageUrl(bitmapUrl.get(0));//分享图片的地址
            }
            LogDebug.i("MakingShare", "shareToWechat--setSharelogo");
        }

        // Only a successful share triggers the credit award; failure is silently ignored.
        ShareHelper.getInstance().goShare(mContext, newShareInfo, new ShareHelper.ShareResultCallback() {
            @Override
            public void onShareSuccess(NewShareInfo info) {
                addPoints();
            }

            @Override
            public void onShareFailure(NewShareInfo info) {
            }
        });

        LogDebug.i("MakingShare", "shareToWechat--startIntent");
    }

    /**
     * 添加积分
     */
    private void addPoints() {
        // Points are added only when checkMission(4) passes, and the same mission id is then
        // passed as the string "4".
        if (CreditManagement.getInstance().checkMission(4))
            CreditManagement.getInstance().AddPoints(mContext, "4");

    }
}
