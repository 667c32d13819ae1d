/*
 * Gives the ViewPager the very View objects held in the list instead of inflating new pages. Each
 * page object is its own View, which is why isViewFromObject compares by identity.
 */
package com.lib.DrCOMWS.View.Controls.LoginKinds;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 以一组已建好的 View 作为 ViewPager 各页。列表由调用者持有并在原处修改，
 * notifyDataSetChanged 后全部页重新生成。
 */
public class SelectionPageAdapter extends PagerAdapter {

    private List<View> mViewList;

    public SelectionPageAdapter(List<View> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        // A View can have only one parent, so a view still attached elsewhere is detached before
        // it is added.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed page stays in the list, so it can be added again when the pager next
        // instantiates that position.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
