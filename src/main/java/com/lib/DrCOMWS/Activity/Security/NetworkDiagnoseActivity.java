/*
 * Runs a network diagnosis screen that chooses its path from the current connection type one
 * second after data init. A mobile connection is reported as normal at once, no connection shows a
 * no-network panel, and Wi-Fi starts the dial library's diagnosis with a step-and-result listener.
 * Steps feed an adapter-backed list, and the final result either offers an upload (saving a
 * LogPath record first) or shows a normal or no-network verdict. A Wi-Fi broadcast receiver,
 * registered only on the Wi-Fi path and removed on result or destroy, ends the run when Wi-Fi
 * turns off or starts connecting. Uploading posts the saved record through an RxJava call, marks
 * the stored row committed on success and otherwise asks by dialog whether to flag it for
 * automatic commit; onResume re-reads the row to show a commit stored while paused.
 */
package com.lib.DrCOMWS.Activity.Security;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadafen.DuoDian.R;
import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.google.gson.Gson;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Adapter.NetworkDiagnoseAdapter;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.drcomws.dial.Tool.LogfileTool;
import com.lib.DrCOMWS.Tool.Security.NetworkDiagnoseManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.View.MyMothod;
import com.lib.DrCOMWS.obj.DiagnoseInfo;
import com.lib.DrCOMWS.obj.DiagnoseOpret;
import com.lib.DrCOMWS.obj.LogPath;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.drcomws.dial.Obj.DiagnoseResult;
import com.lib.drcomws.dial.interfaces.onNerworkDiagnoseListener;
import com.lib.drcomws.dial.manager.InternalToolsDial;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetworkDiagnoseActivity extends BaseActivity {
    /**
     * Log tag used by most log calls here; onResume logs under the literal "DIAGNOSE" instead.
     */
    private static final String DIAGNOSE = "NetworkDiagnoseActivity";
    @BindView(R.id.IV_diagnose_emoji)
    ImageView IV_diagnose_emoji;
    @BindView(R.id.tv_diagnose_resultDetail)
    TextView tv_diagnose_resultDetail;
    @BindView(R.id.tv_diagnose_Result)
    TextView tv_diagnose_Result;
    @BindView(R.id.btn_diagnose_commitResult)
    Button btn_diagnose_commitResult;
    @BindView(R.id.layout_diagnose_complete)
    LinearLayout layout_diagnose_complete;
    /**
     * Format template for the network label, loaded from resources in onInitUI and replaced by its
     * formatted result when getStringFroformat runs.
     */
    private String current_network = "";
    @BindView(R.id.wifiDetail)
    TextView wifiDetail;
    @BindView(R.id.layout_anim)
    LinearLayout layout_anim;
    @BindView(R.id.iv_anim)
    ImageView iv_anim;
    @BindView(R.id.Layout_diagnose)
    LinearLayout Layout_diagnose;
    @BindView(R.id.Layout_NO_Net)
    LinearLayout Layout_NO_Net;
    @BindView(R.id.layout_listview)
    LinearLayout layout_listview;
    @BindView(R.id.mListview)
    ListView mListview;
    /**
     * Frame animation taken from iv_anim's drawable; nulled after stopping so the next start reads
     * the drawable again.
     */
    private AnimationDrawable animaition_Loading;
    private NetworkDiagnoseManagement diagnoseManagement;
    /**
     * Day-only pattern with no time part, so every diagnosis on the same day gets the same date
     * text in its saved record.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private NetworkDiagnoseAdapter mAdapter;
    /**
     * The adapter is built over this list in onInitUI; onStep reassigns the field to whatever
     * updataList returns before notifying the adapter.
     */
    private List<DiagnoseInfo> mData = new ArrayList<>();
    /**
     * Non-null only while registered; UnregisterReceiver checks and clears it.
     */
    private GroupReceiver mGroupReceiver;
    /**
     * Record of the last upload-flagged diagnosis, created by saveLog; it stays null on the
     * mobile, no-network and non-upload paths, so onResume skips its check there.
     */
    private LogPath log;
    public String mJnilogDiagnosepath = ""; //故障诊断日志生成路径
    //故障诊断日志
    private String DuodianJniDiagnoseLog = "DuodianJniDiagnoseLog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate so it is already in place when the base
        // class's onCreate runs.
        setToContentViewId(R.layout.layout_netdiagnose);
        super.onCreate(savedInstanceState);
        // The title back button stops any running diagnosis before closing, the same steps as
        // onKeyDown.
        SetBackBtnOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InternalToolsDial.getInstance(mContext).stopNetworkDiagnose();
                LogDebug.i(DIAGNOSE, "stopNetworkDiagnose:onKeyDown");
                finish();
            }
        });
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        setTitleText(getString(R.string.networkDiagnose));
        // Starts after a 100 ms delay, so the loading frames begin once the views are laid out and
        // this method has returned.
        startAnimaition();
        current_network = getString(R.string.current_network);
        mAdapter = new NetworkDiagnoseAdapter(this, mData, R.layout.layout_netdiagnose_listview_item);
        mListview.setAdapter(mAdapter);
        //setTitle 右按钮
        ViewGroup.LayoutParams lp_GoneBtn = new ViewGroup.LayoutParams(MyMothod.Dp2Px(this, GlobalVariables.btnHeight_Titlebar),
                MyMothod.Dp2Px(this, GlobalVariables.btnWidth_Titlebar));
        // A TextView with a log icon background serves as the title's right button and opens the
        // saved diagnose log list.
        TextView imgbtn = new TextView(this);
        imgbtn.setLayoutParams(lp_GoneBtn);
        imgbtn.setBackgroundResource(R.drawable.title_diagnoeslog);
        imgbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NetworkDiagnoseLogsActivity.class);
                startActivity(intent);
            }
        });
        setTitleRightButton(imgbtn);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        diagnoseManagement = new NetworkDiagnoseManagement(this);
        mJnilogDiagnosepath = new LogfileTool().getFilePath(mContext, DuodianJniDiagnoseLog);
        // Only test builds tell the dial library to write its diagnose log to this path; in other
        // builds the path is still stored in each saved LogPath row.
        if (DrcomwsApplicationManager.mIsTestVersion) {
            InternalToolsDial.getInstance(mContext).writeNetworkDiagnoseLog(mJnilogDiagnosepath);
        }
        // The one-second delay lets the loading animation show before NetworkStatus decides; the
        // isFinishing check skips the decision if the user already left.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    NetworkStatus();
                }
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogDebug.i("DIAGNOSE", "onResume---------");
        // Re-reads the row from storage rather than trusting the in-memory copy, so a commit flag
        // written while this screen was paused shows when it returns.
        if (log != null) {
            LogPath logpath = diagnoseManagement.findLogById(log.getId());
            // A committed row gets the same success text and message id that the success branch of
            // SendNetworkLog shows.
            if (logpath != null && logpath.getCommit()) {
                btn_diagnose_commitResult.setVisibility(View.GONE);
                tv_diagnose_Result.setVisibility(View.VISIBLE);
                tv_diagnose_Result.setText(getString(R.string.diagnose_commitResult_success));
                tv_diagnose_Result.setTextColor(getResources().getColor(R.color.diagnose_blue));
                btn_diagnose_commitResult.setVisibility(View.GONE);
                tv_diagnose_resultDetail.setVisibility(View.VISIBLE);
                tv_diagnose_resultDetail.setText(mContext.getString(R.string.diagnosemsgid) + logpath.getMsgid());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnregisterReceiver();
    }

    /**
     * Registered only on the Wi-Fi path; either matching broadcast stops the diagnosis and
     * replaces the screen with a final result panel.
     */
    private class GroupReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // Defaults to 0 when the extra is missing; only WIFI_STATE_DISABLED leads to any
                // action.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if (WifiManager.WIFI_STATE_DISABLED == wifiState) {
                    // Wi-Fi turned off ends the run with the bad emoji and a no-connection detail.
                    showResultUI("无", getString(R.string.security_NetType_NOCONNECT));
                    InternalToolsDial.getInstance(mContext).stopNetworkDiagnose();
                }
            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    // Only the CONNECTING state counts here; CONNECTED, DISCONNECTED and other
                    // states are ignored. On a new connection attempt the run stops, a
                    // network-changed message shows and the screen closes 1.5 s later.
                    boolean isConnected = state == NetworkInfo.State.CONNECTING;
                    if (isConnected) {
                        InternalToolsDial.getInstance(mContext).stopNetworkDiagnose();
                        showResultUI(WifiToolManagement.getSSID(mContext), getString(R.string.diagnose_resultNetchange));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    }
                }
            }
        }
    }

    /**
     * Formats the stored template with str and keeps the result in current_network; for example a
     * template holding %s and the SSID "Lab" yields the label with Lab inserted. NetworkStatus
     * calls it once per screen, while showResultUI formats from the resource directly.
     */
    private String getStringFroformat(String str) {
        current_network = String.format(current_network, str);
        return current_network;
    }

    /**
     * The drawable is fetched only when the field is null, so after stopAnimaition clears it a
     * later start reads the current drawable from iv_anim.
     */
    private void startAnimaition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_anim.setVisibility(View.VISIBLE);
                iv_anim.setImageResource(R.drawable.icon_networkdiagnose_loading);
                if (animaition_Loading == null) {
                    animaition_Loading = ((AnimationDrawable) iv_anim.getDrawable());
                }
                animaition_Loading.start();
            }
        }, 100);
    }

    /**
     * Stops only a running animation; if called before the delayed 100 ms start has run, nothing
     * is stopped and that start still begins the frames.
     */
    private void stopAnimaition() {
        if (animaition_Loading != null && animaition_Loading.isRunning()) {
            animaition_Loading.stop();
            animaition_Loading = null;
            iv_anim.clearAnimation();
        }
    }


    /**
     * Mobile finishes at once without running the dial diagnosis and with no upload button; Wi-Fi
     * registers the receiver and starts the library run; NotNet swaps in the no-network panel. Any
     * other type changes nothing here.
     */
    private void NetworkStatus() {
        NetWorkUtil.NetworkType mworkType = NetWorkUtil.getCurrentNetworkType(this);
        LogDebug.i(DIAGNOSE, "status:" + mworkType);
        if (mworkType == NetWorkUtil.NetworkType.Mobile) {
            Layout_diagnose.setVisibility(View.VISIBLE);
            Layout_NO_Net.setVisibility(View.GONE);
            stopAnimaition();
            iv_anim.setImageResource(R.drawable.icon_diagnose_3g);
            // The label is the template filled with the network type text followed by the
            // data-network suffix.
            wifiDetail.setText(getStringFroformat(NetWorkUtil.getCurrentNetworkTypeStr(this) + getString(R.string.data_network)));
            wifiDetail.setTextColor(getResources().getColor(R.color.diagnose_blue));
            //诊断完成
            layout_listview.setVisibility(View.GONE);
            layout_diagnose_complete.setVisibility(View.VISIBLE);
            IV_diagnose_emoji.setVisibility(View.VISIBLE);
            IV_diagnose_emoji.setImageResource(R.drawable.img_diagnose_happy);
            tv_diagnose_Result.setText(getString(R.string.diagnose_complete));
            tv_diagnose_Result.setTextColor(getResources().getColor(R.color.diagnose_blue));
            tv_diagnose_Result.setVisibility(View.VISIBLE);
            tv_diagnose_resultDetail.setVisibility(View.VISIBLE);
            tv_diagnose_resultDetail.setText(getString(R.string.diagnose_resultNormal));
            tv_diagnose_resultDetail.setTextColor(getResources().getColor(R.color.diagnose_blue));
            btn_diagnose_commitResult.setVisibility(View.GONE);
        } else if (mworkType == NetWorkUtil.NetworkType.WiFi) {
            Layout_diagnose.setVisibility(View.VISIBLE);
            Layout_NO_Net.setVisibility(View.GONE);
            stopAnimaition();
            iv_anim.setImageResource(R.drawable.icon_diagnose_wifi);
            wifiDetail.setText(getStringFroformat(WifiToolManagement.getSSID(this)));
            wifiDetail.setTextColor(getResources().getColor(R.color.diagnose_blue));
            // The receiver is registered before the diagnosis starts so a Wi-Fi change during the
            // run is caught.
            initReceiver();
            LogDebug.i(DIAGNOSE, "start");
            InternalToolsDial.getInstance(mContext).networkDiagnose(listener);
        } else if (mworkType == NetWorkUtil.NetworkType.NotNet) {
            Layout_NO_Net.setVisibility(View.VISIBLE);
            Layout_diagnose.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks from the dial library: onStep for each stage, onResult once at the end.
     */
    private onNerworkDiagnoseListener listener = new onNerworkDiagnoseListener() {
        @Override
        public void onStep(int stepResult, String panOneStepDetails) {
            // A step code of 0 adds nothing; any other code is turned into a row by
            // diagnoseManagement and merged into the list before the adapter refreshes.
            if (stepResult != 0) {
                DiagnoseInfo info = diagnoseManagement.getDiagnoseInfo(stepResult, panOneStepDetails);
                mData = diagnoseManagement.updataList(mData, info);
                LogDebug.i(DIAGNOSE, "len" + mData.size());
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onResult(DiagnoseResult result) {
            // The receiver is removed first so a later Wi-Fi change does not overwrite the final
            // result or close the screen.
            UnregisterReceiver();
            //上传
            if (result.getUploadFlag() == 1) {
                layout_listview.setVisibility(View.GONE);
                layout_diagnose_complete.setVisibility(View.VISIBLE);
                IV_diagnose_emoji.setVisibility(View.VISIBLE);
                IV_diagnose_emoji.setImageResource(R.drawable.img_diagnose_happy);
                tv_diagnose_Result.setText(getString(R.string.diagnose_complete));
                tv_diagnose_Result.setTextColor(getResources().getColor(R.color.diagnose_blue));
                tv_diagnose_Result.setVisibility(View.VISIBLE);
                tv_diagnose_resultDetail.setVisibility(View.VISIBLE);
                tv_diagnose_resultDetail.setText(getString(R.string.diagnose_commitResult_detail));
                tv_diagnose_resultDetail.setTextColor(getResources().getColor(R.color.diagnose_blue));
                btn_diagnose_commitResult.setVisibility(View.VISIBLE);
                // The record has to exist before the commit button is used, since SendNetworkLog
                // sends it and updates its row by id.
                saveLog();
            } else {
                layout_listview.setVisibility(View.GONE);
                layout_diagnose_complete.setVisibility(View.VISIBLE);
                tv_diagnose_Result.setText(getString(R.string.diagnose_complete));
                tv_diagnose_Result.setTextColor(mContext.getResources().getColor(R.color.diagnose_blue));
                tv_diagnose_Result.setVisibility(View.VISIBLE);
                tv_diagnose_resultDetail.setVisibility(View.VISIBLE);
                if (result.getNetstatus() == 1) {
                    IV_diagnose_emoji.setVisibility(View.VISIBLE);
                    IV_diagnose_emoji.setImageResource(R.drawable.img_diagnose_happy);
                    tv_diagnose_resultDetail.setText(getString(R.string.diagnose_resultNormal));
                } else {
                    IV_diagnose_emoji.setVisibility(View.VISIBLE);
                    IV_diagnose_emoji.setImageResource(R.drawable.img_diagnose_bad);
                    tv_diagnose_resultDetail.setText(getString(R.string.diagnose_resultNoNet));
                }
                tv_diagnose_resultDetail.setTextColor(mContext.getResources().getColor(R.color.diagnose_blue));
                btn_diagnose_commitResult.setVisibility(View.GONE);
            }
        }
    };

    @OnClick(R.id.btn_diagnose_commitResult)
    void commiResult() {
        // Switches to an orange waiting message and hides the button so the same result cannot be
        // uploaded twice from this screen.
        tv_diagnose_resultDetail.setVisibility(View.GONE);
        tv_diagnose_Result.setVisibility(View.VISIBLE);
        tv_diagnose_Result.setText(getString(R.string.diagnose_commitResult_wait));
        tv_diagnose_Result.setTextColor(getResources().getColor(R.color.orange_new_text));
        btn_diagnose_commitResult.setVisibility(View.GONE);
        IV_diagnose_emoji.setVisibility(View.VISIBLE);
        // 开始发送请求上传诊断结果
        SendNetworkLog();
    }

    public void saveLog() {
        try {
            log = new LogPath();
            log.setUuid(DeviceManagement.getInstance(mContext).getUuId());
            log.setPathLog(mJnilogDiagnosepath);
            log.setSsid(WifiToolManagement.getSSID(mContext));
            log.setRedirectUrl(DrcomwsApplicationManager.gAuthProtocolInfo.feature.weburl);
            log.setType("2");
            log.setSsoName(DrcomwsApplicationManager.mSSOUsername);
            log.setAppver(Global.appVersion);
            log.setDialver(InternalToolsDial.getInstance(mContext).getVersion());
            log.setToken(DeviceManagement.getInstance(mContext).getPushTokenId());
            log.setDiagnoseDate(mContext.getString(R.string.diagnosetime) + mDateFormat.format(new Date()));
            log.save();
        } catch (Exception ef) {
        }
    }

    public void SendNetworkLog() {
        // The request runs on the IO scheduler and delivers on the main thread, so onNext and
        // onError can update views directly.
        RetrofitUtils4SAPI.getInstance(mContext)
                .NetworkLog(log)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiagnoseOpret>() {
                    @Override
                    public void onCompleted() {
                        LogDebug.i(DIAGNOSE, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure takes the same path as a rejected upload: the retry
                        // dialog.
                        showDialog(log);
                        LogDebug.i(DIAGNOSE, "onError:" + e.toString());
                    }

                    @Override
                    public void onNext(DiagnoseOpret opret) {
                        LogDebug.i(DIAGNOSE, "json:" + new Gson().toJson(opret));
                        // Opflag "1" means the upload was accepted: isCommit and msgid are written
                        // to the stored row by id, which is what onResume reads back, and the
                        // message id is shown. Any other flag opens the dialog.
                        if ("1".equals(opret.getOpret().getOpflag())) {
                            ContentValues values = new ContentValues();
                            values.put("isCommit", true);
                            values.put("msgid", opret.getMsgid());
                            DataSupport.update(LogPath.class, values, log.getId());
                            tv_diagnose_resultDetail.setVisibility(View.GONE);
                            tv_diagnose_Result.setVisibility(View.VISIBLE);
                            tv_diagnose_Result.setText(getString(R.string.diagnose_commitResult_success));
                            tv_diagnose_Result.setTextColor(getResources().getColor(R.color.diagnose_blue));
                            btn_diagnose_commitResult.setVisibility(View.GONE);
                            tv_diagnose_resultDetail.setVisibility(View.VISIBLE);
                            tv_diagnose_resultDetail.setText(mContext.getString(R.string.diagnosemsgid) + opret.getMsgid());
                        } else {
                            showDialog(log);
                        }
                    }
                });
    }

    /**
     * Yes writes AutoCommit to the stored row before closing; No just closes. Both buttons finish
     * the activity, and outside touches do not dismiss the dialog.
     */
    public void showDialog(final LogPath log) {
        final Dialog lDialog = new Dialog(mContext, R.style.myMarkDialog);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.msg_dialog);
        lDialog.setCanceledOnTouchOutside(false);
        //set title
        lDialog.findViewById(R.id.tv_dialog_title).setVisibility(View.INVISIBLE);
        TextView tv = (TextView) lDialog.findViewById(R.id.tv_dialog_msg);
        tv.setText(getString(R.string.Notice_commitFail));
        Button button = (Button) lDialog.findViewById(R.id.btn_ok);
        button.setText(getString(R.string.Yes));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues values = new ContentValues();
                values.put("AutoCommit", true);
                DataSupport.update(LogPath.class, values, log.getId());
                lDialog.dismiss();
                finish();
            }
        });
        Button button1 = (Button) lDialog.findViewById(R.id.btn_cancel);
        button1.setText(getString(R.string.No));
        button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lDialog.dismiss();
                finish();
            }
        });
        // Showing a dialog on a finishing activity's window can fail, so it is shown only while
        // the activity is still active.
        if (!this.isFinishing()) {
            lDialog.show();
        }
    }

    /**
     * Shared end state for receiver events: the label is formatted straight from the resource with
     * Content, the bad emoji shows, the detail is tvDetail, and no upload is offered.
     */
    private void showResultUI(String Content, String tvDetail) {
        Layout_diagnose.setVisibility(View.VISIBLE);
        Layout_NO_Net.setVisibility(View.GONE);
        stopAnimaition();
        iv_anim.setImageResource(R.drawable.icon_diagnose_wifi);
        String str = String.format(getString(R.string.current_network), Content);
        wifiDetail.setText(str);
        wifiDetail.setTextColor(mContext.getResources().getColor(R.color.diagnose_blue));
        //诊断完成
        layout_listview.setVisibility(View.GONE);
        layout_diagnose_complete.setVisibility(View.VISIBLE);
        IV_diagnose_emoji.setVisibility(View.VISIBLE);
        IV_diagnose_emoji.setImageResource(R.drawable.img_diagnose_bad);
        tv_diagnose_Result.setText(getString(R.string.diagnose_complete));
        tv_diagnose_Result.setTextColor(mContext.getResources().getColor(R.color.diagnose_blue));
        tv_diagnose_Result.setVisibility(View.VISIBLE);
        tv_diagnose_resultDetail.setVisibility(View.VISIBLE);
        tv_diagnose_resultDetail.setText(tvDetail);
        tv_diagnose_resultDetail.setTextColor(mContext.getResources().getColor(R.color.diagnose_blue));
        // 上传诊断
        btn_diagnose_commitResult.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press stops the diagnosis and closes the screen; the base class still receives
        // the event and its return value is passed back.
        InternalToolsDial.getInstance(mContext).stopNetworkDiagnose();
        LogDebug.i(DIAGNOSE, "stopNetworkDiagnose:onKeyDown");
        finish();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Listens for both the Wi-Fi enable-state broadcast and the network connection-state broadcast
     * in one receiver.
     */
    private void initReceiver() {
        mGroupReceiver = new GroupReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mGroupReceiver, intentFilter);
    }

    /**
     * Called from both onResult and onDestroy; clearing the field makes the second call do
     * nothing, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private void UnregisterReceiver() {
        if (mGroupReceiver != null) {
            unregisterReceiver(mGroupReceiver);
            mGroupReceiver = null;
        }
    }
}
