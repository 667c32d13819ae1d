/*
 * Shows the caller's list directly: getCount and getItem read it live, and getView reuses a
 * recycled row when one is offered and sets only its name text.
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

/**
 * 最近选择过的组织，每行显示一个组织名称
 */
public class OrganizationHistoryAdapter extends BaseAdapter {
	private List<OrganizationNode> mDataList;
	private LayoutInflater mInflater;

	public OrganizationHistoryAdapter(Context context, List<OrganizationNode> list) {
		// Keeps the caller's list, not a copy; changes to it need notifyDataSetChanged to appear.
		mDataList = list;
		mInflater = LayoutInflater.from(context);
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		if (view == null) {
			// attachToRoot is false because the ListView adds the row itself; the parent only
			// supplies layout params.
			view = mInflater.inflate(R.layout.base_list_item_organization_history, viewgroup, false);
		}
		((TextView) view.findViewById(R.id.list_item_organization_history_tv_name)).setText(getItem(position).getName());
		return view;
	}
}
