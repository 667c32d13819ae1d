/*
 * Takes a JSON-encoded user record passed in by another app, saves it as a new login record or
 * updates the stored one, and sets the shared isFromOtherApp flag. An exit broadcast later hands
 * the current user name back to the caller as the activity result and closes the screen. The
 * broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.lib.DrCOMWS.Activity.Verifier;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.quadafen.DuoDian.R;
import com.google.gson.Gson;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.obj.FromOtherAppResult;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;

import java.util.Date;

// 外部应用接口：接入认证界面，保存外部应用传入的用户数据，收到退出广播后将结果返回给外部应用
public class VerifierActivity extends Activity
{
    private GroupReceiverExit mGroupReceiverExit;
    /**
     * Intent extra key whose string value is parsed as a FromOtherAppResult.
     */
    public static String      FROMOTHERAPP = "fromotherapp"; //跳转登录的数据主键

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verifier_view);

        initReceiver();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(FROMOTHERAPP))
        {
            String fromotherapp = bundle.getString(FROMOTHERAPP);
            Gson gson = new Gson();
            FromOtherAppResult mFromOtherAppResult = gson.fromJson(fromotherapp, FromOtherAppResult.class);
            UserInfo mUserInfo = mFromOtherAppResult.getUserInfo();

            // The flag is reset to 0 whenever the extra is present. It becomes 1 only when both
            // the user name and the password are non-null and non-empty.
            DrcomwsApplicationManager.isFromOtherApp = 0;
            if (mUserInfo.getUserName() != null && !mUserInfo.getUserName().equals("") && mUserInfo.getUserPsd() != null
                    && !mUserInfo.getUserPsd().equals(""))
            {
                DrcomwsApplicationManager.isFromOtherApp = 1;
                mUserInfo.setRememberPsd(true);
                mUserInfo.setSSID(NetStatusTool.getSSID(this));

                LoginManagement mLoginManagement = new LoginManagement(this);
                // A return of -1 leads to a new record saved with the current login time. Any
                // other id updates the existing record's settings instead.
                if (mLoginManagement.getUserid(mUserInfo) == -1)
                {
                    mUserInfo.setLoginTime(new Date());
                    mUserInfo.save();
                }
                else
                    mLoginManagement.UpdateUsersetting(mUserInfo);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        unregisterReceiver(mGroupReceiverExit);
        super.onDestroy();
    }

    private void initReceiver()
    {
        mGroupReceiverExit = new GroupReceiverExit();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("lib.broadcastactions.EXITAPP");
        registerReceiver(mGroupReceiverExit, mIntentFilter);
    }

    private class GroupReceiverExit extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            try
            {
                String stringAction = intent.getAction();
                LogDebug.i("dev", "stringAction:" + stringAction);

                // Gson quotes and escapes the name, so ab"c becomes "ab\"c" and the result stays
                // valid JSON. A null name is written as null.
                intent.putExtra("json", "{\"result\":\"ok\",\"username\":" + new Gson().toJson(DrcomwsApplicationManager.mUserInfo.getUserName()) + "}");
                if (stringAction.equals("lib.broadcastactions.EXITAPP"))
                {
                    // The flag is set to -1 before the result goes back to the calling app.
                    DrcomwsApplicationManager.isFromOtherApp = -1;
                    VerifierActivity.this.setResult(RESULT_OK, intent);
                    VerifierActivity.this.finish();
                }
            }
            catch (Exception e)
            {
                // Any exception is only printed, so the activity stays open without a result.
                e.printStackTrace();
            }
        }
    }
}
