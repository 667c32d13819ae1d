/*
 * Lists the user's share records and lets them start a new share or open an existing one. onInitUI
 * inflates the body, the three header views and the footer, then wires the views; onInitData shows
 * a loading dialog and asks ShareMasterManagement for the first page. The management answers
 * through the listener callbacks: onObtainedData fills the list, onLoadMore appends a page, and
 * the three failure callbacks close the dialog and end any pending load-more. Paging is hooked up
 * only after a first fetch that returns items, and each further page is requested with lastItemId.
 */
package com.quanovex.duodianbase.Activity.ShareMaster;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.Passport.PassportLoginActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Adapter.ShareMasterAdapter;
import com.quanovex.duodianbase.InterFace.IOnRequestListenerInShareMaster;
import com.quanovex.duodianbase.Tool.ShareMaster.ShareMasterManagement;
import com.quanovex.duodianbase.View.ShareMasterLoadMoreFooterView;
import com.quanovex.duodianbase.obj.ShareDetail;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * <h3>分享大师</h3>
 *      分享功能入口
 */
public class ShareMasterActivity extends BaseActivity implements IOnRequestListenerInShareMaster, AdapterView.OnItemClickListener {

    private ListView mFrameListView;
    private Button mMakeButton;

    private LinearLayout mHeaderView;
    private LinearLayout mHistoryHeaderView;
    private LinearLayout mListNullHeaderView;

    private LoadMoreListViewContainer mLoadMoreContainer;

    private LayoutInflater mInflater;

    private View mBodyView;

    private ShareMasterLoadMoreFooterView mLoadMoreFooterView;

    private ShareMasterManagement mManagement;

    private ShareMasterAdapter mAdapter;

    /**
     * Cursor passed to getShareList for each later page; it stays null until setLastItemId is
     * called, and null is also what the first-page request sends.
     */
    private String lastItemId;

    public void setLastItemId(String lastItemId) {
        this.lastItemId = lastItemId;
    }

    @Override
    public void onInitUI() {
        mInflater = getLayoutInflater();
        // setBodyView runs before findView, so the list and load-more container looked up with
        // findViewById are expected inside this inflated body.
        mBodyView = mInflater.inflate(R.layout.base_share_master_view,null);
        setBodyView(mBodyView);
        findView();
        init();
        setListener();
        super.onInitUI();
    }

    private void findView() {
        // The header layouts are inflated with no parent, and the make button is found inside
        // mHeaderView, not in the activity layout.
        mHeaderView = (LinearLayout) mInflater.inflate(R.layout.base_share_master_header_view, null);
        mHistoryHeaderView = (LinearLayout) mInflater.inflate(R.layout.base_share_master_history_header_view, null);
        mListNullHeaderView = (LinearLayout) mInflater.inflate(R.layout.base_share_master_list_null_view, null);

        mFrameListView = (ListView) findViewById(R.id.act_share_master_lv);
        mMakeButton = (Button) mHeaderView.findViewById(R.id.act_share_master_btn_make);
        mLoadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.act_share_master_load_more_container);

        mLoadMoreFooterView = new ShareMasterLoadMoreFooterView(this);
    }

    private void init() {

        setBodyBgColor(getResources().getColor(R.color.smoke_gray));

        setTitleText(getResources().getString(R.string.share_master_title));

        // Adding these two headers in this order puts them at list positions 0 and 1, which
        // onItemClick subtracts; the empty-state header goes after them when present.
        mFrameListView.addHeaderView(mHeaderView);
        mFrameListView.addHeaderView(mHistoryHeaderView);

        mManagement = new ShareMasterManagement(this,this);
        mAdapter = new ShareMasterAdapter(this,new ArrayList<ShareDetail>());
        mFrameListView.setAdapter(mAdapter);
    }

    @Override
    public void onInitData() {
        super.onInitData();

        // Whichever callback answers the request hides this dialog again.
        ShowLoadingDialog();
        // A null cursor asks for the first page.
        mManagement.getShareList(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.v("ShareMasterActivity","Share---onResume()");
    }

    private void setListener() {
        mMakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareMasterActivity.this,MakingShareActivity.class);
                startActivity(intent);
            }
        });

        SetBackBtnOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFrameListView.setOnItemClickListener(this);
    }

    private void insertViewHaveList() {
        // Drops the empty-state header if an earlier empty result added it, then attaches the
        // footer and load-more handler; this repeats on every non-empty first-page result.
        mFrameListView.removeHeaderView(mListNullHeaderView);
        setLoadMoreListener();
    }

    private void insertViewNoList() {

        // Removing before adding keeps the empty-state header from appearing twice when empty
        // results arrive more than once.
        mFrameListView.removeHeaderView(mListNullHeaderView);
        mFrameListView.addHeaderView(mListNullHeaderView);
    }


    private void setLoadMoreListener() {
        // The same footer view serves as both the load-more view and its UI handler.
        mLoadMoreContainer.setLoadMoreView(mLoadMoreFooterView);
        mLoadMoreContainer.setLoadMoreUIHandler(mLoadMoreFooterView);
        mLoadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                //进行上滑刷新，获取后面的东西
                mManagement.getShareList(lastItemId);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position counts the header views; for example, a tap on the first record arrives as 2
        // and becomes 0 below, while taps on headers become negative and are ignored.
        Log.v("onItemClick",""+position);
        // skip the two list header views
        position = position - 2;

        // An empty data list also blocks taps, which covers the empty-state header that sits at
        // position 2.
        if(position >= 0 && mAdapter.getDataList().size() > 0) {
            Intent intent = new Intent(this,WebviewOptActivity.class);
            intent.putExtra(WebviewOptActivity.KEY_URL,mAdapter.getItem(position).getShareUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onObtainedData(Object obj) {
        HideLoadingDialog();
        // Unchecked cast: the management is expected to pass a List of ShareDetail, possibly null
        // or empty, which loadData handles.
        List<ShareDetail> dataList = (List<ShareDetail>)obj;
        loadData(dataList);
    }

    @Override
    public void onLoadMore(Object obj) {
        HideLoadingDialog();
        List<ShareDetail> dataList = (List<ShareDetail>)obj;
        loadMore(dataList);
    }

    @Override
    public void onAccessTokenInvaild(String message) {
        HideLoadingDialog();
        ToastUtil.makeText(this, message, 1).show();

        // Ends any pending load-more as an empty result that still has more, so the footer can
        // trigger again.
        mLoadMoreContainer.loadMoreFinish(true, true);
        Intent intent = new Intent(this,PassportLoginActivity.class);
        startActivity(intent);
        // Finishing here keeps Back on the login screen from returning to this list.
        finish();
    }

    @Override
    public void onNetWorkFail(String message) {
        HideLoadingDialog();
        // Shows a fixed resource string instead of the message argument.
        ToastUtil.makeText(this, getString(R.string.passport_logout_timeout), 1).show();

        mLoadMoreContainer.loadMoreFinish(true, true);
    }

    @Override
    public void onDataFail(String message) {
        HideLoadingDialog();
        ToastUtil.makeText(this, message, 1).show();

        mLoadMoreContainer.loadMoreFinish(true, true);
    }

    private void loadData(List<ShareDetail> dataList) {
        // A null or empty result is swapped for a new empty list, so the adapter never receives
        // null.
        if (dataList == null || dataList.size() <= 0) {
            dataList = new ArrayList<ShareDetail>();
            insertViewNoList();
        } else {
            insertViewHaveList();
        }

        mAdapter.setDataList(dataList);
        mAdapter.notifyDataSetChanged();
    }

    private void loadMore(List<ShareDetail> dataList) {
        boolean emptyResult = true;
        boolean hasMore = false;

        if (dataList != null && dataList.size() > 0) {
            // New items are appended into the adapter's own list, and the same list is handed back
            // to setDataList.
            List<ShareDetail> loadDataList = mAdapter.getDataList();
            loadDataList.addAll(dataList);
            mAdapter.setDataList(loadDataList);
            // a full page of 10 items means more may follow
            if(dataList.size() >= 10) {
                hasMore = true;
            }
            mAdapter.notifyDataSetChanged();
            emptyResult = false;
        }

        // Worked cases: 10 items give emptyResult false and hasMore true, 4 items give false and
        // false, and null gives true and false.
        mLoadMoreContainer.loadMoreFinish(emptyResult, hasMore);
    }
}
