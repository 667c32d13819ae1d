/*
 * Lets the user search organizations by keyword and pick one from the results. A search from the
 * keyboard action or the search icon goes to SelcetOrganizationManagement, and the list it returns
 * through onObtainedData(Object) fills a SearchOrganizationAdapter. Tapping a result stores it on
 * the passport info and in the selection history, then fetches that organization's portal info
 * through OrganizationPortalManagement. Whether that fetch succeeds or fails, both this screen and
 * the activity in SelectOrganizationActivity.instance are finished. A loading dialog is shown
 * before each request and hidden in the search and portal callbacks.
 */
package com.quanovex.duodianbase.Activity.Passport;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.LoadingU.LoadingAnimDialog;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Adapter.SearchOrganizationAdapter;
import com.quanovex.duodianbase.InterFace.IOnRequestListenerInSelectOrganization;
import com.quanovex.duodianbase.InterFace.IOnRequestListenerWithBaseError;
import com.quanovex.duodianbase.Tool.Passport.OrganizationPortalManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.Tool.Passport.SelcetOrganizationManagement;
import com.quanovex.duodianbase.obj.OrganizationInfo;
import com.quanovex.duodianbase.obj.OrganizationNode;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

public class SearchOrganizationActivity extends AppCompatActivity implements OnClickListener ,IOnRequestListenerInSelectOrganization,AdapterView.OnItemClickListener
{
    private EditText mEditText;//输入框
    private View mSearchButton;//搜索按键
    private View mClearButton;//X按键
    private ListView mOrganizationListView;//搜索结果展示框
    private LinearLayout mResultFrameView;//搜索结果Fram
    private SearchOrganizationAdapter mAdapter;//选择单位Adapter
    private SelcetOrganizationManagement mManagement;//选择公司 管理
    private Toolbar mToolbar;
    private LoadingAnimDialog mPngAnimDialog;//动画dialog对象
    /**
     * Static, so one monitor is shared by all instances of this activity; only ShowLoadingDialog
     * synchronizes on it.
     */
    private static byte[] mLockLoading = new byte[0];//loading锁
    /**
     * Reassigned on each result tap; the anonymous listener reads this field to call
     * saveToPassport.
     */
    private OrganizationPortalManagement mPortalManagement;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The fallback theme has to be set before super.onCreate, and the title feature must be
        // requested before setContentView; API levels below 22 get the light no-title theme.
        setActivityTheme();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_search_organization_view);
        // setToorbar and setListener use the views that findView looks up, so it runs first.
        findView();
        init();
        setToorbar();
        setListener();

    }

    private void setActivityTheme() {
        if (Build.VERSION.SDK_INT < 22) {
            setTheme(R.style.BaseAppTheme_Light_NoTitleBar);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void findView()
    {
        mToolbar =(Toolbar) findViewById(R.id.act_search_organization_toolbar);
        mSearchButton = findViewById(R.id.act_search_organization_iv_search);
        mClearButton = findViewById(R.id.act_search_organization_iv_clear);
        mEditText = (EditText) findViewById(R.id.act_search_organization_edt_text);
        mResultFrameView = (LinearLayout) findViewById(R.id.act_search_organization_llyt_result);
        mOrganizationListView = (ListView) findViewById(R.id.act_search_organization_lv_result);
    }

    /**
     * 事件监听
     */
    private void setListener()
    {
        mSearchButton.setOnClickListener(this);
        mClearButton.setOnClickListener(this);
        mOrganizationListView.setOnItemClickListener(this);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the keyboard's search action; other actions return false so their
                // default handling still runs.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    getTextAndSearch();
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * 初始化
     */
    private void init()
    {
        mManagement = new SelcetOrganizationManagement(this, this);
    }

    private void setToorbar()
    {
        if (Build.VERSION.SDK_INT < 22) {
            mToolbar.setBackgroundResource(R.color.title_bg);
        }
    }

    /**
     * 获取文本并搜索
     */
    private void getTextAndSearch()
    {
        String key = mEditText.getText().toString();
        // Blank or whitespace-only input does nothing; otherwise the untrimmed text is sent, so "
        // bank " is searched as typed.
        if(key != null && !key.trim().equals(""))
        {
            ShowLoadingDialog();
            mManagement.searchOrganization(key);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // mAdapter is set by loadData together with the list's adapter, so the clicked position
        // indexes the latest non-empty result.
        OrganizationNode node = mAdapter.getItem(position);
        finishSelect(node);
    }
    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.act_search_organization_iv_search:
                getTextAndSearch();
                break;
            case R.id.act_search_organization_iv_clear:
                // The X icon closes the screen without selecting anything.
                cancelChoose();
                break;

            default:
                break;
        }
    }
    private void cancelChoose()
    {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back is consumed and routed through cancelChoose, so it closes through the
            // overridden finish without the default transition.
            cancelChoose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onObtainedData(Object obj)
    {
        HideLoadingDialog();
        // The search result arrives as Object and is cast to the node list; a null or empty list
        // leads to the no-data toast in loadData.
        List<OrganizationNode> list = (List<OrganizationNode>) obj;
        loadData(list);

    }

    private void loadData(List<OrganizationNode> list)
    {
        if (list != null && list.size() > 0)
        {
            // A new adapter is built for every non-empty result; an empty result keeps the
            // previous list on screen and only shows a toast.
            mAdapter = new SearchOrganizationAdapter(this, list);
            mOrganizationListView.setAdapter(mAdapter);
        } else
        {
            ToastUtil.makeText(this, getResources().getString(R.string.search_organization_no_data),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 结束选择
     *
     * @param node
     */
    private void finishSelect(OrganizationNode node)
    {
        //点击之后 保存到单位纪录
        PassportManagement.getInstance().getPassportInfo().setCompanyNotSubimt(node);
        // The node is stored on the passport info and added to history before the portal request,
        // so both hold even if that request fails.
        mManagement.saveToSelectHistory(node);
        getOrganizationPortalInfo(node);

    }

    public void getOrganizationPortalInfo(OrganizationNode node)
    {
        ShowLoadingDialog();
        // All three outcomes hide the dialog and end selection; only success first saves the
        // OrganizationInfo to the passport.
        mPortalManagement = new OrganizationPortalManagement(this, new IOnRequestListenerWithBaseError() {

            @Override
            public void onNetWorkFail(String msg) {
                HideLoadingDialog();
                finishSelectOrganization();
            }

            @Override
            public void onDataFail(String msg) {
                HideLoadingDialog();
                finishSelectOrganization();
            }

            @Override
            public void onObtainedData(Object obj) {
                HideLoadingDialog();
                OrganizationInfo organizationInfo = (OrganizationInfo) obj;
                mPortalManagement.saveToPassport(organizationInfo);
                finishSelectOrganization();
            }

        });
        // The portal request is keyed by the node's aid.
        mPortalManagement.getOrganizationInfo(node.getAid());
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so both transition animations become anim_none; cancelChoose,
        // the back key and finishSelectOrganization all close through this override.
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
    }

    private void finishSelectOrganization()
    {
        // Also finishes the organization-selection screen behind this one, so both leave the back
        // stack together.
        SelectOrganizationActivity.instance.finish();
        finish();
    }
    @Override
    public void onObtainedData(List<OrganizationNode> list, TreeNode node) {

    }
    public void ShowLoadingDialog() {
        synchronized (mLockLoading) {
            // The dialog is created lazily, square at the dialog_loading dimension, ignoring
            // outside touches but cancelable with back, and is reused until HideLoadingDialog
            // clears it.
            int length = (int) getResources().getDimension(
                    R.dimen.dialog_loading);
            if (mPngAnimDialog == null) {
                mPngAnimDialog = new LoadingAnimDialog(this, R.style.GifDialog,
                        R.drawable.loading, length, length);
                mPngAnimDialog.setCanceledOnTouchOutside(false);
                mPngAnimDialog.setCancelable(true);
            }
            mPngAnimDialog.show();
        }
    }

    /**
     * 销毁loading
     */
    public void HideLoadingDialog() {
        // Dismisses and drops the dialog so the next ShowLoadingDialog builds a fresh one; does
        // nothing when no dialog exists.
        if (mPngAnimDialog != null) {
            mPngAnimDialog.dismiss();
            mPngAnimDialog = null;
        }
    }
    @Override
    public void onNetWorkFail(String msg) {
        HideLoadingDialog();
        // Shows a fixed timeout string instead of msg, whereas onDataFail shows msg as given.
        ToastUtil.makeText(this, getString(R.string.passport_logout_timeout), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDataFail(String msg) {
        HideLoadingDialog();
        ToastUtil.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
