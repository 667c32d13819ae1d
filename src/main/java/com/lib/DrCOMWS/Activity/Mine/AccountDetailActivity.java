/*
 * Shows the details of the current broadband account. Setup shows a loading dialog and takes the
 * username either from the global online info or from the last saved login for the current Wi-Fi
 * SSID. It then asks the portal service for the all-business configuration. If that configuration
 * is enabled, a second query fetches the account record and fills each field, then blanks the
 * fields listed as shielded. On errors, when no configuration is returned, or when a ten-second
 * timer fires while the state field still reads "--", only the username, used time and used flow
 * from the global online info are shown.
 */
package com.lib.DrCOMWS.Activity.Mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.AllBusiness.AllBusinessManager;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI2;
import com.quanovex.duodianbase.obj.AccountDetail;
import com.quanovex.duodianbase.obj.AllBusinessInfo;
import com.quanovex.duodianbase.obj.AllBusinessInfoResult;
import com.google.gson.Gson;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.DateTimeUtil;
import com.lib.DrCOMWS.Tool.FlowConverter;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.MoneyNumberUtils;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountDetailActivity extends BaseActivity {

    private LayoutInflater mInflater;
    private View mBodyView;

    private TextView mTextViewUsername;
    private TextView mTextViewTotletime;
    private TextView mTextViewTotleflux;
    private TextView tv_state;
    private TextView tv_balance;
    private TextView tv_remain_time;
    private TextView tv_surplus_flow;
    private TextView tv_invalid_date;

    private String mUsername = "";
    /**
     * All-business configuration set in onNext just before getAllBusinessDetail runs; it is passed
     * to the detail query and later read for the shielded items.
     */
    private AllBusinessInfo alBussinessInfo;

    private LoginManagement mLoginManagement;
    private Handler mHandler;
    /**
     * Fallback task posted ten seconds after onInitData; it is removed when the account record is
     * shown and when the activity finishes.
     */
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        mInflater = getLayoutInflater();
        mBodyView = mInflater.inflate(R.layout.account_detail, null);
        setBodyView(mBodyView);

        findView();
        setTitleText("账户详情");

        // The dialog stays up until showPortalAccountDetail or the detail callback hides it.
        ShowLoadingDialog();
    }

    @Override
    public void onReflashUI() {
        super.onReflashUI();
    }

    @Override
    public void onInitData() {
        super.onInitData();

        mLoginManagement = new LoginManagement(mContext);

        // A statusType of 584 means the global online info already holds the account; otherwise
        // the last login saved for this SSID is used, and mUsername stays "" if none is saved.
        if (DrcomwsApplicationManager.onlineInfo.statusType == 584) {
            mUsername = DrcomwsApplicationManager.onlineInfo.loginAccount;
        } else {
            String ssid = WifiToolManagement.getSSID(mContext);
            UserInfo mUserInfo = mLoginManagement.getLastUserinfo(ssid);
            if (mUserInfo != null) {
                mUsername = mUserInfo.getUserName();
            }
        }

        // Placeholder shown until a result path writes the real account.
        mTextViewUsername.setText("--");

        mHandler = new Handler();
        //10秒没拿到数据手动拼门户的数据填满
        runnable = new Runnable() {
            @Override
            public void run() {
                // The state field is the marker for whether the account record has been shown; the
                // fallback runs only while it still reads "--".
                String stateTV = tv_state.getText().toString();
                if ("--".equals(stateTV)) {
                    showPortalAccountDetail();
                }
            }
        };
        // 10 * 1000 = 10000 ms, which is ten seconds.
        mHandler.postDelayed(runnable, 10 * 1000);

        //拉取全业务信息
        getAllBusinessInfo(GlobalVariables.Portalid_ID);

    }

    private void findView() {
        mTextViewUsername = (TextView) findViewById(R.id.tv_username);
        mTextViewTotletime = (TextView) findViewById(R.id.bill_tv_totletime);
        mTextViewTotleflux = (TextView) findViewById(R.id.bill_tv_totleflux);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_remain_time = (TextView) findViewById(R.id.tv_remain_time);
        tv_surplus_flow = (TextView) findViewById(R.id.tv_surplus_flow);
        tv_invalid_date = (TextView) findViewById(R.id.tv_invalid_date);
    }

    /**
     * 设置查询返回数据
     */
    private void setAllBusinessText(AllBusinessManager.AccountDetailInfo detailInfo) {
        // Every value is read from the first list entry, so the list must not be empty or get(0)
        // throws.
        mTextViewUsername.setText(detailInfo.getList().get(0).getAccount());
        mTextViewTotletime.setText(DateTimeUtil.minConvertDayHourMin(detailInfo.getList().get(0).getUse_time()));
        mTextViewTotleflux.setText(FlowConverter.Convert2(String.valueOf(detailInfo.getList().get(0).getUse_flow())));
        // A user_state of 1 shows normal, 0 shows stopped, 2 shows temporarily stopped, and any
        // other value shows "--".
        if (detailInfo.getList().get(0).getUser_state() == 1) {
            tv_state.setText("正常");
        } else if (detailInfo.getList().get(0).getUser_state() == 0) {
            tv_state.setText("停机");
        } else if (detailInfo.getList().get(0).getUser_state() == 2) {
            tv_state.setText("临时停机");
        } else {
            tv_state.setText("--");
        }
        if (String.valueOf(detailInfo.getList().get(0).getBalance()) == null) {
            tv_balance.setText("--");
        } else {
            // Balance is formatted as a currency amount by ConvertCNY.
            tv_balance.setText(MoneyNumberUtils.ConvertCNY(detailInfo.getList().get(0).getBalance()));
        }
        if (String.valueOf(detailInfo.getList().get(0).getLeft_time()) == null) {
            tv_remain_time.setText("--");
        } else {
            tv_remain_time.setText(DateTimeUtil.minConvertDayHourMin(detailInfo.getList().get(0).getLeft_time()));
        }
        if (String.valueOf(detailInfo.getList().get(0).getLeft_flow()) == null) {
            tv_surplus_flow.setText("--");
        } else {
            tv_surplus_flow.setText(FlowConverter.Convert2(String.valueOf(detailInfo.getList().get(0).getLeft_flow())));
        }
        // A null or empty invalid date shows "--" rather than blank text.
        if (detailInfo.getList().get(0).getInvalid_date() == null || detailInfo.getList().get(0).getInvalid_date().equals("")) {
            tv_invalid_date.setText("--");
        } else {
            tv_invalid_date.setText(detailInfo.getList().get(0).getInvalid_date());
        }
        LogDebug.i("Dontag ", "getInvalid_date:" + detailInfo.getList().get(0).getInvalid_date());
        //设置隐藏的内容
        if (!NullUtils.isNull(GlobalVariables.Portalid_ID)) {
            String[] shield_items = alBussinessInfo.getShield_items();
            LogDebug.i("Dontag", "sizezz:" + shield_items.length);
            for (int i = 0; i < shield_items.length; i++) {
                LogDebug.i("Dontag", "shield_items:" + shield_items[i]);
                setViewVisible(shield_items[i]);
            }
        }
    }

    /**
     * 根据配置信息显示隐藏界面组件
     */
    private void setViewVisible(String shield_item) {
        // Codes "1" to "8" each blank one field, and unknown codes are ignored. For example, items
        // {"1","6"} blank the total time and the balance.
        switch (shield_item) {
            case "1":  //累计使用时长
                mTextViewTotletime.setText("--");
                break;
            case "2": //累计使用流量
                mTextViewTotleflux.setText("--");
                break;
            case "3": // 宽带账号
                mTextViewUsername.setText("--");
                break;
            case "4": //宽带状态
                tv_state.setText("--");
                break;
            case "5":  //失效时间
                tv_invalid_date.setText("--");
                break;
            case "6": //账户余额
                tv_balance.setText("--");
                break;
            case "7": //剩余时长
                tv_remain_time.setText("--");
                break;
            case "8": //剩余流量
                tv_surplus_flow.setText("--");
                break;
            default:
                break;
        }
    }

    /**
     * 获取全业务信息，判断门户是否支持查询
     */
    public void getAllBusinessInfo(String portal_id) {
        LogDebug.i("AllBusinessInfoResult", "getAllBusinessInfo portalid=" + portal_id);
        // With a null portal id no request is made, which leaves the timer as the only fallback.
        if (!NullUtils.isNull(portal_id)) {
            // The request runs on a new thread and results arrive on the main thread, so the
            // callbacks can update views directly.
            RetrofitUtils4SAPI2.getInstance(mContext).getAllBusinessInfo(portal_id)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AllBusinessInfoResult>() {
                        @Override
                        public void onCompleted() {
                            LogDebug.i("AllBusinessInfoResult", "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogDebug.i("AllBusinessInfoResult", "onError=" + e.toString());
                            // The toast and the fallback appear only if the account record has not
                            // been shown yet.
                            String stateTV = tv_state.getText().toString();
                            if ("--".equals(stateTV)) {
                                ToastUtil.makeText(mContext, "请检测网络是否畅通", 1).show();
                                showPortalAccountDetail();
                            }
                        }

                        @Override
                        public void onNext(AllBusinessInfoResult allBusinessInfoResult) {
                            LogDebug.i("AllBusinessInfoResult", "onNext");
                            if (null != allBusinessInfoResult) {
                                // Only a status of 1 with non-null infos leads to the detail
                                // query; every other response falls back to the portal data.
                                if (allBusinessInfoResult.getService_status() == 1) {
                                    LogDebug.i("AllBusinessInfoResult", "有配置全业务接口服务");
                                    alBussinessInfo = allBusinessInfoResult.getInfos();
                                    if (null != alBussinessInfo) {
                                        getAllBusinessDetail();
                                        LogDebug.i("AllBusinessInfoResult", "allBusinessInfo = " + new Gson().toJson(alBussinessInfo));
                                    } else {
                                        showPortalAccountDetail();
                                    }
                                } else {
                                    showPortalAccountDetail();
                                }
                            } else {
                                showPortalAccountDetail();
                                LogDebug.i("AllBusinessInfoResult", "没有配置全业务接口服务");
                            }
                        }
                    });
        }
    }

    /**
     * 全业务接口查询详情
     */
    public void getAllBusinessDetail() {
        // The callback gets the detail result; only a result of 1 with the service configured
        // cancels the timer and fills all fields from the record.
        AllBusinessManager.getInstance(mContext).getAllBusinessDetail(new AllBusinessManager.AccountDetailCallback() {
            @Override
            public void onCallback(AllBusinessManager.AccountDetailInfo detailInfo) {
                LogDebug.i("Dontag", "isConfigService:" + detailInfo.isConfigService());
                LogDebug.i("Dontag", "detailInfo.getResult():" + detailInfo.getResult());
                LogDebug.i("Dontag", "detailInfo.getErrorStr():" + detailInfo.getErrorStr());
                if (detailInfo.getResult() == 1) { //1=成功
                    if (detailInfo.isConfigService()) {
                        HideLoadingDialog();
                        mHandler.removeCallbacks(runnable);
                        setAllBusinessText(detailInfo);
                    } else {
                        // When the service is not configured, the view falls back to the same
                        // three fields from the global online info.
                        HideLoadingDialog();
                        mTextViewUsername.setText(mUsername);
                        mTextViewTotletime.setText(DateTimeUtil.minConvertDayHourMin(DrcomwsApplicationManager.onlineInfo.time));
                        mTextViewTotleflux.setText(FlowConverter.Convert(DrcomwsApplicationManager.onlineInfo.flow));
                    }
                } else {
                    // On a failed query, the portal data is shown and the returned error text is
                    // toasted.
                    showPortalAccountDetail();
                    ToastUtil.makeText(mContext, detailInfo.getErrorStr(), 0).show();
                }

            }
        }, alBussinessInfo);

    }

    /**
     * Fills only the username, total time and total flow, using the global online info and the
     * mUsername worked out in onInitData; the other fields are left as they are.
     */
    private void showPortalAccountDetail() {
        HideLoadingDialog();
        mTextViewUsername.setText(mUsername);
        mTextViewTotletime.setText(DateTimeUtil.minConvertDayHourMin(DrcomwsApplicationManager.onlineInfo.time));
        mTextViewTotleflux.setText(FlowConverter.Convert(DrcomwsApplicationManager.onlineInfo.flow));
    }

    @Override
    public void finish() {
        super.finish();
        // mHandler is null if the activity finishes before onInitData has run.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }
}
