/*
 * Serves as the WeChat SDK's callback entry point and also as the screen that sends a request the
 * app has prepared. Before starting it, callers set the static mReq and optionally mIWXCallback.
 * onCreate builds and registers the IWXAPI and passes the launching intent to handleIntent, which
 * calls onReq or onResp. It then sends mReq if WeChat is installed and finishes otherwise. The
 * reply comes back through onNewIntent, reaches onResp, goes to the callback, and the activity
 * finishes. onDestroy clears both statics, and an exit broadcast also closes the screen.
 */
package com.quadafen.DuoDian.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.Startup.StartupActivity;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.lib.Tool.Log.LogDebug;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信接口回调 | 微信登录完成后回调该Activity.
 *
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The same value is passed to createWXAPI and to registerApp.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 当微信服务器完成第三方APP发出的请求（登录或分享）后，回到App自身时，传回的数据或数据，回调接口
     */
    public static IWXCallback mIWXCallback;

    /*
     * 是否第一次出现在前台(登录或者分享)，对于登录或者分享，该Activity结束后，都不再保留
     */
    private boolean isFirst = true;

    /**
     * 若与客户端交互过程中涉及到请求数据互传, 则通过该变量传入 请求参数对象
     */
    public static BaseReq mReq;

    /**
     * Set by ShareIntentHelper. Nothing here reads it: only a request in mReq is sent.
     */
    public static Shareinfo mShareinfo;

    /**
     * Created only in onCreate; onNewIntent uses it, which relies on onCreate having run for this
     * instance.
     */
    private IWXAPI mWXAPI;

    /**
     * Set in initReceiver and unregistered in onDestroy only when non-null.
     */
    private GroupReceiverExit mGroupReceiverExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_blank_view);

        // Registered before any early finish() below, so the receiver always exists by the time
        // onDestroy unregisters it.
        initReceiver();

        mWXAPI = WXAPIFactory.createWXAPI(this, APP_ID, false);
        mWXAPI.registerApp(APP_ID);

        // When the launching intent carries a WeChat message, the SDK calls onReq or onResp here,
        // and either may finish the activity.
        mWXAPI.handleIntent(getIntent(), this);

        // Without the WeChat client, any pending mReq is dropped; onDestroy clears it.
        if (!mWXAPI.isWXAppInstalled()) {
            //提醒用户没有按照微信客户端
            ToastUtil.makeText(this, getString(R.string.passport_wechat_not_installed), Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            // A non-null mReq means the app opened this screen to send a request; otherwise there
            // is nothing to do.
            if (mReq != null)
                senToWX();
            else
                this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume only clears isFirst. After sendReq, WeChat takes the foreground, and
        // when the user comes back without a reply, the second onResume finishes the screen.
        if (!isFirst) {
            finish();
        }
        isFirst = false;
    }

    @Override
    protected void onDestroy() {
        if (mGroupReceiverExit != null) {
            unregisterReceiver(mGroupReceiverExit);
        }

        // Clearing the statics stops a later launch from resending the old request or reporting to
        // a stale callback.
        mIWXCallback = null;
        mReq = null;

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogDebug.i("WXEntryActivity", "onNewIntent(Intent intent)");
        super.onNewIntent(intent);
        // Keeps getIntent() current, because goToShowMsg copies its extras.
        setIntent(intent);
        // While isFirst is still true, onResume has not run yet, so the intent is treated like a
        // fresh launch. After that, it is taken to be WeChat's reply and dispatched to onResp or
        // onReq.
        if (isFirst) {
            if (mReq != null)
                senToWX();
            else
                this.finish();
        } else
            mWXAPI.handleIntent(intent, this);
    }

    // 向微信请求
    private void senToWX() {
        /*
            例 向微信请求的types如下：
                授权认证: ConstantsAPI.COMMAND_SENDAUTH: 1
                分享: ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: 2
                ...... ......
         */
        LogDebug.i("WXEntryActivity", "向微信请求的类型值如下:");
        LogDebug.i("WXEntryActivity", "授权认证: ConstantsAPI.COMMAND_SENDAUTH: 1");
        LogDebug.i("WXEntryActivity", "分享: ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: 2");
        LogDebug.i("WXEntryActivity", "---> 本次发送请求的类型: mReq.getType(): " + mReq.getType());

        // sendReq switches to WeChat. The result comes back as a new intent, through onNewIntent
        // and handleIntent, to onResp.
        mWXAPI.sendReq(mReq);
    }

    /**
     * 接收结果请求
     */
    @Override
    public void onResp(BaseResp resp) {
        LogDebug.i("WXEntryActivity", "向微信请求的类型值如下:");
        LogDebug.i("WXEntryActivity", "授权认证: ConstantsAPI.COMMAND_SENDAUTH: 1");
        LogDebug.i("WXEntryActivity", "分享: ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: 2");
        /*
            例 向微信请求的types如下: resp.getType();
                授权认证: ConstantsAPI.COMMAND_SENDAUTH: 1
                分享: ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: 2
                ...... ......
         */
        LogDebug.i("WXEntryActivity", "<--- 本次请求结果里的类型: resp.getType(): " + resp.getType());
        // Only the mini-program launch reply is inspected; its extMsg is read here.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
                String extraData = launchMiniProgramResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
                break;
            default:
                break;
        }

        // The callback is optional, but every response ends with finish(), which then clears the
        // statics in onDestroy.
        if (mIWXCallback != null) {
            mIWXCallback.onResult(resp);
        }
        finish();
    }

    /**
     * 请求回调
     */
    @Override
    public void onReq(BaseReq req) {
        LogDebug.i("MicroMsg", "" + req.getType());
        // Only show-message requests are handled; other types are just logged.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
    }

    /**
     * 处理微信发来的显示消息请求
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        // The cast expects a WXAppExtendObject; any other media type throws ClassCastException.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);

        LogDebug.i("MicroMsg", "showReq.message:" + showReq.message.toString());
        LogDebug.i("MicroMsg", "wxMsg.mediaObject:" + wxMsg.mediaObject.toString());

        // 将该app拉起到前台,显示界面为StartupActivity
        Intent intent = new Intent(this, StartupActivity.class);
        // Copies the extras of the current WeChat intent so StartupActivity receives the same
        // data.
        intent.putExtras(this.getIntent());

        WXEntryActivity.this.startActivity(intent);
        this.finish();
    }

    // -------------------------------------------------------------------------
    // Utils
    // -------------------------------------------------------------------------

    /**
     * Receivers
     */
    private class GroupReceiverExit extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A broadcast with a null action throws NullPointerException here, which the catch
                // below logs.
                if (intent.getAction().equals("lib.broadcastactions.EXITAPP")) {
                    WXEntryActivity.this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    // 设置动态注册广播
    private void initReceiver() {
        // 实例化广播过滤器、广播.
        mGroupReceiverExit = new GroupReceiverExit(); // 创建BroadcastReceiver
        IntentFilter filter = new IntentFilter(); // 设置广播的BroadcastAction
        // Any broadcast with this action, from anywhere in the app, finishes this activity.
        filter.addAction("lib.broadcastactions.EXITAPP");

        // 注册上面的广播
        registerReceiver(mGroupReceiverExit, filter);
    }


    // -------------------------------------------------------------------------
    // 公开接口
    // -------------------------------------------------------------------------

    /**
     * 与微信服务器交互过程中被触发，对通过第三方app请求返回的 BaseResp数据处理.
     */
    public interface IWXCallback {

        /**
         * 若第三方App与此应用发生数据请求，并且在处理完所有后续行为后， 会回到第三方app中，此时传回数据给原app处理.
         */
        void onResult(BaseResp resp);
    }
}
