/*
 * Dispatches broadcasts by their action string. For a system connectivity change it reads the
 * Wi-Fi network state, re-sends it under an app-specific action with a state extra, and refreshes
 * the status-bar notification for some states. For the app's own actions it opens a screen: the
 * main or startup screen, share making, the speed-test share page or the second-auth web view. It
 * can instead reload the campus-ad switch in the activity currently recorded in GlobalVariables.
 * Activities are started from the receiver's context rather than from an activity, which is why
 * each intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.quanovex.duodianbase.BroadcastReceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.quanovex.duodianbase.Activity.Setting.SettingActivity;
import com.quanovex.duodianbase.Activity.ShareMaster.MakingShareActivity;
import com.quanovex.duodianbase.Activity.Startup.StartupActivity;
import com.quanovex.duodianbase.Activity.main.MainActivityNew;
import com.quanovex.duodianbase.Activity.webview.MainWebviewActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.Setting.ShowCampusAdManagement;
import com.lib.DrCOMWS.Activity.SpeedTest.SpeedShareActivity;
import com.lib.DrCOMWS.View.NotifyManagement;
import com.lib.Tool.Log.LogDebug;

public class GeneralReceiver extends BroadcastReceiver {
    private boolean isConnected = false;

    @Override
    public void onReceive(final Context context, Intent intent) {

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            LogDebug.i("jjj", "base 网络状态改变....");
            ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the Wi-Fi network's state is read here, whatever network triggered the change.
            NetworkInfo info = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            LogDebug.i("CONNECTIVITY_ACTION", "lib1.3.900 GeneralReceiver DetailedState:" + info.getDetailedState().name());
            // This rebroadcast goes out on every connectivity change. For a state other than the
            // three tested below, it goes out with no state extra. Each extra uses the state name
            // as both key and value, so listeners check which key is present.
            Intent intentsend = new Intent("lib.broadcastactions.CONNECTIVITY_ACTION");
            // Connecting and disconnecting refresh the status-bar notification, while the
            // OBTAINING_IPADDR state only tags the rebroadcast.
            if (info.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                LogDebug.i("CONNECTIVITY_ACTION", "lib1.3.900 GeneralReceiver 广播：wifi连接上并取到IP");
                intentsend.putExtra("CONNECTED","CONNECTED");
                NotifyManagement.getInstance(context).showToStatusbarSSIDOnly();
            } else if (info.getDetailedState() == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                LogDebug.i("CONNECTIVITY_ACTION", "lib1.3.900 GeneralReceiver 广播：wifi连接上 正在获取IP");
                intentsend.putExtra("CONNECTING","CONNECTING");
            } else if (info.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                LogDebug.i("CONNECTIVITY_ACTION", "lib1.3.900 GeneralReceiver 广播：wifi断开/4G断开/4G打开");
                intentsend.putExtra("DISCONNECTED","DISCONNECTED");
                NotifyManagement.getInstance(context).showToStatusbarSSIDOnly();
            }

            context.sendBroadcast(intentsend);
        } else if ("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL".equals(intent.getAction())) {
            LogDebug.i("jjj", "认证登录成功....");
            startGettingPassportActivity(context);
        } else if ("lib.broadcastactions.BH_OFFLINE2ONLINE".equals(intent.getAction())) {
            LogDebug.i("jjj", "网络转为在线....");
        }else if ("lib.broadcastactions.BASE_STARTAPP_FROM_NOTY".equals(intent.getAction())){
            LogDebug.i("jjj", "通知栏--启动APP");
            StartApp(context);
        }else if("lib.broadcastactions.BASE_JUMP_TO_MAKING_SHARE".equals(intent.getAction())){
            LogDebug.i("jjj", "跳转到分享大师里制作分享界面");
            jumpToMakingShare(context);
        }else if ("lib.broadcastactions.BLACKLIST_UPDATE".equals(intent.getAction())){
            LogDebug.i("jjj---CampusAd", "校园页开关黑名单更新");
            showCampusAdInSetting(context);
        }else if("lib.broadcastactions.OPEN_SPEED_SHARE".equals(intent.getAction())){
            LogDebug.i("jjj---speed share","打开网速测试分享页面");
            openSpeedShare(intent,context);
        }else if("lib.broadcastactions.NEED_SECOND_AUTH".equals(intent.getAction())){
            LogDebug.i("jjj---second auth","打开二次认证页面");
            jumpToSecondAuth(intent,context);
        }
    }

    /**
     * The received broadcast intent is re-targeted to WebviewOptActivity, so its own extras travel
     * along with the title, the share switch and the URL added here. The broadcast must carry an
     * extras bundle, because getExtras() is dereferenced directly.
     */
    private void jumpToSecondAuth(Intent intent, Context context) {
        String strUrl = intent.getExtras().getString("SECOND_AUTH_URL");
        intent.setClass(context, WebviewOptActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT,"二次认证");
        intent.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE,false);
        intent.putExtra(WebviewOptActivity.KEY_URL,strUrl);
        context.startActivity(intent);
    }

    /**
     * The broadcast intent and all its extras are forwarded unchanged to SpeedShareActivity.
     */
    private void openSpeedShare(Intent intent, Context context) {
        intent.setClass(context, SpeedShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * The campus-ad setting is refreshed first. Then, if the recorded current activity is the
     * settings screen or the main web view, that activity reloads its display. Any other activity,
     * or a null one, is left alone, because instanceof is false for null.
     */
    private void showCampusAdInSetting(Context context) {
        ShowCampusAdManagement.getInstance().getSettingNow(context,null);
        Activity HaveCurrentActivity = GlobalVariables.mCurrentActivity;
        if(HaveCurrentActivity instanceof SettingActivity){
            ((SettingActivity)HaveCurrentActivity).loadSetting();
        }else if (HaveCurrentActivity instanceof MainWebviewActivity){
            ((MainWebviewActivity)HaveCurrentActivity).loadIsShowCampusAd();
        }
    }

    private void StartApp(final Context context) {
        Log.i("TAG_MyActivityLifecycle","StartApp: "+Application.isAppRunningForeground);
        // A foreground app goes straight to MainActivityNew; otherwise the app goes through
        // StartupActivity.
        if (Application.isAppRunningForeground) {
            Intent intent = new Intent(context, MainActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, StartupActivity.class);
            // The explicit ComponentName replaces the class set in the constructor, naming the
            // startup activity by its full class name under this app's package.
            ComponentName cn = new ComponentName(context.getPackageName(), "com.quanovex.duodianbase.Activity.Startup.StartupActivity");
            intent.setComponent(cn);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the share-making screen in a new task.
     */
    private void jumpToMakingShare(Context context) {
        final Intent intent = new Intent(context, MakingShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void startGettingPassportActivity(Context context) {
    }

    private void StartMTAService(Context context) {
    }

}
