/*
 * A collapsible section: a vertical LinearLayout holding a title frame and a child list that
 * starts hidden. The title frame stacks the caller's title view over a CheckBox with an invisible
 * button, so tapping the title toggles the checkbox. onCheckedChanged then either shows the child
 * list and calls OnExpandListener, or removes every item and divider, hides the list and calls
 * OnCloseListener. Items therefore have to be added again on each expand, and item clicks report
 * the item's index among them. The static helpers size an ExpandableListView to the summed height
 * of its rows.
 */
package com.lib.DrCOMWS.View.Widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lib.Tool.Log.LogDebug;

import java.util.ArrayList;
import java.util.List;

public class ExpandableView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private LinearLayout titleView;
    private LinearLayout childFrame;
    private FrameLayout titleFrame;
    private CheckBox titleCheckBox;
    /**
     * Child items in insertion order without the dividers; their indexes are what
     * OnItemClickListener receives.
     */
    private List<View> childViews;
    private OnItemClickListener onItemClickListener;
    private OnExpandListener onExpandListener;
    private OnCloseListener onCloseListener;
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(int location);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * -1 means no divider color; opaque white is also -1 as an int, so setting white leaves
     * dividers uncolored.
     */
    private int dividerColor = -1;
    /**
     * One LayoutParams instance shared by every divider, so setDividerHeight also changes dividers
     * already added once they are laid out again.
     */
    private LayoutParams dividerParams;
    /**
     * Null until setItemHeight; only items added afterwards get it, and they all share the
     * instance.
     */
    private LayoutParams itemParams;

    public ExpandableView(Context context) {
        super(context, null);
        this.context = context;
        load();
    }

    public ExpandableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        load();
    }

    public ExpandableView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        this.context = context;
        load();
    }

    /**
     * Order matters: views are created, then attached, then given layout params (which also
     * creates dividerParams), and only then is the listener set, so the unchecked state set in
     * init fires nothing.
     */
    private void load() {
        init();
        initTitleFrame();
        initChildFrame();
        setLayout();
        setListener();
    }

    private void init() {
        childViews = new ArrayList<View>();
        titleFrame = new FrameLayout(context);

        titleCheckBox = new CheckBox(context);
        //设置checkbox的背景为透明
        LogDebug.v("new titleCheckBox---->", "---->" + titleCheckBox.toString());
        // A zero-color drawable hides the box, leaving the checkbox as a transparent tap target.
        titleCheckBox.setButtonDrawable(new ColorDrawable(0));
        titleCheckBox.setChecked(false);
        titleView = new LinearLayout(context);
        childFrame = new LinearLayout(context);



    }

    private void initTitleFrame() {
        // The checkbox is added first so titleView draws on top of it; touches that the title
        // content does not handle fall through to the checkbox.
        titleFrame.addView(titleCheckBox);
        titleFrame.addView(titleView);
        addView(titleFrame);
    }

    private void initChildFrame() {
        addView(childFrame);
        // Collapsed by default, matching the unchecked checkbox.
        childFrame.setVisibility(View.GONE);
    }

    private void setListener() {
        titleCheckBox.setOnCheckedChangeListener(this);
    }

    private void setLayout() {
        setOrientation(LinearLayout.VERTICAL);
        //父容器属性
        LayoutParams frameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleFrame.setLayoutParams(frameParams);
        //层叠排列window布局属性
        FrameLayout.LayoutParams cBparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        titleCheckBox.setLayoutParams(cBparams);


        //列表项布局属性
        FrameLayout.LayoutParams itemparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        itemparams.gravity = Gravity.CENTER_VERTICAL; // 设置锚点

        //层叠排列window是一个列表项布局属性
        titleView.setLayoutParams(itemparams);
        titleView.setOrientation(LinearLayout.VERTICAL);
        //子视图父容器布局属性
        LayoutParams childFrameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        childFrame.setLayoutParams(childFrameParams);
        childFrame.setOrientation(LinearLayout.VERTICAL);
        getDividerDefaultParams();
    }

    public void setTitleView(View view) {
        titleView.removeAllViews();
        titleView.addView(view);
    }

    /**
     * Each item is preceded by a divider, so childFrame holds divider, item, divider, item, and
     * this view receives the item's clicks.
     */
    public void addChildView(View view) {
        View divider = new View(context);
        divider.setLayoutParams(dividerParams);
        if (dividerColor != -1) {
            divider.setBackgroundColor(dividerColor);
        }
        if (itemParams != null) {
            view.setLayoutParams(itemParams);
        }
        childViews.add(view);
        childFrame.addView(divider);
        childFrame.addView(view);
        view.setOnClickListener(this);
    }

    private void getDividerDefaultParams() {
        // Default divider height is 0, so dividers take no space until setDividerHeight is called.
        dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
    }

    public void setTitleHeight(int value) {
        // Edits the existing params in place without requesting a layout.
        titleFrame.getLayoutParams().height = value;
    }

    public void setItemHeight(int value) {
        itemParams = new LayoutParams(LayoutParams.MATCH_PARENT, value);
    }

    public void setDividerHeight(int value) {
        dividerParams.height = value;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public interface OnExpandListener {
        void onExpand();
    }

    public interface OnCloseListener {
        void onClose();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // Dividers are not in childViews, so they do not shift indexes; e.g. the second item
            // added reports 1.
            onItemClickListener.onItemClick(childViews.indexOf(view));
        }
    }

    /**
     * Triggers onCheckedChanged only if the section is expanded, since CheckBox reports only real
     * changes.
     */
    public void setClose() {
        titleCheckBox.setChecked(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogDebug.v("onCheckedChanged---->", "---->" + Boolean.toString(isChecked));
        LogDebug.v("buttonView---->", "---->" + buttonView.toString());
        if (isChecked) {

            childFrame.setVisibility(View.VISIBLE);
            if (onExpandListener != null) {
                onExpandListener.onExpand();
            }
        } else {
            // Collapsing discards every item and divider, so the list is rebuilt on the next
            // expand; removeAll with itself empties childViews.
            childFrame.removeAllViews();
            childViews.removeAll(childViews);
            childFrame.setVisibility(View.GONE);
            if (onCloseListener != null) {
                onCloseListener.onClose();
            }
        }
    }
    /**
     * 在所有视图加载完成后调用，用来自动适应扩展组件的高度
     *
     * @param listView 父ListView
     * @param adapter  是用扩展组件的Adapter
     */
    public static void setListViewHeightFirst(ExpandableListView listView, BaseExpandableListAdapter adapter, ExpandableView layout) {
        if (adapter == null) {
            return;
        }

        // Sums each group row, measured collapsed and unconstrained with measure(0,0), plus one
        // divider height per row, then the optional layout; e.g. three 50 px groups, 2 px dividers
        // and a 100 px layout give 3*(50+2)+100 = 256.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View listItem = adapter.getGroupView(i, false, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight()+listView.getDividerHeight();
        }

        if (layout != null) {
            layout.measure(0, 0);
            totalHeight += layout.getMeasuredHeight();
        }

        // Writes the total into the list's existing params and reapplies them so the list takes
        // that height.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;

        listView.setLayoutParams(params);
    }
    /**
     * 在所有视图加载完成后调用，用来自动适应扩展组件的高度
     *
     * @param listView 父ListView
     * @param adapter  是用扩展组件的Adapter
     */
    public static void setListViewHeightSecond(ExpandableListView listView, BaseExpandableListAdapter adapter, int group) {
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View listItem = adapter.getGroupView(i, false, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight()+listView.getDividerHeight();
        }

        // Adds the rows of the one given group, each with a divider height; the child views are
        // built with no parent.
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            View listItem = adapter.getChildView(group, i,false, null, null);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight()+listView.getDividerHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;

        listView.setLayoutParams(params);
    }
    /**
     * 在所有视图加载完成后调用，用来自动适应扩展组件的高度
     *
     * @param listView 父ListView
     * @param adapter  是用扩展组件的Adapter
     */
    public static void setListViewHeightThird(ExpandableListView listView, BaseExpandableListAdapter adapter, ExpandableView layout, int group) {
        if (adapter == null) {
            return;
        }

        // Combines both: the group rows, the rows of the given group, and the optional layout.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View listItem = adapter.getGroupView(i, false, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight()+listView.getDividerHeight();
        }

        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            View listItem = adapter.getChildView(group, i,false, null, null);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight()+listView.getDividerHeight();
        }

        if (layout != null) {
            layout.measure(0, 0);
            totalHeight += layout.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;

        listView.setLayoutParams(params);
    }
}
