/*
 * Builds and drives a paged picker of service kinds inside a given layout: a ViewPager added to
 * the viewpager frame, one ServiceKindsChildView of up to four tiles per page, and a
 * PageControlView of dots that follows the current page. The view starts empty, and refreshUI
 * fills it. Each call rebuilds every page from the new list, opens on the page that holds a
 * selected item and hides the whole layout when the list is empty. mViewList is shared with
 * SelectionPageAdapter, so changes to it only reach the pager after notifyDataSetChanged.
 */
package com.lib.DrCOMWS.View.Controls.LoginKinds;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.quadafen.DuoDian.R;
import com.lib.drcomws.dial.Obj.ServiceKindInfo;

import java.util.ArrayList;
import java.util.List;

public class ServiceKindsManagement {
    private Context mContext;
    private LinearLayout mLayout;
    private FrameLayout viewPageContainer;
    private ViewPager mViewPager;
    private ServiceKindsOnSelectedListener mListener;
    private SelectionPageAdapter mSelectionPageAdapter;
    private List<ServiceKindInfo> mList = new ArrayList<ServiceKindInfo>();
    private List<View> mViewList = new ArrayList<View>();
    private PageControlView pageControlView;
    private int selectedViewPage = 0;
    public ServiceKindsManagement(Context context, LinearLayout layout, ServiceKindsOnSelectedListener listener) {
        mContext = context;
        mLayout = layout;
        viewPageContainer = (FrameLayout)mLayout.findViewById(R.id.viewpager);
        pageControlView = (PageControlView)mLayout.findViewById(R.id.more_pageControl);

        mListener = listener;
        mViewPager = new ViewPager(mContext);
        viewPageContainer.addView(mViewPager);
        mSelectionPageAdapter = new SelectionPageAdapter(mViewList);
        mViewPager.setAdapter(mSelectionPageAdapter);

        // Returning true consumes touches that reach the layout itself, so they are not passed on
        // to its parent views.
        mLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the indicator dots in step with swipes.
                pageControlView.generatePageControl(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 刷新界面
     * @param list
     */
    public void refreshUI(List<ServiceKindInfo> list){
        mViewList.clear();

        selectedViewPage = 0;
        mList.clear();
        mViewPager.removeAllViews();
        // The items are copied into mList, so later changes to the caller's list do not alter the
        // pages built here.
        mList.addAll(list);
        if(mList.size() > 0){
            //显示
            mLayout.setVisibility(View.VISIBLE);
        }else{
            //隐藏
            mLayout.setVisibility(View.GONE);
            return;
        }

        // 计算页数
        int itemNum = 0;
        int pageNum = 0;
        itemNum = mList.size();
        int page = 4;//一页显示的图标个数
        pageNum = 0;
        // Counts pages of four by repeated subtraction, which is a ceiling division. For 10 items
        // the count runs 10, 6, 2, -2, giving 3 pages; 8 items give 2 pages.
        while (itemNum > 0) {
            itemNum = itemNum - page;
            pageNum++;
        }

        // 依次填充每页数据
        int mIndex = 0;
        int mAPPNum = 0;
        for (int i = 0; i < pageNum; i++) {
            List<ServiceKindInfo> appCommends = new ArrayList<ServiceKindInfo>();
            // Each page except the last takes the next four items, and the last page takes
            // everything left. For 10 items the pages cover indexes 0 to 3, 4 to 7 and 8 to 9.
            if (i < pageNum - 1) {
                mAPPNum = page + mIndex;
            } else if (i == pageNum - 1) {
                mAPPNum = mList.size();
            }

            for (int j = mIndex; j < mAPPNum; j++) {
                // If several items are selected, the last one wins, because later pages overwrite
                // selectedViewPage.
                if(mList.get(j).isSelected()){
                    selectedViewPage = i;
                }
                appCommends.add(mList.get(j));
            }
            mIndex = mAPPNum;
            ServiceKindsChildView pageview = new ServiceKindsChildView(mContext, appCommends, mListener);
            mViewList.add(pageview);
        }
        mSelectionPageAdapter.notifyDataSetChanged();
        // Setting the adapter again makes the pager drop its old pages and build the new ones. It
        // resets the position, which is why setCurrentItem comes after it.
        mViewPager.setAdapter(mSelectionPageAdapter);
        mViewPager.setCurrentItem(selectedViewPage);
        // The indicator is sized to the page count and marks the same page the pager opened on.
        pageControlView.setCount(mViewList.size());
        pageControlView.generatePageControl(selectedViewPage);
        if(mViewList.size() <= 1){
            //只有一页的时候
            pageControlView.setVisibility(View.GONE);
        }else{
            pageControlView.setVisibility(View.VISIBLE);
        }
    }
}
