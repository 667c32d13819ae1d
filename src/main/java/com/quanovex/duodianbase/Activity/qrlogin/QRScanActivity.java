/*
 * Scans a QR code with the camera and routes the decoded text to one of several flows. Results
 * arrive through the QRCodeView.Delegate callback onScanQRCodeSuccess. Purely numeric text is
 * skipped and spotting restarts; anything else goes to handleQRCodeResult, which URL-decodes it.
 * App scan links are split into query parameters held in the fields type, ip, port, ssid and
 * invitationcode; plain http/https links open a web view; any other text is shown as text. Types 1
 * and 2 open a socket to a PC carrying the JSON built by getJsonStr, while type 3 binds an inviter
 * through an RX web call after a passport check. Most outcomes close the screen, either at once or
 * through finishActivityDelay, whose delayed work is held back by the isFinish flag that onDestroy
 * sets.
 */
package com.quanovex.duodianbase.Activity.qrlogin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.Passport.GettingPassportActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Tool.QR.BeepManager;
import com.quanovex.duodianbase.Tool.QR.QRCodeView;
import com.quanovex.duodianbase.Tool.QR.UrlParseUtils;
import com.quanovex.duodianbase.Tool.QR.ZXingView;
import com.quanovex.duodianbase.Tool.Socket.SocketUtil;
import com.quanovex.duodianbase.obj.DeviceNetworkInfo;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.PointsInfo;
import com.google.gson.Gson;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QRScanActivity extends BaseActivity implements QRCodeView.Delegate {
    private BeepManager beepManager;
    private String TAG = QRScanActivity.class.getSimpleName();
    private LayoutInflater inflater;
    private ZXingView mQRCodeView;
    private RelativeLayout layout_bg,layout_bg2;
    // true: 第一次触发扫描
    private boolean isFirstEnter = true;
    /**
     * Fades layout_bg from opaque to transparent over 1500 ms. It is started 300 ms after each
     * resume and reset to opaque on pause and on a camera error.
     */
    private ObjectAnimator objectAnimator;
    private Timer timer;
    /**
     * Caches the last JSON built by getJsonStr. A call with a cmd other than 0 returns this
     * previous value, which is null if nothing was built yet.
     */
    private String requestStr;
    private String type; // 1.授权本机二维码；2.pc端二维码（发送给pc时用）；3.邀请码二维码
    /**
     * Set only in onDestroy. The 2-second delayed runnables check it so they do nothing once the
     * screen is destroyed.
     */
    private boolean isFinish;
    private String mResult;

    public static boolean mEnableAutoFocus = true;

    public static final String QR_TYPE_LICENSE_TO_APP = "1";
    public static final String QR_TYPE_LICENSE_TO_PC = "2";
    public static final String QR_TYPE_INVITATION_CODE = "3";
    public static final String QR_RESULT = "result";
    public static final String PC_INFO = "pcinfo";
    public static final String QR_RESULT_TYPE = "type";
    public static final String QR_RESULT_PORT = "port";
    public static final String QR_RESULT_IP = "ip";
    public static final String QR_RESULT_SSID = "ssid";
    //关键参数
    public static final String QR_RESULT_INVITATION_CODE = "invitationcode";
    /**
     * Filled from the most recently parsed scan link and never cleared, so a link that lacks a key
     * keeps the value from an earlier scan.
     */
    private String port;
    private String ip;
    private String ssid;
    private String invitationcode;

    /**
     * Both markers must appear in the decoded text for it to count as a scan link; text such as
     * "...scan.html?type=2&ip=..." qualifies.
     */
    private static final String QUADAFEN_SCAN_QR_FALG_A = "scan.html?";
    private static final String QUADAFEN_SCAN_QR_FALG_B = "type=";

    // Application Permissions
    static final String PERMISSIONS = Manifest.permission.CAMERA;
    // Request Code
    private static final int REQUEST_CODE_PERMISSION = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.activity_qrscan, mLayout_body);
        layout_bg = (RelativeLayout) findViewById(R.id.layout_black_bg);
        layout_bg2 = (RelativeLayout) findViewById(R.id.layout_black_bg2);
        setTitleText("扫一扫");
        mQRCodeView = (ZXingView) findViewById(R.id.zxing_view);
        // Routes scan results and camera failures back to onScanQRCodeSuccess and
        // onScanQRCodeOpenCameraError on this activity.
        mQRCodeView.setDelegate(this);
        beepManager = new BeepManager(this);

        // Alpha goes from 1.0 to 0 on the black cover, gradually revealing the camera preview
        // beneath it.
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0);
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(layout_bg, pvhAlpha).setDuration(1500);
    }

    @Override
    public void onInitData() {
        super.onInitData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume so the camera-error dialog can appear once per resume, not once
        // per error callback.
        isFirstEnter = true;
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect();

        // The fade starts 300 ms after resume rather than immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                objectAnimator.start();
            }
        }, 300);

    }

    @Override
    protected void onPause() {
        // Restores the cover to opaque so the next resume fades in from black again.
        layout_bg.setAlpha(1f);
        super.onPause();

    }

    @Override
    protected void onStop() {
        // The camera is released in onStop, so it keeps running while the activity is only paused.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Set before teardown so pending runnables from finishActivityDelay or the passport
        // offline branch skip finish and startActivity.
        isFinish = true;
        mQRCodeView.onDestroy();
        beepManager.close();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String s) {
        Log.i(TAG, "result:" + s);
        mResult = s;
        // Text made only of digits, such as "12345", gets no beep and no handling, and spotting
        // restarts so the user can keep scanning.
        if (isDigit(s)) {
            //设置再次扫描
            mQRCodeView.startSpot();

        } else {
            beepManager.playBeepSound();//播放提示音
            handleQRCodeResult(s);
        }

    }

    public void handleQRCodeResult(String resultString) {
        // For empty text only test builds show a toast; nothing else happens and the screen stays
        // open.
        if (resultString.equals("")) {
            if (Global.IsTestVersion) {
                Toast.makeText(QRScanActivity.this, "无效二维码", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                // Decoding comes first so percent-encoded markers still match; for example "%3F"
                // becomes "?" before the contains checks.
                String result = URLDecoder.decode(resultString, "utf-8");
                if (result.contains(QUADAFEN_SCAN_QR_FALG_A) && result.contains(QUADAFEN_SCAN_QR_FALG_B)) {
                    LogDebug.i(TAG, "resultString=" + result);

                    // Keys are compared exactly with the QR_RESULT_* names, and keys that match
                    // none of them are ignored.
                    Map<String, String> map = UrlParseUtils.URLRequest(result);
                    for (String key : map.keySet()) {
                        String value = map.get(key);
                        LogDebug.i(TAG, "set:" + key + "=" + value);
                        if (key.equals(QR_RESULT_TYPE)) {
                            type = map.get(key);
                        } else if (key.equals(QR_RESULT_PORT)) {
                            port = map.get(key);
                        } else if (key.equals(QR_RESULT_IP)) {
                            ip = map.get(key);
                        } else if (key.equals(QR_RESULT_SSID)) {
                            ssid = map.get(key);
                        }else if (key.equals(QR_RESULT_INVITATION_CODE)) {
                            invitationcode = map.get(key);
                        }

                    }

                    // For type 1, when onlineInfo.statusType is 584 the link is refused with a
                    // message chosen by loginType, and the screen closes after 2 s. Otherwise a
                    // cmd 0 request goes to the PC. A missing or non-numeric port makes
                    // Integer.valueOf throw, and the generic catch below only logs that.
                    if(type.equals(QR_TYPE_LICENSE_TO_APP)){
                        //授权自己
                        if (DrcomwsApplicationManager.onlineInfo.statusType == 584) {
                            if (DrcomwsApplicationManager.onlineInfo.loginType == 3) {
                                ToastUtil.makeTextCenter(mContext, mContext.getString(R.string.scan_auth_fail_error3), Toast.LENGTH_SHORT).show();
                                finishActivityDelay();
                            } else {
                                ToastUtil.makeTextCenter(mContext, "此为登录二维码，当状态下不支持解析！", Toast.LENGTH_SHORT).show();
                                finishActivityDelay();
                            }
                            return;
                        }
                        connectPc(ip, Integer.valueOf(port), getJsonStr(0));
                        return;
                    }else if (type.equals(QR_TYPE_LICENSE_TO_PC)){
                        //授权给PC
                        //检查登录
                        if (DrcomwsApplicationManager.onlineInfo.statusType != 584) {
                            //请检查是否登录
                            ToastUtil.makeTextCenter(mContext, mContext.getString(R.string.scan_auth_fail_error2), Toast.LENGTH_SHORT).show();
                            // Type 2 needs statusType 584 and a loginType other than 3. Each
                            // failed check shows its own message and closes the screen after 2 s.
                            finishActivityDelay();
                            return;
                        }else {
                            //检查是否哆点客户端
                            if (DrcomwsApplicationManager.onlineInfo.loginType == 3) {
                                ToastUtil.makeTextCenter(mContext, mContext.getString(R.string.scan_auth_fail_error3), Toast.LENGTH_SHORT).show();
                                finishActivityDelay();
                                return;
                            }

                            //以上检查完成，请求连接PC
                            connectPc(ip, Integer.valueOf(port), getJsonStr(0));
                        }
                    } else if (type.equals(QR_TYPE_INVITATION_CODE)){
                        //绑定推荐关系
                        //检测通行证登录后绑定关系
                        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
                            @Override
                            public void offline(PassportInfo passportInfo) {
                                ToastUtil.makeTextCenter(QRScanActivity.this,"请登录哆点通行证后再扫描，谢谢！",Toast.LENGTH_SHORT).show();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(!isFinish){
                                            startActivity(new Intent(QRScanActivity.this, GettingPassportActivity.class));
                                        }
                                    }
                                },2000);
                            }

                            @Override
                            public void online(PassportInfo passportInfo) {
                                //判断是否推荐自己
                                if (!invitationcode.equals(passportInfo.getUserInvc())){
                                    // The loading dialog is hidden in both the error and the next
                                    // callbacks of bindRecommender.
                                    ShowLoadingDialog("正在处理…");
                                    bindRecommender(invitationcode);
                                }else {
                                    ToastUtil.makeTextCenter(mContext,"您不可以邀请自己！",Toast.LENGTH_SHORT).show();
                                    finishActivityDelay();
                                }
                            }
                        });
                    }else {
                        // Links with an unknown type do nothing in release builds and leave the
                        // screen open.
                        if (Global.IsTestVersion) ToastUtil.makeText(this, "无法解析的参数", Toast.LENGTH_SHORT).show();
                    }

                } else if (result.startsWith("http://") || result.startsWith("https://")) {
                    // Any other web link opens in the web view titled with the scan result, and
                    // the scan screen closes.
                    Intent webView = new Intent(mContext, WebviewOptActivity.class);
                    webView.putExtra("KEY_URL", result);
                    webView.putExtra("KEY_TITLE_TEXT", "扫描结果");
                    startActivity(webView);
                    finish();
                } else {
                    // Any other text is passed whole as QR_RESULT; goToActivity then finishes this
                    // screen.
                    goToActivity(QRScanActivity.this, CommonStringActivity.class, result, null);
                }

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the JSON to ip:port through SocketUtil and reacts to the stream it returns. An error
     * shows a LAN hint and closes after 2 s; a reply opens the next screen with the PC's network
     * info.
     */
    private void connectPc(String ip, int port, String json){
        //连接PC 发送数据
        SocketUtil.getInstance().connectToPc(ip, port, json).subscribe(new Subscriber<DeviceNetworkInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.makeTextCenter(mContext, "请求连接超时，请检查是否在同一局域网！", Toast.LENGTH_SHORT).show();
                finishActivityDelay();
            }

            @Override
            public void onNext(DeviceNetworkInfo deviceNetworkInfo) {
                // The type field is read when the reply arrives. Type 2 leads to
                // LicenseToPcActivity and type 1 to LicenseToAppActivity; any other type ignores
                // the reply.
                if (type.equals(QR_TYPE_LICENSE_TO_PC)) {
                    goToActivity(QRScanActivity.this, LicenseToPcActivity.class, null, deviceNetworkInfo);
                } else if (type.equals(QR_TYPE_LICENSE_TO_APP)) {
                    goToActivity(QRScanActivity.this, LicenseToAppActivity.class, null, deviceNetworkInfo);
                }
            }
        });
    }

    /**
     * Binds refercode to the logged-in passport user with that user's access token. The request
     * runs on the io scheduler and its callbacks on the main thread, so the toasts and dialog
     * calls there touch the UI safely.
     */
    public void bindRecommender(String refercode) {
        RetrofitUtils4SSO.getInstance().bindRecommender(
                PassportManagement.getInstance().getUserName(),
                refercode,
                PassportManagement.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PointsInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogDebug.i(TAG, "绑定邀请人接口错误:" + e.toString());

                HideLoadingDialog();
                ToastUtil.makeTextCenter(mContext, "当前无法连接到互联网", Toast.LENGTH_SHORT).show();
                finishActivityDelay();
            }

            @Override
            public void onNext(PointsInfo pointsInfo) {
                HideLoadingDialog();
                // A null reply closes the screen after 2 s without any message.
                if (pointsInfo == null) {
                    finishActivityDelay();
                    return;
                }
                Gson gson = new Gson();
                String str = gson.toJson(pointsInfo, PointsInfo.class);
                LogDebug.i(TAG, "绑定邀请人接口json" + str);

                // Result code "0" means success: the returned points are saved, the server message
                // is shown and the screen closes at once. Any other code shows the server message
                // and closes after 2 s.
                if (pointsInfo != null && pointsInfo.getResultMsg().getCode().equals("0")) {
                    HideLoadingDialog();
                    //绑定成功
                    CreditManagement.getInstance().savePointInfo(pointsInfo);
                    ToastUtil.makeTextCenter(mContext, pointsInfo.getResultMsg().getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    //绑定失败
                    ToastUtil.makeTextCenter(mContext, pointsInfo.getResultMsg().getMsg(), Toast.LENGTH_SHORT).show();
                    finishActivityDelay();
                }
            }
        });
    }

    /**
     * With a non-null result only that text is sent. With a null result the parsed ip, port, ssid
     * and type fields are sent instead, plus pcInfo when given. The scan screen always finishes
     * afterwards.
     */
    public void goToActivity(Context context, Class activity, String result, DeviceNetworkInfo pcInfo) {
        Intent intent = null;
        intent = new Intent(context, activity);
        if (result != null) {
            intent.putExtra(QR_RESULT, result);
        } else {
            intent.putExtra(QR_RESULT_IP, ip);
            intent.putExtra(QR_RESULT_PORT, port);
            intent.putExtra(QR_RESULT_SSID, ssid);
            intent.putExtra(QR_RESULT_TYPE, type);
        }
        if (pcInfo != null) {
            intent.putExtra(PC_INFO, pcInfo);
        }
        startActivity(intent);
        finish();
    }

    /**
     * The 2000 ms delay leaves time to read the toast before the screen closes.
     */
    public void finishActivityDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isFinish){
                    finish();
                }
            }
        }, 2000);
    }


    public String getJsonStr(int cmd) {
        if (cmd == 0) {
            JSONObject data = new JSONObject();
            try {
                data.put("cmd", 0);
                data.put("device", DeviceManagement.getInstance(mContext).getMoelno());
                data.put("gatewayaddr", getGateway());
                data.put("protocolver", "1.0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requestStr = data.toString();
        }
        return requestStr;
    }

    public String getGateway() {
        // The gateway comes from the Wi-Fi DHCP info as a packed int, which long2ip turns into
        // dotted text.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        String gateway = long2ip(dhcpInfo.gateway);
        return gateway;
    }

    public String long2ip(long ip) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf((int) (ip & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ip >> 8) & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ip >> 16) & 0xff)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ip >> 24) & 0xff)));
        return sb.toString();
    }

    public boolean isDigit(String strNum) {
        // Matches the whole string against one or more ASCII digits, so "" and "12a" return false.
        return strNum.matches("[0-9]{1,}");
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Shows the second cover, stops the fade, hides the scan frame and makes the first cover
        // opaque again, so no half-faded preview is left on screen.
        layout_bg2.setVisibility(View.VISIBLE);
        if(objectAnimator != null){
            objectAnimator.cancel();
        }
        if (mQRCodeView != null) {
            mQRCodeView.hiddenScanRect();
        }
        if(layout_bg != null){
            layout_bg.setAlpha(1f);
        }
        Log.e(TAG, "打开相机出错");
        // Because of isFirstEnter, repeated camera errors within one resume produce only one
        // dialog; pressing OK closes the screen.
        if (isFirstEnter) {
            isFirstEnter = false;
            MyDialog.showOK(this, "提示", "无法获取相机数据\n请检查是否打开相机权限！", new MyDialog.OnDialogBtnClickCallback() {
                @Override
                public void onCallback() {
                    finish();
                }
            }, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 11, result code 1 closes the screen and any other result restarts the
        // camera by calling onResume directly. Separately, RESULT_OK from any request also calls
        // onResume.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (resultCode == 1) {
                finish();
            } else {
                onResume();
            }
        }

        if (resultCode == RESULT_OK) {
            onResume();
        }
    }
}
