/*
 * Starts a WeChat authorization and reports its outcome through a callback. goToWechatAuth stores
 * the caller's callback and Activity in the singleton. It then places a SendAuth request and this
 * helper into static fields of WXEntryActivity and launches that activity. The activity later
 * calls onResult, which turns the response into either success with the authorization code or
 * failure, then tears the singleton down. goToWechatAuth must therefore run before any result
 * arrives.
 */
package com.quanovex.duodianbase.Tool.WechatAuth;

import android.app.Activity;
import android.content.Intent;

import com.quadafen.DuoDian.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WechatAuthHelper implements WXEntryActivity.IWXCallback{

    private static final String SCOPE = "snsapi_userinfo";
    private static final String STATE = "none";
    private WechatAuthResultCallback mCallback;
    private Activity mContext;
    /**
     * Created lazily without synchronization; recycle sets it back to null, so the next
     * getInstance call builds a fresh helper.
     */
    private static WechatAuthHelper mInstance;

    private WechatAuthHelper(){
    }

    public static WechatAuthHelper getInstance(){
        if(mInstance == null){
            mInstance = new WechatAuthHelper();
        }
        return mInstance;
    }

    /**
     * Dereferences mInstance without a check, so it may only be called while an instance exists.
     */
    public static void recycle(){
        mInstance.mCallback = null;
        mInstance.mContext = null;
        mInstance = null;
    }

    public void goToWechatAuth(Activity context, WechatAuthResultCallback callback){
        this.mCallback = callback;
        this.mContext = context;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = STATE;
        Intent intent = new Intent();
        intent.setClass(context, WXEntryActivity.class);
        // WXEntryActivity picks up the request and callback from these static fields, so both must
        // be set before startActivity launches it.
        WXEntryActivity.mReq = req;
        WXEntryActivity.mIWXCallback = this;
        context.startActivity(intent);
    }

    @Override
    public void onResult(BaseResp resp) {
        if(resp == null){
            if(mCallback != null){
                mCallback.onWechatAuthFailure();
            }
        }
        else{
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    if(mCallback != null){
                        mCallback.onWechatAuthFailure();
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if(mCallback != null){
                        mCallback.onWechatAuthFailure();
                    }
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if(mCallback != null){
                        // Only the ERR_OK branch casts to SendAuth.Resp to read the code, which
                        // the callback then exchanges for token and openid.
                        mCallback.onWechatAuthSuccess(((SendAuth.Resp) resp).code);
                    }
                    break;
                default:
                    if(mCallback != null){
                        mCallback.onWechatAuthFailure();
                    }
                    break;
            }
        }
        // Runs after every outcome, including a null response, so each request notifies its
        // callback at most once.
        recycle();
    }

    public interface WechatAuthResultCallback{
        /**
         * 成功回调
         * @param authCode 用来获取token,openid等信息的授权码
         */
        void onWechatAuthSuccess(String authCode);

        /**
         * 失败回调
         */
        void onWechatAuthFailure();
    }
}
