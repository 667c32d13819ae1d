/*
 * Builds the about screen, shows version and ICP text, and lets the user copy contact ids or open
 * agreement and vendor pages in WebviewOptActivity. onInitUI inflates the layout into the
 * BaseActivity body, finds the views and attaches every click handler, partly through addListener.
 * onInitData may replace the default ICP text and QQ/WeChat ids with values from the first stored
 * IcpNo and Shareinfo rows. onReflashUI writes the authentication version line and the ICP label,
 * so it needs the views found in onInitUI and shows whatever icpno holds at that point. A hidden
 * title-bar button flips GlobalVariables.gIsBossDemo and broadcasts the change.
 */
package com.quanovex.duodianbase.Activity.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.Setting.ShowCampusAdManagement;
import com.quanovex.duodianbase.obj.IcpNo;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.lib.DrCOMWS.View.MyMothod;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.String.NullUtils;
import com.lib.drcomws.dial.manager.InternalToolsDial;

import java.util.Calendar;

import org.litepal.crud.DataSupport;

/**
 * 关于
 */
public class AboutAcitvity extends BaseActivity {

    private TextView mTextViewVersion;

    /**
     * The three rows are wired in addListener: the first copies mPublicId, the second copies
     * mQQId, and the third opens a fixed web page.
     */
    private RelativeLayout layoutAboutGzh, layoutAboutYhjlq, layoutAboutGydd;

    private TextView tvDrPublicNumber, tvUserCommGroup;

    private Bitmap mQRBitmap;

    private TextView mTextAuthVersion;
    private TextView mTextYhxy, mTextYszc;
    private LayoutInflater inflater;

    private final String mPublicId = "Example-Official";
    /**
     * Defaults that onInitData replaces when the stored Shareinfo row has a non-empty value.
     */
    private String mWechatId = "example-service";
    private String mQQId = "100000001";

    private TextView tv_icp_no;
    /**
     * Default ICP text; onInitData may overwrite it, the long-press copies it and onReflashUI
     * displays it.
     */
    private String icpno="粤ICP备09097893号-7A";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into mLayout_body must come first, since every findViewById below looks for
        // views from about_view.
        inflater.inflate(R.layout.about_view, mLayout_body);

        // The build number is only used in the non-release version strings.
        int buildVersion = DeviceManagement.getInstance(mContext).getVersionBuild();



        mTextViewVersion = (TextView) findViewById(R.id.textview_version);

        tv_icp_no=(TextView) findViewById(R.id.tv_icp_no);


        tv_icp_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intWeb = new Intent(mContext, WebviewOptActivity.class);
                intWeb.putExtra(WebviewOptActivity.KEY_URL, getString(R.string.link_icp));
                startActivity(intWeb);
            }
        });

        // Returning true consumes the long-press, so the click listener above does not also open
        // the ICP page.
        tv_icp_no.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // With no clipboard service nothing is copied and no toast appears, but the
                // long-press is still consumed.
                if (clipboardManager != null)
                    try {
                        ClipData clipData = ClipData.newPlainText("bah", icpno);
                        clipboardManager.setPrimaryClip(clipData);
                        ToastUtil.makeText(AboutAcitvity.this, "已复制ICP备案号", Toast.LENGTH_SHORT).show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        ToastUtil.makeText(AboutAcitvity.this, "复制ICP备案号失败", Toast.LENGTH_SHORT).show();
                    }


                return true;
            }
        });

        // With build 35, for example: a release build shows "2.7.1", a test build shows
        // "2.7.1(build35)", and any other build shows "2.7.1(build35 RC)".
        String sVersion;
        if (Application.IsRelease) {
            sVersion = "2.7.1";
        } else
            sVersion = Application.IsTestVersion ? "2.7.1(build" + buildVersion + ")"
                    : "2.7.1(build" + buildVersion + " RC)";
        mTextViewVersion.setText(sVersion);

        mTextAuthVersion = (TextView) findViewById(R.id.txt_anthversion);

        mTextYhxy = (TextView) findViewById(R.id.txt_yhxy);
        mTextYszc = (TextView) findViewById(R.id.txt_yszc);

        // Both agreement pages open with the web view's close and share buttons hidden.
        mTextYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intWeb = new Intent(mContext, WebviewOptActivity.class);
                intWeb.putExtra(WebviewOptActivity.KEY_URL, getString(R.string.link_about_yhxy));
                intWeb.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.about_yhxy));
                intWeb.putExtra(WebviewOptActivity.KEY_TITLE_SHOWCLOSE, false);
                intWeb.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
                startActivity(intWeb);
            }
        });

        mTextYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intWeb = new Intent(mContext, WebviewOptActivity.class);
                intWeb.putExtra(WebviewOptActivity.KEY_URL, getString(R.string.link_about_yszc));
                intWeb.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.about_yszc));
                intWeb.putExtra(WebviewOptActivity.KEY_TITLE_SHOWCLOSE, false);
                intWeb.putExtra(WebviewOptActivity.KEY_TITLE_SHOWSHARE, false);
                startActivity(intWeb);
            }
        });


        setTitleText(getString(R.string.titleabout));

        tvDrPublicNumber = (TextView) findViewById(R.id.tv_dr_public_number);
        tvUserCommGroup = (TextView) findViewById(R.id.tv_user_comm_group);
        layoutAboutGzh = (RelativeLayout) findViewById(R.id.layout_about_gzh);
        layoutAboutYhjlq = (RelativeLayout) findViewById(R.id.layout_about_yhjlq);
        layoutAboutGydd = (RelativeLayout) findViewById(R.id.layout_about_gydd);
        addListener();

        // An untitled 50x34 dp TextView in the title's right slot serves as an invisible tap
        // target.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MyMothod.Dp2Px(this, 50), MyMothod.Dp2Px(this, 34));
        TextView leftButton = new TextView(this);
        leftButton.setLayoutParams(layoutParams);
        setTitleRightButton(leftButton);
        // Five taps within one second toggle the demo mode
        leftButton.setOnClickListener(new View.OnClickListener() {

            // Uptimes of the last five taps, oldest at index 0; entries still at zero mean too few
            // taps so far.
            long[] mHints = new long[5];

            @Override
            public void onClick(View v) {
                // Shifts every entry one slot left, dropping the oldest tap before the newest is
                // stored.
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                // Taps at 0, 200, 400, 600 and 800 ms give 800 - 0 = 800 <= 1000, so the toggle
                // fires; with fewer than five taps mHints[0] is 0 and the difference is the whole
                // uptime.
                if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
                    // Clearing the history means the next toggle needs five fresh taps.
                    for (int i = 0; i < mHints.length; i++) mHints[i] = 0;
                    if (GlobalVariables.gIsBossDemo) {
                        GlobalVariables.gIsBossDemo = false;
                        Toast.makeText(AboutAcitvity.this, "关闭演示模式", Toast.LENGTH_SHORT).show();
                    } else {
                        GlobalVariables.gIsBossDemo = true;
                        Toast.makeText(AboutAcitvity.this, "打开演示模式", Toast.LENGTH_SHORT).show();
                    }
                    // After the flag flips, campus ad settings are reloaded and a broadcast is
                    // sent so listeners elsewhere can react to the new mode.
                    ShowCampusAdManagement.getInstance().getSettingNow(mContext, null);
                    mContext.sendBroadcast(new Intent("lib.broadcastactions.BASE_BOSSDEMO_CHANGE"));
                }
            }
        });
    }


    /**
     * Must run after the three layout fields are found in onInitUI, or setOnClickListener would
     * hit null.
     */
    private void addListener() {

        layoutAboutGzh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null)
                    try {
                        ClipData clipData = ClipData.newPlainText("gzh", mPublicId);
                        clipboardManager.setPrimaryClip(clipData);
                        ToastUtil.makeText(AboutAcitvity.this, "已复制哆点校园公众号", Toast.LENGTH_SHORT).show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        ToastUtil.makeText(AboutAcitvity.this, "复制哆点校园公众号失败", Toast.LENGTH_SHORT).show();
                    }
            }
        });
        layoutAboutYhjlq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null)
                    try {
                        ClipData clipData = ClipData.newPlainText("wechat", mQQId);
                        clipboardManager.setPrimaryClip(clipData);
                        ToastUtil.makeText(AboutAcitvity.this, "已复制哆点QQ客服帐号", Toast.LENGTH_SHORT).show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        ToastUtil.makeText(AboutAcitvity.this, "复制哆点QQ客服帐号失败", Toast.LENGTH_SHORT).show();

                    }
            }
        });
        layoutAboutGydd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent login = new Intent(mContext, WebviewOptActivity.class);
                login.putExtra(WebviewOptActivity.KEY_URL, "https://www.vendor.example/app");
                login.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, getString(R.string.about_webtitie_gydd));
                startActivity(login);
            }
        });
    }


    /**
     * Loads stored overrides for the ICP text and contact ids; when a row or value is missing, the
     * defaults remain.
     */
    @Override
    public void onInitData() {
        super.onInitData();


        // Any exception from the IcpNo lookup leaves the default icpno in place.
        try {
            IcpNo icpNoData = DataSupport.findFirst(IcpNo.class);

            if (icpNoData != null) {
                if (!NullUtils.isNull(icpNoData.getDuodian()))
                    icpno = icpNoData.getDuodian();
            }
        }catch (Exception e){

        }



        // Only reading the fields is guarded, so an exception from the findFirst call itself is
        // not caught here.
        Shareinfo currshareinfo = DataSupport.findFirst(Shareinfo.class);
        if (currshareinfo != null) {
            try {
                String wechat = currshareinfo.getServicewechat();
                String qq = currshareinfo.getServiceqq();

                // A null or empty stored value keeps the current default.
                if (qq != null && qq.length() > 0)
                    mQQId = qq;

                if (wechat != null && wechat.length() > 0)
                    mWechatId = wechat;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the about line from the aboutserve format with the dial library version and the
     * current calendar year, then shows the ICP label.
     */
    @Override
    public void onReflashUI() {
        super.onReflashUI();

        String strTemp = getString(R.string.aboutserve);
        Calendar calendar = Calendar.getInstance();
        String strYear = String.valueOf(calendar.get(Calendar.YEAR));
        String strAbout = String.format(strTemp, InternalToolsDial.getInstance(mContext).getVersion(), strYear);
        mTextAuthVersion.setText(strAbout);

        // The " >" suffix follows the formatted ICP text and marks the label as tappable.
        tv_icp_no.setText(String.format(getString(R.string.icpNo), icpno) + " >");
    }


}
