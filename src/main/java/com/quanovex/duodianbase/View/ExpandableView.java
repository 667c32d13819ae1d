/*
 * An accordion-style view: a title row whose invisible checkbox toggles a vertical list of child
 * views below it. Every constructor runs load, which creates the views, stacks the checkbox and
 * title container in a frame, adds the hidden child frame, applies layout params and wires the
 * checkbox listener. That order matters because setLayout needs the views to exist and be
 * attached. Checking shows the children and calls the expand listener, while unchecking removes
 * every child and calls the close listener, so children must be added again after each expand.
 * Static helpers set an ExpandableListView's height to the sum of its measured rows for nested
 * use.
 */
package com.quanovex.duodianbase.View;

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

public class ExpandableView extends LinearLayout implements View.OnClickListener,
CompoundButton.OnCheckedChangeListener{
	private OnExpandListener onExpandListener;
	private OnCloseListener onCloseListener;
	private OnItemClickListener onItemClickListener;
	
	/**
	 * Fills the title frame beneath titleView, so taps on title content that is not clickable fall
	 * through and toggle it.
	 */
	private CheckBox titleCheckBox;
	private LinearLayout titleView;
	
	
	private LinearLayout childFrame;
	/**
	 * Holds only the non-divider children, in order; its index gives the position passed to
	 * onItemClick.
	 */
	private List<View> childViews;
	private LayoutParams dividerParams;
	private LayoutParams itemParams;
	private FrameLayout titleFrame;
	
	private Context context;
	
	/**
	 * -1 means no color was set, so dividers get no background; opaque white (0xFFFFFFFF) equals
	 * -1 and is therefore treated as unset too.
	 */
	private int dividerColor=-1;

	public ExpandableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		load();
	}
	public ExpandableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		load();
	}
	public ExpandableView(Context context) {
		super(context);
		this.context = context;
		load();
	}
	
	/**
	 * Order matters: the views must exist before they are attached, and attached before setLayout
	 * gives them params.
	 */
	private void load(){
		init();
		initTitleFrame();
		initChildFrame();
		setLayout();
		setListener();
	}
	
	private void init(){
		childViews = new ArrayList<View>();
		titleFrame = new FrameLayout(context);
		titleCheckBox = new CheckBox(context);
		LogDebug.v("new titleCheckBox---->", "---->"+titleCheckBox.toString());
		// The transparent button drawable hides the check glyph, leaving only the touch area.
		titleCheckBox.setButtonDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		titleCheckBox.setChecked(false);
		titleView = new LinearLayout(context);
		childFrame = new LinearLayout(context);	
	}
	
	private void initTitleFrame(){
		titleFrame.addView(titleCheckBox);
		titleFrame.addView(titleView);
		addView(titleFrame);
	}
	
	private void initChildFrame(){		
		addView(childFrame);
		// Starts collapsed, matching the unchecked checkbox.
		childFrame.setVisibility(View.GONE);
	}
	
	private void setListener(){
		titleCheckBox.setOnCheckedChangeListener(this);
	}
	
	private void setLayout(){
		setOrientation(LinearLayout.VERTICAL);
		LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleFrame.setLayoutParams(layoutParams2);
		
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		titleCheckBox.setLayoutParams(frameLayoutParams);
		
		FrameLayout.LayoutParams frameLayoutParams2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		frameLayoutParams2.gravity = Gravity.CENTER_VERTICAL;
		titleView.setLayoutParams(frameLayoutParams2);		
		titleView.setOrientation(LinearLayout.VERTICAL);
		
		LayoutParams childFrameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		childFrame.setLayoutParams(childFrameParams);	
		childFrame.setOrientation(LinearLayout.VERTICAL);
		
		// Divider height starts at 0, so dividers stay invisible until setDividerHeight is called.
		getDividerDefaultParams();
	}
	
	/**
	 * Replaces any earlier title content; the given view becomes the inner container's only child.
	 */
	public void setTitleView(View titleView){
		this.titleView.removeAllViews();
		this.titleView.addView(titleView);
	}
	
	/**
	 * Each child is preceded by a divider, so childFrame holds divider, child, divider, child and
	 * so on. The child takes the itemParams current at the time of adding.
	 */
	public void addChildView(View childView){
		View divide = new View(context);
		divide.setLayoutParams(dividerParams);
		if (dividerColor != -1) {
			divide.setBackgroundColor(dividerColor);
		}
		if (itemParams != null) {
			childView.setLayoutParams(itemParams);
		}				
		childViews.add(childView);
		childFrame.addView(divide);
		childFrame.addView(childView);
		childView.setOnClickListener(this);
	}
	
	private void getDividerDefaultParams(){
		dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
	}
	
	public void setTitleHeight(int height){
		// Only changes the existing params object; the new height takes effect at the next layout
		// pass.
		titleFrame.getLayoutParams().height = height;
	}
	
	public void setItemHeight(int height){
		// Only affects children added after this call.
		itemParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);	
	}
	
	public void setDividerHeight(int height){
		// All dividers share this one params object, so existing dividers change as well, once
		// they are laid out again.
		dividerParams.height = height;
	}
	
	public void setDividerColor(int color){
		// Only applies to dividers added after this call.
		dividerColor = color;
	}
	public void setOnExpandListener(OnExpandListener onExpandListener){
		this.onExpandListener = onExpandListener;
	}
	public void setOnCloseListener(OnCloseListener onCloseListener) {
		this.onCloseListener = onCloseListener;
	}
	public void setOnItemClickListener(
			OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	@Override
	public void onClick(View v) {
		if(onItemClickListener!=null){
			// The position ignores dividers; a view that is not in childViews gives -1.
			onItemClickListener.onItemClick(childViews.indexOf(v));
		}
		
	}
	/**
	 * 设置这个组件为关闭
	 */
	public void setClose(){
		// If the view is expanded, this fires onCheckedChanged, which clears the children and
		// calls the close listener; if it is already unchecked, nothing happens.
		titleCheckBox.setChecked(false);
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		LogDebug.v("onCheckedChanged---->", "---->"+Boolean.toString(isChecked));
		LogDebug.v("buttonView---->", "---->"+buttonView.toString());
		if (isChecked) {
			childFrame.setVisibility(View.VISIBLE);
			if (onExpandListener != null) {
				onExpandListener.onExpand();
			}
		}else {
			// Collapsing discards every child view and the index list, so callers must add
			// children again after the next expand.
			childFrame.removeAllViews();
			childViews.removeAll(childViews);
			childFrame.setVisibility(View.GONE);
			if (onCloseListener != null) {
				onCloseListener.onClose();
			}
		}
		
	}
	public interface OnItemClickListener{
		public void onItemClick(int position);
	}
	public interface OnExpandListener{
		public void onExpand();
	}
	public interface OnCloseListener{
		public void onClose();
	}
	
	//ExpandableUtils
    /**
     * 动态设置ExpandListView高度(用于外部嵌套层次第一级)
     * @param listView
     * @param adapter  
     * @param topset 
     */
    public static void setListViewHeightFirst(ExpandableListView listView,
    		BaseExpandableListAdapter adapter, ExpandableView topset) {  
        if(adapter == null){  
            return;  
        }
        int totalHeight = 0;  
        for (int i = 0; i < adapter.getGroupCount(); i++) {  
            // Only collapsed group rows are measured, each with one divider height added;
            // measure(0, 0) is an UNSPECIFIED spec, so rows report their natural height. For
            // example, 3 rows of 100 px with a 2 px divider sum to 306.
            View listItem = adapter.getGroupView(i, false, null, listView);  
            listItem.measure(0, 0);  
            totalHeight += listItem.getMeasuredHeight()+listView.getDividerHeight();  
        }
        // An optional header view adds its own measured height to the total.
        if (topset!=null) {
			topset.measure(0, 0);
			totalHeight += topset.getMeasuredHeight();
		}
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        // Overwrites the list's height with the sum; the list must already have layout params.
        params.height = totalHeight;  
        listView.setLayoutParams(params);  
    }  
	/*************************************************************************
	 * 动态设置ExpandListView高度(用于外部嵌套层次第二级)
	 * */
	static public void setListViewHeightSecond(ExpandableListView expanlistView, BaseExpandableListAdapter adapter,int position) {
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			View listItem = adapter.getGroupView(i, false, null, expanlistView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight() + expanlistView.getDividerHeight();
		}
		// Also adds every child of the group at position as if it were expanded. For example, 2
		// groups of 100 and 3 children of 50 with no divider give 350.
		for (int j = 0; j < adapter.getChildrenCount(position); j++) {
			View listItem = adapter.getChildView(position, j, false, null, null);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight() + expanlistView.getDividerHeight();
		}

		ViewGroup.LayoutParams params = expanlistView.getLayoutParams();
		params.height = totalHeight;
		expanlistView.setLayoutParams(params);
	}
	
	/**
	 * Same sum as setListViewHeightSecond, plus topset's measured height when topset is not null.
	 */
	static public void setListViewHeightThird(ExpandableListView expanlistView, BaseExpandableListAdapter adapter,ExpandableView topset, int position) {
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			View listItem = adapter.getGroupView(i, false, null, expanlistView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight() + expanlistView.getDividerHeight();
		}
		for (int j = 0; j < adapter.getChildrenCount(position); j++) {
			View listItem = adapter.getChildView(position, j, false, null, null);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight() + expanlistView.getDividerHeight();
		}

		if (topset!=null) {
			topset.measure(0, 0);
			totalHeight += topset.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = expanlistView.getLayoutParams();
		params.height = totalHeight;
		expanlistView.setLayoutParams(params);
	}
}
