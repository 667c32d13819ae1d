/*
 * Shows the user's point history in a RecyclerView with two tabs, all points and points used, and
 * pages through it with a date cursor. Each request goes through getDetailList. Its callback
 * appends the page to mList, moves the cursor listLastUpdate to the last item's create date and
 * calls onReflashUI, which appends a load-more row when the page is full. Tapping that row asks
 * for the next page of the active tab. Switching tabs or retrying after a failure first clears
 * mList and resets the cursor to "0".
 */
package com.quanovex.duodianbase.Activity.Credit;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Adapter.CreditDetailAdapter;
import com.quanovex.duodianbase.InterFace.CreditDetailOnItemclickListener;
import com.quanovex.duodianbase.InterFace.CreditRequestListener;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.obj.CreditDetailItem;
import com.quanovex.duodianbase.obj.CreditDetailResult;
import com.lib.Tool.Log.LogDebug;

import java.util.ArrayList;
import java.util.List;

public class CreditDetailActivity extends BaseActivity{

    TextView tvAllDetail;
    TextView tvUseDetail;
    /**
     * The clickable flags of these two layouts record the active tab: the selected one is set
     * non-clickable, so layoutCreditAllDetail.isClickable() tells the other methods which credit
     * type to request.
     */
    RelativeLayout layoutCreditAllDetail;
    RelativeLayout layoutCreditUseDetail;
    RelativeLayout layoutNoNet;
    private static String CREDIT_TYPE_ALL = "0";//全部积分
    private static String CREDIT_TYPE_USE = "1";//积分使用
    private static String CREDIT_TYPE_ADD = "2";//积分获取
    private RecyclerView mRecyclerView;
    private CreditDetailAdapter mAdapter;
    private CreditDetailAdapter mUseAdapter;
    private List<CreditDetailItem> mList = new ArrayList<CreditDetailItem>();
    /**
     * True from a tap on the load-more row until the next result arrives; while it is true,
     * further taps send no request.
     */
    private boolean isLoading = false;
    private ImageView ivLoading;
    private AnimationDrawable anim;
    private TextView tvTips;
    private CreditDetailResult creditDetailResult;
    private String listLastUpdate = "0";//每次请求时设置为上一次请求返回的最后一条
    private int maxItemValue;//获取到详情的最大值数量
    private int maxMoreItemValue = 20;//每次请求更多的最大值

    private List<CreditDetailItem> mUseList = new ArrayList<CreditDetailItem>();

    /**
     * 无网络
     */

    void onClickNoNet(){
        layoutNoNet.setVisibility(View.GONE);
        mList.clear();
        listLastUpdate = "0";

        // A non-clickable all layout means the all tab is active, so the retry reloads that tab;
        // otherwise it reloads the used tab.
        if(!layoutCreditAllDetail.isClickable()){
            getDetailList(false, CREDIT_TYPE_ALL);
        }else{
            getDetailList(false, CREDIT_TYPE_USE);
        }
    }

    /**
     * 全部明细
     */
    void onClickAllDetail(){
        tvAllDetail.setTextColor(Color.parseColor("#f38e34"));
        tvUseDetail.setTextColor(Color.parseColor("#4c4c4c"));
        layoutCreditAllDetail.setClickable(false);
        layoutCreditUseDetail.setClickable(true);
        mList.clear();
        listLastUpdate = "0";
        getDetailList(false, CREDIT_TYPE_ALL);
        // Notifying right after the clear empties the list on screen while the request for the
        // first page runs.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 有效明细
     */
    void onClickUseDetail(){
        tvAllDetail.setTextColor(Color.parseColor("#4c4c4c"));
        tvUseDetail.setTextColor(Color.parseColor("#f38e34"));
        layoutCreditUseDetail.setClickable(false);
        layoutCreditAllDetail.setClickable(true);
        mList.clear();
        listLastUpdate = "0";
        getDetailList(false, CREDIT_TYPE_USE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setToContentViewId(R.layout.base_activity_credit_detail);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onInitUI() {
        setTitleText(getResources().getString(R.string.credit_detail));

        layoutCreditAllDetail.setClickable(false);
        layoutNoNet.setVisibility(View.GONE);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mList is handed to the adapter, and later code changes mList in place before calling
        // notifyDataSetChanged. The listener acts only when btnFlag is set, which marks the
        // load-more row. It keeps that row's image and text so the result callback can reset them.
        mAdapter = new CreditDetailAdapter(this, mList,new CreditDetailOnItemclickListener(){
            @Override
            public void onItemClick(View v, int position, boolean btnFlag, ImageView mloadingImage, TextView mloadingTips) {
                if(btnFlag){
                    ivLoading=mloadingImage;
                    tvTips=mloadingTips;
                    anim = (AnimationDrawable)  mloadingImage.getBackground();
                    if (!isLoading) {
                        isLoading = true;
                        ivLoading.setVisibility(View.VISIBLE);
                        anim.start();
                        tvTips.setText(R.string.credit_loading);
                        // If the all layout is clickable, the used tab is active and its type is
                        // sent; the request continues from the cursor listLastUpdate.
                        getDetailList(true, layoutCreditAllDetail.isClickable() ? CREDIT_TYPE_USE : CREDIT_TYPE_ALL);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onInitData() {
        getDetailList(false, CREDIT_TYPE_ALL);
    }

    @Override
    public void onReflashUI() {
        mAdapter.notifyDataSetChanged();
        // A page of 20 or more items, the same as maxMoreItemValue, gets a placeholder item
        // flagged as an extra view, which the adapter shows as the load-more row. A shorter page
        // ends the list without one.
        if(creditDetailResult!=null
                && creditDetailResult.getPointsList()!=null
                && creditDetailResult.getPointsList().size()>=20){
            CreditDetailItem srcItem = new CreditDetailItem();
            srcItem.setIsExtraView(true);
            mAdapter.addItem(srcItem);
        }
    }

    /**
     * 获取积分明细列表数据。
     * @param btnFlag 是否由列表末尾的加载更多项触发
     * @param creditType 类型不同，数据项变化
     */
    private void getDetailList(final boolean btnFlag, String creditType){
        ShowLoadingDialog();
        CreditManagement.getInstance().GetCreditDetail(listLastUpdate, creditType, new CreditRequestListener() {
            @Override
            public void onObtainedData(Object obj) {
                creditDetailResult = (CreditDetailResult)obj;
                // Only a load-more tap sets isLoading, so only then have ivLoading, anim and
                // tvTips been assigned and need resetting.
                if (isLoading) {
                    isLoading = false;
                    ivLoading.setVisibility(View.GONE);
                    anim.stop();
                    tvTips.setText(R.string.credit_more);
                }

                // Code "0" is success; any other code shows the server message and leaves mList
                // unchanged.
                if(creditDetailResult.getResultMsg().getCode().equals("0")){
                    // Running total of received items, e.g. 20 after a first page of 20 and 35
                    // after a second page of 15.
                    maxItemValue = maxItemValue + creditDetailResult.getPointsList().size();

                    if(btnFlag){
                        // A load-more request came from the trailing placeholder row, so that row
                        // is dropped before the new page is appended; onReflashUI adds a fresh one
                        // if the page is full again.
                        mList.remove(mList.size()-1);
                    }
                    LogDebug.i("zhr","获取积分长度："+creditDetailResult.getPointsList().size());
                    mList.addAll(creditDetailResult.getPointsList());
                    if(mList.size()>0){
                        // The last item's create date becomes the cursor for the next request;
                        // with an empty list the cursor keeps its previous value.
                        listLastUpdate = mList.get(mList.size()-1).getCreateDate();
                    }
                    HideLoadingDialog();
                }else{
                    Toast.makeText(CreditDetailActivity.this, creditDetailResult.getResultMsg().getMsg(), Toast.LENGTH_SHORT).show();
                    HideLoadingDialog();
                }

                //去有网页面
                mRecyclerView.setVisibility(View.VISIBLE);
                layoutNoNet.setVisibility(View.GONE);
                onReflashUI();
            }

            @Override
            public void onError(Throwable mThrowable) {
                //无网页面
                mRecyclerView.setVisibility(View.GONE);
                layoutNoNet.setVisibility(View.VISIBLE);
                mList.clear();
                // mList is emptied but listLastUpdate is kept here. A retry from the no-network view
                // resets it to "0".
                maxItemValue = maxMoreItemValue;
                HideLoadingDialog();
                LogDebug.i("zhr","积分详细网络请求失败："+mThrowable.toString());
            }
        });
    }

}
