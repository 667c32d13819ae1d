/*
 * Permanently deletes the signed-in passport account. The delete button disables itself, shows a
 * loading dialog and calls RetrofitUtils4SSO.deleteAccount with the stored user name and access
 * token; the request runs on an IO thread and results are observed on the main thread. A result
 * code of "0" or "99-01" counts as success: stored credentials and cached profile fields are
 * cleared, the user is set offline, and 600 ms later two logout broadcasts are sent and the screen
 * closes. An error, a null result or any other code only hides the loading dialog and re-enables
 * the button.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.Tool.Passport.Passport4XinxiManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.HttpResultMsg;
import com.quanovex.duodianbase.obj.ResultMsg;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.Log.LogDebug;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeleteAccountActivity extends BaseActivity {

    private LayoutInflater mInflater;

    private View mBodyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.activity_delete_account, null);
        setBodyView(mBodyView);
        final Button btn_delete = (Button) findViewById(R.id.btn_do_delete);
        btn_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button blocks repeated requests while one is pending; both onError
                // and onNext enable it again.
                btn_delete.setEnabled(false);
                ShowLoadingDialog();
                RetrofitUtils4SSO.getInstance().deleteAccount(PassportManagement.getInstance().getUserName(),
                        PassportManagement.getInstance().getAccessToken()).subscribeOn(Schedulers.io()).observeOn
                        (AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResultMsg>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; no message reaches the user.
                        LogDebug.i("retrofit", "通行证删除错误:" + e.toString());
                        HideLoadingDialog();
                        btn_delete.setEnabled(true);
                    }

                    @Override
                    public void onNext(HttpResultMsg httpResultMsg) {
                        HideLoadingDialog();
                        btn_delete.setEnabled(true);
                        if (httpResultMsg != null) {
                            ResultMsg resultMsg = httpResultMsg.getResultMsg();
                            Message msg = new Message();
                            // Both codes count as success. A null ResultMsg, a null code or any
                            // other code falls through with no message to the user and nothing
                            // cleared.
                            if (resultMsg != null && resultMsg.getCode() != null && (resultMsg.getCode().equals("0") ||
                                    resultMsg.getCode().equals("99-01"))) {
                                /*代表删除成功 清除信息*/
                                CreditManagement.getInstance().clearAccessTokenAndName();

                                LogDebug.i("retrofit", "通行证删除成功");
                                PassportManagement.getInstance().setOffline();
                                msg.what = 107;
                                msg.arg1 = 200;
                                msg.obj = mContext.getString(R.string.passport_delete_succeed);
                                showToast((String) msg.obj);

                                // Clears the static nickname and avatar fields kept on
                                // DrcomwsApplicationManager, so no view shows the deleted
                                // account's profile.
                                DrcomwsApplicationManager.mSSOPerIcon = "";
                                DrcomwsApplicationManager.mSSONickName = "";

                                // onNext is observed on the main thread, so this Handler binds to
                                // the main looper and the broadcasts and finish run there after
                                // 600 ms.
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                // 向其他界面广播账号登出
                                                Intent msgIntentSSO = new Intent();
                                                msgIntentSSO.setAction(
                                                        "lib.broadcastactions.BASE_PASSPORT_BASE_PASSPORT_NOTIFYSSOSTATUS");
                                                //通知系统程序账号已登出
                                                msgIntentSSO.putExtra("ssostatus", 3);
                                                mContext.sendBroadcast(msgIntentSSO);

                                                //通知系统程序账号已登出
                                                Intent msgIntentLogout = new Intent(
                                                        "lib.broadcastactions.BASE_PASSPORT_LOGOUT_SUCCEED");
                                                mContext.sendBroadcast(msgIntentLogout);

                                                finish();     //关闭当前页面
                                            }
                                        }, 600);

                                // Asks the info page to refresh right away, before the delayed
                                // logout broadcasts are sent.
                                Passport4XinxiManagement.SendReflashXinxipageMsg(mContext, false);
                            }
                        }
                    }
                });
            }
        });
        // The title is set as a literal string here instead of from resources.
        setTitleText("永久注销通行证号");

        super.onInitUI();
    }

    private void showToast(String s) {
        ToastUtil.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitData() {
        super.onInitData();
    }
}
