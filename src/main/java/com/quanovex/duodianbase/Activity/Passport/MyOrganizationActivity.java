/*
 * Shows the chosen organization's portal page in an embedded web view, with a title-bar button
 * that opens the organization picker and a switch for whether the organization appears on the main
 * page. onInitUI builds the views, then onInitData registers a broadcast receiver, loads the page
 * and restores the switch state. XinxipageManager supplies the chosen portal id and its page
 * location. Asset pages load directly, and other paths are served through FileProvider. Portal
 * broadcasts reload the page, and a school-chosen broadcast also commits a pending organization to
 * the passport info and submits it.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetEventSuper;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.quanovex.duodianbase.Tool.Passport.PassportInfoManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.View.CustomBridgeWebview;
import com.quanovex.duodianbase.obj.OrganizationNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.DrCOMWS.View.MyMothod;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.UserSettingManagement;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

public class MyOrganizationActivity extends BaseActivity implements CordovaInterface
{

    //START 控件
    private LayoutInflater mInflater;
    private View mBodyView;
    private CustomBridgeWebview cordovaWebView;
    private SwitchButton mShowInMainPageCheckBox;
    //END 控件

    //START 数据
    protected final ExecutorService threadPool = Executors.newCachedThreadPool();
    private  final String TAG_INDEXLOADFINISH = "12t5657658yttytur46g";
    /**
     * Created in initReceiver and kept so that onDestroy unregisters the same instance that was
     * registered.
     */
    private GroupReceiver mGroupReceiver;
    private String mSchoolPortalId = "";
    //END 数据

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onInitUI()
    {
        super.onInitUI();

        mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing mLayout_body as the parent attaches the inflated layout to it directly.
        mInflater.inflate(R.layout.base_my_organization_activity, mLayout_body);
        cordovaWebView = (CustomBridgeWebview) findViewById(R.id.webview);
        cordovaWebView.isNeedRemakeMeasure = false;
        // Every link followed inside the page is diverted. Returning true stops this web view from
        // loading it, and the URL opens in WebviewOptActivity with statistics enabled.
        cordovaWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(mContext, WebviewOptActivity.class);
                intent.putExtra(WebviewOptActivity.KEY_URL, url);
                intent.putExtra(WebviewOptActivity.KEY_NEED_STA, true);
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogDebug.i("webview", "onPageStarted:"+url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogDebug.i("webview", "onPageFinished:"+url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogDebug.i("webview", "onReceivedError:"+failingUrl);
                // On any load error the view falls back to the index1_address resource page. If
                // that page also fails, this handler runs again for it.
                view.loadUrl(MyOrganizationActivity.this.getString(R.string.index1_address));
            }
        });

        mShowInMainPageCheckBox = (SwitchButton) findViewById(R.id.act_my_organization_ckb_show_in_main);
        // loadSetting restores the stored value through setCheckedNoEvent rather than through this
        // listener path.
        mShowInMainPageCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new setting is saved before the portal page is reloaded, so the reload sees
                // the updated value. A statistics event is then submitted.
                UserSettingManagement.setShowOrgInMainPage(MyOrganizationActivity.this, isChecked);
                //重新加载首页
                XinxipageManager.getInstance(mContext).loadPortalPage();
                STASheetEventSuper sta = STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_SELECT2INDEX);
                // Milliseconds are divided down to whole seconds, so 1700000000123 ms becomes
                // "1700000000".
                sta.addParam("ts", String.valueOf(new Date().getTime()/1000));
                sta.addParam("portalid", XinxipageManager.getInstance(mContext).getSchoolPortalidChosen());
                sta.addParam("switchstatus", isChecked?"1":"0");
                sta.Summit();
                LogDebug.i("STASheetEventSuper", "-------选择单位是否在首页显示统计事件----------:"+
                        XinxipageManager.getInstance(mContext).getSchoolPortalidChosen()
                );
            }
        });

        //设置选择组织按钮
        ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams
                (
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        MyMothod.Dp2Px(this, GlobalVariables.btnHeight_Titlebar)
                );
        // The height is the title-bar button height converted from dp to pixels, and the width
        // wraps the text.
        TextView tv = new TextView(this);
        tv.setLayoutParams(lParams);
        tv.setGravity(Gravity.CENTER);
        tv.setText(R.string.select_organization);
        tv.setTextSize(GlobalVariables.btnTxtsize_Titlebar);

        tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();

                intent.setClass(mContext, SelectOrganizationActivity.class);
                startActivity(intent);
            }
        });
        setTitleRightButton(tv);

        //设置标题
        setTitleText(getString(R.string.my_organization));
    }

    @Override
    public void onInitData()
    {
        super.onInitData();

        //监听门户页面刷新事件
        initReceiver();

        // Passing true also queues an update check for the chosen portal. initReceiver runs first
        // so that the finish broadcast from that check is not missed.
        loadXinxiPage(true);

        // Runs after the views exist, because it reads into mShowInMainPageCheckBox.
        loadSetting();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call made in initReceiver during onInitData.
        unregisterReceiver(mGroupReceiver);
    }

    private void loadSetting()
    {
        mShowInMainPageCheckBox.setCheckedNoEvent(UserSettingManagement.getShowOrgInMainPage(this));
    }

    private void loadXinxiPage(boolean isLoadUpdate)
    {
        // Before each load the view is stopped, its cache, history, child views and form data are
        // cleared, and it is blanked. This keeps the old portal's content from showing while the
        // new page loads.
        cordovaWebView.stopLoading();
        cordovaWebView.clearCache(true);//清除缓存
        cordovaWebView.clearHistory();//清除历史记录
        cordovaWebView.removeAllViews();// 清除view
        cordovaWebView.clearFormData();//清除表单数据
        cordovaWebView.loadUrl("about:blank");

        LogDebug.i("webviewasdfasdf", "getSchoolPortalidChosen:"+ XinxipageManager.getInstance(mContext).getSchoolPortalidChosen());
        LogDebug.i("webviewasdfasdf", "GetPortalpageURI:"+ XinxipageManager.getInstance(mContext).
                GetPortalpageURI(XinxipageManager.getInstance(mContext).getSchoolPortalidChosen()));
        String url = XinxipageManager.getInstance(mContext).
                GetPortalpageURI(XinxipageManager.getInstance(mContext).getSchoolPortalidChosen());
        if(url.startsWith("file:///android_asset"))
            cordovaWebView.loadUrl(url);
        else {
            // If getUriForFile throws, for example for a path outside the provider's configured
            // roots, the exception is swallowed and the view stays on about:blank.
            try {
                File urlFile = new File(url);
                Uri uri = FileProvider.getUriForFile(mContext, getPackageName()+".fileprovider", urlFile);
                cordovaWebView.loadUrl(uri.toString());
            }catch (Exception e){}
        }

        // The update-finish broadcast reloads with false, so a finished update does not queue yet
        // another check.
        if(isLoadUpdate) {
            XinxipageManager.getInstance(mContext).AddCheckPortalpageUpdateTast(XinxipageManager.getInstance(mContext).getSchoolPortalidChosen());
            XinxipageManager.getInstance(mContext).StartUpdata();
        }
    }

    //初始化广播接收器
    private void initReceiver()
    {
        //监听门户页面刷新事件
        mGroupReceiver = new GroupReceiver();
        IntentFilter filter_urlS = new IntentFilter();
        // These two actions are the only broadcasts GroupReceiver handles.
        filter_urlS.addAction("lib.broadcastactions.XINXIPAGE_UPDATE_FINISH");
        filter_urlS.addAction("lib.broadcastactions.XINXIPAGE_LOAD_SCHOOLCHOSEN");
        registerReceiver(mGroupReceiver, filter_urlS);
    }

    @Override
    public ExecutorService getThreadPool() {
        // Handed to callers using this activity as their Cordova host. It is a cached pool, so
        // threads are created on demand and idle ones are reused.
        return this.threadPool;
    }

    /**
     * Cordova 10 hands plugins an AppCompatActivity, which this screen is not, so none is given.
     */
    @Override
    public AppCompatActivity getActivity() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
        // The single permission is wrapped in a one-element array and passed on with the same
        // request code.
        requestPermissions(plugin, requestCode, new String[]{permission});
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        // The plugin argument is not used. The request goes to the activity itself, so the result
        // arrives at this activity's onRequestPermissionsResult.
        requestPermissions(permissions, requestCode);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Reports true only when the permission is currently granted to this app.
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Object onMessage(String id, Object data) {
        // Returns null for every message id.
        return null;
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {

    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {

    }

    private class GroupReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            try
            {
                // If the intent carries no action, the equals call below throws, and the catch at
                // the end absorbs it.
                String action = intent.getAction();

                if(action.equals("lib.broadcastactions.XINXIPAGE_UPDATE_FINISH"))
                {
                    // Passing false here reloads the freshly updated page without queuing another
                    // update check.
                    loadXinxiPage(false);
                }
                else if(action.equals("lib.broadcastactions.XINXIPAGE_LOAD_SCHOOLCHOSEN"))
                {
                    // A new school was chosen, so the page reloads and an update check is queued
                    // for that portal.
                    loadXinxiPage(true);
                    // The organization picked but not yet submitted is committed here, if there is
                    // one. Its name and id, plus the chosen portal id, are copied into the
                    // passport info.
                    OrganizationNode org = PassportManagement.getInstance().getPassportInfo().getCompanyNotSubimt();
                    if(org != null){
                        PassportManagement.getInstance().getPassportInfo().setCompany(org.getName());
                        PassportManagement.getInstance().getPassportInfo().setCompanyId(org.getAid());
                        PassportManagement.getInstance().getPassportInfo().setPortalid(XinxipageManager.getInstance(mContext).getSchoolPortalidChosen());
                        // Clearing the pending value means a repeated school-chosen broadcast will
                        // not submit the same organization again.
                        PassportManagement.getInstance().getPassportInfo().setCompanyNotSubimt(null);
                        PassportInfoManagement pim = new PassportInfoManagement(mContext, new IOnRequestListener() {
                            @Override
                            public void onObtainedData(Object result) {

                            }
                        });
                        // Sends the updated passport info with code 102. The listener above
                        // ignores the result, so success or failure is not reflected on this
                        // screen.
                        pim.doRevisePersonalInfo(PassportManagement.getInstance().getPassportInfo(), 102);
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
    }
}
