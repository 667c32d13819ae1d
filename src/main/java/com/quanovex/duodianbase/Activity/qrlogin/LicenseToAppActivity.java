/*
 * Drives the phone side of a login authorized by a PC. The PC's address, port and device-info
 * reply arrive in the intent, and the page shows the PC details. It then asks the PC over the
 * shared SocketUtil connection for authorization (command 1). If the PC agrees, the password it
 * sends is decrypted with a key derived from its timestamp and re-encoded into a UserInfo, and
 * LoginManagement.login2 runs the login. Results come back on mHandler, which reports success or
 * failure to the PC (command 2) and closes the page after a short delay. A Wi-Fi disconnect aborts
 * the request, and onDestroy unregisters the receiver and closes the socket.
 */
package com.quanovex.duodianbase.Activity.qrlogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.Socket.SocketUtil;
import com.quanovex.duodianbase.obj.DeviceNetworkInfo;
import com.quanovex.duodianbase.obj.PcAuthAppInfo;
import com.lib.DrCOMWS.Activity.Login.LoginActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.View.MyMothod;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.AES.AES_ECB;
import com.lib.Tool.AES.SecretKeyUtils;
import com.lib.Tool.Des.DES_Tool;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Image.UnitConversion;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetStatusTool;
import com.lib.Tool.SPUtils;
import com.lib.drcomws.dial.manager.InternalToolsDial;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 授权给APP的功能的页面
 */
public class LicenseToAppActivity extends BaseActivity  {

    private String TAG = "LicenseToAppActivity";
    private Context mContext = this;
    private GroupReceiver mGroupReceiver;
    private LoginManagement mloginManagement;

    private LayoutInflater inflater;
    private TextView tvPc;
    private TextView tvIp;
    private TextView tvDns;
    private TextView tvAuthNotice;
    private LinearLayout layoutDeviceInfo;
    private LinearLayout mLayout_title_Left;
    private LinearLayout mLayout_title_Right;
    private LinearLayout mLayout_title_bg;
    private ImageView iv_title_mine;
    private String requestStr;
    private String [] mResultStr;
    private String ip;
    private String port;
    private String ssid;
    private  String type ;
    private DeviceNetworkInfo pcInfo ;
    private DeviceNetworkInfo mPcInfo ;
    private String mDeviceIp;
    private int mDevicePort;
    /**
     * These are cmd values found in replies from the PC: 100 marks a device-info reply and 101
     * marks an authorization answer.
     */
    public static final int PC_DEVICE_INFO = 100;
    public static final int PC_AUTH_INFO = 101;
    /**
     * These are the JSON keys of the messages that getJsonStr builds for the PC.
     */
    public static final String QR_SCAN_LONGIN_PROTOCAL_LOGIN_RESULT="loginresult"; // 登录结果
    public static final String QR_SCAN_LONGIN_PROTOCAL_CMD="cmd"; //协议类型
    public static final String QR_SCAN_LONGIN_PROTOCAL_DEVICE="device"; // 设备的型号
    public static final String QR_SCAN_LONGIN_PROTOCAL_MACADDRESS="macaddress"; // 设备的mac地址
    public static final String QR_SCAN_LONGIN_PROTOCAL_PROTOCOLVER="protocolver"; // 协议的版本号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onInitUI() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout goes into the base activity's mLayout_body container, so the view lookups
        // below search inside it.
        inflater.inflate(R.layout.activity_pc_auth_app, mLayout_body);

        layoutDeviceInfo = (LinearLayout) findViewById(R.id.layout_device_info);
        tvPc = (TextView) findViewById(R.id.tv_pc);
        tvIp = (TextView) findViewById(R.id.tv_ip);
        tvDns = (TextView) findViewById(R.id.tv_dns);
        tvAuthNotice = (TextView) findViewById(R.id.tv_auth_notice);
        setTitleText("等待对方授权");
        tvAuthNotice.setText("等待哆点PC授权登录，请稍候...");

        // agreeAuth uses this instance later, so onInitUI must run before any authorization answer
        // arrives.
        mloginManagement = new LoginManagement(this);

        mLayout_title_Left = (LinearLayout) findViewById(R.id.Layoutleft_title_btn);

        // The exit icon is sized from the title-bar dimensions in GlobalVariables (dp converted to
        // px) and gets a 10 dp left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                MyMothod.Dp2Px(this, GlobalVariables.btnWidth_Titlebar),
                MyMothod.Dp2Px(this, GlobalVariables.btnHeight_Titlebar));
        params.setMargins(UnitConversion.dip2px(this, 10), 0, 0, 0);

        iv_title_mine = new ImageView(mContext);
        iv_title_mine.setLayoutParams(params);
        iv_title_mine.setImageResource(R.drawable.base_ic_exit);
        iv_title_mine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the confirming button finishes the page; the cancel callback is empty, so
                // the dialog just closes and the request stays pending.
                MyDialog.showOK_Cancel(mContext, "", "是否确认退出\n退出后，此次请求失效", new MyDialog.OnDialogBtnClickCallback() {
                    @Override
                    public void onCallback() {
                        finish();
                    }
                }, new MyDialog.OnDialogBtnClickCallback() {
                    @Override
                    public void onCallback() {

                    }
                });

            }
        });

        // Existing children of the left title slot are cleared first, so the exit icon is the only
        // view in it.
        mLayout_title_Left.removeAllViews();
        mLayout_title_Left.addView(iv_title_mine);

    }

    @Override
    public void onInitData() {

        // The receiver is registered before the extras are read. The first network-state broadcast
        // after registration is the sticky current state, and GroupReceiver skips it through
        // isFirstIn.
        initReceiver();
        Intent intent = getIntent();
        ip = intent.getStringExtra("ip");
        port = intent.getStringExtra("port");
        ssid = intent.getStringExtra("ssid");
        type = intent.getStringExtra("type");
        mPcInfo = (DeviceNetworkInfo) intent.getSerializableExtra("pcinfo");

        mDeviceIp = ip;
        // The port extra is a string; a missing or non-numeric value makes Integer.valueOf throw
        // here.
        mDevicePort =Integer.valueOf(port);

        // The PC details are shown and authorization is requested only when the intent already
        // carries a device-info reply (cmd 100). With no pcinfo, or any other cmd, the page stays
        // on the waiting notice.
        if(mPcInfo!=null && mPcInfo.getCmd() == PC_DEVICE_INFO){
            String deviceName = mPcInfo.getDevice();
            String deviceIp = mPcInfo.getGatewayaddr();
            String protocolver = mPcInfo.getProtocolver();

            layoutDeviceInfo.setVisibility(View.VISIBLE);
            tvPc.setText("电脑名称：" + deviceName);
            // The IP line shows the address the app connects to, taken from the intent, while the
            // gateway line shows the gateway the PC reported.
            tvIp.setText("IP地址：" + mDeviceIp);
            tvDns.setText("网关地址：" + deviceIp);
            requestAuthFromPc();
        }
    }


    /**
     * Sends the handshake built by getJsonStr(0) (device model, this phone's Wi-Fi gateway,
     * protocol version). A cmd 100 reply leads to the same display and authorization request as
     * onInitData. An error or null reply shows a failure toast and finishes the page.
     */
    private void connectPc() {

        SocketUtil.getInstance().connectToPc(mDeviceIp, mDevicePort, getJsonStr(0))
                .subscribe(new Subscriber<DeviceNetworkInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.makeText(mContext,
                                getString(R.string.scan_connect_pc_fail), Toast.LENGTH_SHORT)
                                .show();
                        finish();
                    }

                    @Override
                    public void onNext(DeviceNetworkInfo deviceNetworkInfo) {



                        if (deviceNetworkInfo != null) {

                            mPcInfo = deviceNetworkInfo;

                            // A non-null reply with any cmd other than 100 is stored in mPcInfo
                            // but otherwise ignored, leaving the page waiting.
                            if(mPcInfo.getCmd() == PC_DEVICE_INFO ){
                                String deviceName = mPcInfo.getDevice();
                                String deviceIp = mPcInfo.getGatewayaddr();
                                String protocolver = mPcInfo.getProtocolver();

                                layoutDeviceInfo.setVisibility(View.VISIBLE);
                                tvPc.setText("电脑名称：" + deviceName);
                                tvIp.setText("IP地址：" + mDeviceIp);
                                tvDns.setText("网关地址：" + deviceIp);
                                requestAuthFromPc();
                            }




                        } else {

                            finish();
                            ToastUtil.makeText(mContext,
                                    getString(R.string.scan_connect_pc_fail), Toast.LENGTH_SHORT)
                                    .show();

                        }

                    }
                });
    }




    /**
     * Sends command 1 and waits for a PcAuthAppInfo. When the reply has cmd 101 and isagree 1, the
     * loading dialog is shown and the login starts. Any other isagree value shows a dialog whose
     * button finishes the page. Replies with other cmd values are ignored. Errors and null replies
     * only show a toast, so the page stays open.
     */
    private void requestAuthFromPc() {
            SocketUtil.getInstance().licenseToApp(mDeviceIp, mDevicePort, getJsonStr(1))
                    .subscribe(new Subscriber<PcAuthAppInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.makeText(mContext, "请求失败", Toast.LENGTH_SHORT)
                                    .show();
                        }

                        @Override
                        public void onNext(PcAuthAppInfo pcAuthAppInfo) {

                            if (pcAuthAppInfo != null) {

                                if (pcAuthAppInfo.getCmd() == PC_AUTH_INFO) {

                                    if (pcAuthAppInfo.getIsagree() == 1) {

                                        ShowLoadingDialog();
                                        agreeAuth(pcAuthAppInfo);

                                    } else {
                                        MyDialog.showOK(mContext, "提示", "请求失败，对方不同意您的登录请求", new MyDialog.OnDialogBtnClickCallback() {
                                            @Override
                                            public void onCallback() {
                                                finish();
                                            }
                                        }, false);
                                    }
                                }
                            }else{
                                ToastUtil.makeText(mContext, "请求失败", Toast.LENGTH_SHORT)
                                        .show();
                            }

                        }
                    });
        }

    /**
     * 同意授权登录
     */
    private void agreeAuth(PcAuthAppInfo pcAuthAppInfo) {

        // All login inputs come from the PC's reply; the password arrives encrypted.
        String account = pcAuthAppInfo.getAccount();
        String password = pcAuthAppInfo.getPassword();
        String timeStamp = pcAuthAppInfo.getTimestamp();
        String param = pcAuthAppInfo.getParam();
        String protocolver = pcAuthAppInfo.getProtocolver();
        String accountsuffix = pcAuthAppInfo.getAccountsuffix();

        LogDebug.i(TAG, "account="+account);


        LogDebug.i(TAG, "timestamp="+timeStamp);
        LogDebug.i(TAG, "accountsuffix="+accountsuffix);

        LogDebug.i(TAG, "param="+param);
        LogDebug.i(TAG, "protocolver="+protocolver);

        // The AES key is derived from the timestamp sent in the same reply, so the password can
        // only be decrypted together with that timestamp.
        String timeHour = SecretKeyUtils.getSecretKey(timeStamp);

        String decryptPwd = new AES_ECB(timeHour).decrypt(password);

            UserInfo userInfo = new UserInfo();
            userInfo.setUserName(account);

            String mPwd_password = "";
            mPwd_password = decryptPwd.trim();
          try {
            // The decrypted, trimmed password is re-encoded with DES_Tool under KEY_PW_DES before
            // it is stored. If encoding throws, only the stack trace is printed and the login
            // continues without setUserPsd having been called.
            userInfo.setUserPsd(DES_Tool.encode(DrcomwsApplicationManager.KEY_PW_DES,mPwd_password));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A login authorized by the PC is neither remembered nor set to auto-login.
            userInfo.setRememberPsd(false);
            userInfo.setAutoLogin(false);
            userInfo.setServiceId("");
            userInfo.setCarrierName("");
            userInfo.setParam(param);
            // Everything after the first three characters of param is parsed as a long and saved
            // under "r8time". For example, "abc12345" stores 12345. A param shorter than three
            // characters or with a non-numeric tail throws here.
            if(param!=null && !param.equals("")){
                LogDebug.d("DontagL","截取调前面"+param.substring(3));
                LogDebug.d("DontagL","截取调"+param);
                SPUtils.put(mContext,"r8time", Long.parseLong(param.substring(3)));
            }
            LoginActivity.isLogoutChecked = true;


            userInfo.setSSID(NetStatusTool.getSSID(mContext));

            // The service id comes from the account suffix through InternalToolsDial; when no
            // entry matches, it is the empty string.
            if (InternalToolsDial.getInstance(mContext).getSKIBySuffix(accountsuffix) != null) {
                userInfo.setServiceId(InternalToolsDial.getInstance(mContext).getSKIBySuffix(accountsuffix).getId());
            } else {
                userInfo.setServiceId("");
            }

            LogDebug.i(TAG, "ServiceId="+userInfo.getServiceId());

            // The login runs asynchronously and reports back through mHandler, with what 0 for
            // failure and 1 for success.
            mloginManagement.login2(mHandler, userInfo, 3);
    }


    /**
     * 发送请求返回给PC
     */
    private void sendLoginResult(int resultStatus) {

        // Status 1 sends getJsonStr(2) (loginresult 1); every other value sends getJsonStr(4)
        // (loginresult 0).
        if (resultStatus == 1) {
            SocketUtil.getInstance().sendLoginResult(mDeviceIp, mDevicePort, getJsonStr(2))
                    .subscribe();
        } else {
            SocketUtil.getInstance().sendLoginResult(mDeviceIp, mDevicePort, getJsonStr(4))
                    .subscribe();
        }
    }





    /**
     * 认证的回调
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String errString = (String) msg.obj;

            switch (msg.what) {
                // On failure, msg.obj carries the error text, which is shown as a toast. The
                // failure is reported to the PC, and the page finishes 1500 ms later.
                case 0: // 登录失败

                    HideLoadingDialog();
                    ToastUtil.makeText(mContext, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                    LogDebug.i(TAG, "errorinfo=" + msg.obj);
                    sendLoginResult(0);

                    // mHandler is created on the main thread with the field initializers, so this
                    // new Handler also posts the finish to the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500);

                    break;

                case 1: // 正常登陆
                    // On success, loginType 3 is set on the shared online info before success is
                    // reported to the PC, and the page finishes 1000 ms later.
                    DrcomwsApplicationManager.onlineInfo.loginType = 3;
                    HideLoadingDialog();
                    sendLoginResult(1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);

                    break;


                default:
                    break;
            }

        }

        ;
    };

    /**
     * 发送消息到handler
     */
    public void sendMessage(Handler handler, Object msg, int flag) {
        // The message uses the same what codes as mHandler, so passing 0 or 1 as flag lands in its
        // failure or success branch.
        Message message = new Message();
        message.what = flag;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * Type 0 builds the handshake (cmd 0 with gateway) and type 1 the authorization request (cmd
     * 1). Types 2 and 4 both build cmd 2 with loginresult 1 or 0 and the uppercased MAC. Any other
     * type returns the last string built, or null if none was built. A JSONException only prints
     * its trace, and whatever was already put is still serialized.
     */
    public String getJsonStr(int type) {
        switch (type) {
            case 0:
                JSONObject json = new JSONObject();
                try {
                    json.put(QR_SCAN_LONGIN_PROTOCAL_CMD, 0);
                    json.put(QR_SCAN_LONGIN_PROTOCAL_DEVICE, DeviceManagement.getInstance(mContext).getMoelno());
                    json.put("gatewayaddr", getGateway());
                    json.put(QR_SCAN_LONGIN_PROTOCAL_PROTOCOLVER, "1.0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestStr = json.toString();
                break;
            case 1:
                JSONObject json1 = new JSONObject();
                try {
                    json1.put(QR_SCAN_LONGIN_PROTOCAL_CMD, 1);
                    json1.put(QR_SCAN_LONGIN_PROTOCAL_DEVICE, DeviceManagement.getInstance(mContext).getMoelno());
                    json1.put(QR_SCAN_LONGIN_PROTOCAL_PROTOCOLVER, "1.0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestStr = json1.toString();
                break;

            case 2:
                JSONObject json2 = new JSONObject();
                try {
                    json2.put(QR_SCAN_LONGIN_PROTOCAL_CMD, 2);
                    json2.put(QR_SCAN_LONGIN_PROTOCAL_LOGIN_RESULT, 1);
                    json2.put(QR_SCAN_LONGIN_PROTOCAL_DEVICE, DeviceManagement.getInstance(mContext).getMoelno());
                    json2.put(QR_SCAN_LONGIN_PROTOCAL_MACADDRESS, WifiToolManagement.getMacAddr().toUpperCase());
                    json2.put(QR_SCAN_LONGIN_PROTOCAL_PROTOCOLVER, "1.0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestStr = json2.toString();
                break;
            case 4:
                JSONObject json3 = new JSONObject();
                try {
                    json3.put(QR_SCAN_LONGIN_PROTOCAL_CMD, 2);
                    json3.put(QR_SCAN_LONGIN_PROTOCAL_LOGIN_RESULT, 0);
                    json3.put(QR_SCAN_LONGIN_PROTOCAL_DEVICE, DeviceManagement.getInstance(mContext).getMoelno());
                    json3.put(QR_SCAN_LONGIN_PROTOCAL_MACADDRESS, WifiToolManagement.getMacAddr().toUpperCase());
                    json3.put(QR_SCAN_LONGIN_PROTOCAL_PROTOCOLVER, "1.0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestStr = json3.toString();
                break;
        }
        return requestStr;
    }

    public class GroupReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // WIFI_STATE_CHANGED_ACTION is registered too, but only network-state broadcasts pass
            // this check.
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                if (isFirstIn) {
                    isFirstIn = false;
                    return;
                }
                LogDebug.i(TAG, "WifiManager.NETWORK_STATE_CHANGED_ACTION");
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    // Only a DISCONNECTED state aborts the request; connecting or other states are
                    // ignored. The dialog's button finishes the page.
                    if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {

                        LogDebug.i(TAG, "wifi变化");

                        MyDialog.showOK(mContext, "提示", "请求失败，当前网络发生变化！", new MyDialog.OnDialogBtnClickCallback() {
                            @Override
                            public void onCallback() {
                                finish();
                            }
                        }, false);

                    }
                }
            }

        }
    }

    /**
     * This flag is true until the first network-state broadcast has been skipped.
     */
    private boolean isFirstIn = true;

    public void initReceiver() {

        mGroupReceiver = new GroupReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        registerReceiver(mGroupReceiver, filter);

    }

    public String getGateway() {
        WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

        // DhcpInfo.gateway is an int, widened to long for long2ip.
        return long2ip(dhcpInfo.gateway);
    }

    public String long2ip(long ip) {
        StringBuffer sb = new StringBuffer();

        sb.append(String.valueOf((int) (ip & 0xff))).append('.');
        sb.append(String.valueOf((int) ((ip >> 8) & 0xff))).append('.');
        sb.append(String.valueOf((int) ((ip >> 16) & 0xff))).append('.');
        sb.append(String.valueOf((int) ((ip >> 24) & 0xff)));

        return sb.toString();

    }




    /**
     * 按返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same exit confirmation as the title icon. super.onKeyDown is
        // never called, and false is returned for every key.
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                MyDialog.showOK_Cancel(this, "", "是否确认退出\n退出后，此次请求失效", new MyDialog.OnDialogBtnClickCallback() {
                    @Override
                    public void onCallback() {
                        finish();
                    }
                }, new MyDialog.OnDialogBtnClickCallback() {
                    @Override
                    public void onCallback() {

                    }
                });
                break;
        }
        return false;
    }



    private static byte[] mLockLoading = new byte[0];

    @Override
    public void finish(){
        super.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the receiver registered in initReceiver and closes the SocketUtil
        // connection shared by every message to the PC.
        unregisterReceiver(mGroupReceiver);
        SocketUtil.getInstance().close();
    }
}
