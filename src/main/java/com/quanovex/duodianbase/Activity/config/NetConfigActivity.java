/*
 * Shows the current dial server strategy version and lets the user update it or go back to the
 * previous one. The update button is throttled and needs a network connection. It asks
 * InternalToolsDial asynchronously whether a newer strategy exists for the school's portal id, and
 * after confirmation applies it with setServerStrategy(true). A successful update is persisted
 * through UserSettingManagement, which keeps the back button visible on later visits. The back
 * button compares the current and last strategy versions and, after confirmation, restores with
 * setServerStrategy(false).
 */
package com.quanovex.duodianbase.Activity.config;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.DialogU.MyDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.Tool.UserSettingManagement;
import com.lib.drcomws.dial.interfaces.onHasDialServerStrategyLinstener;
import com.lib.drcomws.dial.manager.InternalToolsDial;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NetConfigActivity extends BaseActivity {

    /**
     * btn_back is found as a TextView and acts as the restore control.
     */
    private TextView tv_version, tv_content, btn_back;

    private Button btn_update;

    private LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.base_activity_netconfig, mLayout_body);

        setTitleText(getResources().getString(R.string.passport_config));

        tv_version = (TextView) findViewById(R.id.tv_netconfig_version);
        tv_content = (TextView) findViewById(R.id.tv_netconfig_content);

        // Appends to the text already in the layout, so the layout's label comes before the
        // version.
        tv_version.append(InternalToolsDial.getInstance(mContext).getCurrentStrategyVersion());
        tv_content.setText(Html.fromHtml(mContext.getString(R.string.passport_config_operate_explain)));

        btn_back = (TextView) findViewById(R.id.tv_netconfig_back);

        // The restore option stays hidden until an update has been recorded through
        // setNetConfigIsupdate in the update flow below.
        if (!UserSettingManagement.getNetConfigIsupdate(mContext)) {
            btn_back.setVisibility(View.GONE);
        }
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWorkUtil.IsNetWorkEnable(mContext)) {
                    ToastUtil.makeText(mContext, mContext.getString(R.string.passport_config_nonet), Toast.LENGTH_LONG).show();
                } else {
                    ShowLoadingDialog("正在恢复中");

                    // Despite the names, the first variable holds the current strategy version and
                    // the second holds the last one; restore is offered only when they differ.
                    String lastVersion = InternalToolsDial.getInstance(mContext).getCurrentStrategyVersion();
                    String currentVersion = InternalToolsDial.getInstance(mContext).getLastStrategyVersion();
                    if (!lastVersion.equals(currentVersion)) {
                        // The loading dialog is hidden in both branches before any dialog or toast
                        // appears.
                        HideLoadingDialog();
                        MyDialog.showOK_Cancel(mContext, mContext.getString(R.string.Notice), mContext.getString(R.string.passport_config_back_now), mContext.getString(R.string.cancel)
                                , mContext.getString(R.string.ok)
                                , new MyDialog.OnDialogBtnClickCallback() {//取消回调
                                    @Override
                                    public void onCallback() {

                                    }
                                }, new MyDialog.OnDialogBtnClickCallback() {//OK回调
                                    @Override
                                    public void onCallback() {
                                        // The boolean result of restoring picks the toast; only on
                                        // success is the label rebuilt from the version prefix and
                                        // the now-current version.
                                        if (InternalToolsDial.getInstance(mContext).setServerStrategy(false)) {
                                            ToastUtil.makeText(mContext, mContext.getString(R.string.updated_back_true), Toast.LENGTH_SHORT).show();
                                            tv_version.setText(mContext.getString(R.string.passport_config_version)
                                                    + InternalToolsDial.getInstance(mContext).getCurrentStrategyVersion());
                                        } else {
                                            ToastUtil.makeText(mContext, mContext.getString(R.string.updated_back_fail), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                    } else {
                        HideLoadingDialog();
                        ToastUtil.makeText(mContext, mContext.getString(R.string.passport_config_operate_title), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btn_update = (Button) findViewById(R.id.btn_netconfig_update);
        // throttleFirst passes the first click and drops others for two seconds, so taps at 0 s, 1
        // s and 2.5 s trigger at 0 s and 2.5 s; observeOn keeps the UI work on the main thread.
        RxView.clicks(btn_update).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!NetWorkUtil.IsNetWorkEnable(mContext)) {
                    ToastUtil.makeText(mContext, mContext.getString(R.string.passport_config_nonet), Toast.LENGTH_LONG).show();
                } else {
                    ShowLoadingDialog("正在更新中");

                    // A missing portal id is sent as an empty string.
                    String portalid = DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid;
                    if (portalid == null)
                        portalid = "";
                    // The check reports through one of two callbacks, and each of them hides the
                    // loading dialog before doing anything else.
                    InternalToolsDial.getInstance(mContext).hasUpdateServerStrategy(portalid, new onHasDialServerStrategyLinstener() {
                        @Override
                        public void onHasUpdate() {
                            HideLoadingDialog();

                            MyDialog.showOK_Cancel(mContext, mContext.getString(R.string.Notice), mContext.getString(R.string.passport_config_findnew), mContext.getString(R.string.cancel)
                                    , mContext.getString(R.string.update)
                                    , new MyDialog.OnDialogBtnClickCallback() {//取消回调
                                        @Override
                                        public void onCallback() {

                                        }
                                    }, new MyDialog.OnDialogBtnClickCallback() {//OK回调
                                        @Override
                                        public void onCallback() {
                                            // After applying the new strategy, the label is
                                            // refreshed, the restore option is shown, and the
                                            // update flag is saved so the check at the top of
                                            // onInitUI shows it on later visits too.
                                            InternalToolsDial.getInstance(mContext).setServerStrategy(true);
                                            ToastUtil.makeText(mContext, mContext.getString(R.string.updated_ok), Toast.LENGTH_SHORT).show();
                                            tv_version.setText(mContext.getString(R.string.passport_config_version)
                                                    + InternalToolsDial.getInstance(mContext).getCurrentStrategyVersion());
                                            btn_back.setVisibility(View.VISIBLE);

                                            UserSettingManagement.setNetConfigIsupdate(mContext, true);
                                        }
                                    });

                        }

                        @Override
                        public void onNoUpdate(int newestVersion) {
                            // The newest version passed in is not shown; the user only gets the
                            // already-latest toast.
                            HideLoadingDialog();
                            ToastUtil.makeText(mContext, mContext.getString(R.string.update_latest), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

}
