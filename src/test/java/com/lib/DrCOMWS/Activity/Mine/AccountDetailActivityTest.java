package com.lib.DrCOMWS.Activity.Mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Global.GlobalVariables;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.BackendServer;

/**
 * The account detail screen shows what the portal's account service (the stand-in server) answers
 * for the account that is online.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class AccountDetailActivityTest {

    @After
    public void tearDown() {
        DrcomwsApplicationManager.onlineInfo = new OnlineInfo();
        GlobalVariables.Portalid_ID = "";
    }

    @Test
    public void showsTheServersDetailForTheOnlineAccount() throws Exception {
        BackendServer.start(0);
        WifiTestSupport.connectWifi(RuntimeEnvironment.getApplication(), "CampusNet", "203.0.113.5", "203.0.113.1");
        GlobalVariables.Portalid_ID = "1001";
        DrcomwsApplicationManager.onlineInfo.statusType = 584;
        DrcomwsApplicationManager.onlineInfo.isOnline = true;
        DrcomwsApplicationManager.onlineInfo.loginAccount = "20230001";

        final Activity activity = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        final TextView state = activity.findViewById(R.id.tv_state);
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return !"--".equals(state.getText().toString()) && state.getText().length() > 0;
            }
        }, 8000);

        assertEquals("正常", state.getText().toString());
        assertEquals("20230001", ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("2030-12-31", ((TextView) activity.findViewById(R.id.tv_invalid_date)).getText().toString());
        assertEquals("不限", ((TextView) activity.findViewById(R.id.tv_remain_time)).getText().toString());
    }
}
