/*
 * Supplies a list view with one row per OrganizationNode, and each row shows only that node's
 * name.
 */
package com.quanovex.duodianbase.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.obj.OrganizationNode;

import java.util.List;

public class SearchOrganizationAdapter extends BaseAdapter{
	private Context mContext;
	private List<OrganizationNode> mDataList;
	private LayoutInflater mInflater;

	public SearchOrganizationAdapter(Context context, List<OrganizationNode> list) {
		mContext = context;
		mDataList = list;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Only the list reference is replaced. The list view shows the new data after the caller calls
	 * notifyDataSetChanged.
	 */
	public void setDataList(List<OrganizationNode> list) {
	    this.mDataList = list;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public OrganizationNode getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell entries apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		// A new row is inflated on each call, and the recycled view passed in is not reused.
		view = mInflater.inflate(R.layout.base_list_item_organization_search, null, false);
		((TextView)view.findViewById(R.id.list_item_organization_search_tv_name)).setText(getItem(position).getName());
		return view;
	}
}
