/*
 * Lists stored network diagnosis records. onInitUI inflates the layout into the base body and
 * binds a DiagnoseRecordAdapter to mList. onInitData then fills mList from
 * NetworkDiagnoseManagement and gives the adapter a callback that reloads the records. onInitData
 * needs mAdapter, so it depends on onInitUI having run first.
 */
package com.lib.DrCOMWS.Activity.Security;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Adapter.DiagnoseRecordAdapter;
import com.lib.DrCOMWS.Interface.AttentionClickListener;
import com.lib.DrCOMWS.Tool.Security.NetworkDiagnoseManagement;
import com.lib.DrCOMWS.obj.LogPath;

import java.util.ArrayList;
import java.util.List;

public class NetworkDiagnoseLogsActivity extends BaseActivity{
	private ListView listView;
	private DiagnoseRecordAdapter mAdapter;
	private LayoutInflater mInflater;
	/**
	 * The adapter holds this same list instance, so it is changed in place with clear and addAll
	 * rather than replaced; replacing it would leave the adapter showing the old data.
	 */
	private List<LogPath> mList=new ArrayList<LogPath>();

	private NetworkDiagnoseManagement networkDiagnoseManagement;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onInitUI() {
		super.onInitUI();
		mInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.activity_network_diagnose_logs,mLayout_body);
		setTitleText(getString(R.string.diagnose_logs));

		//初始化适配器和ListView
		mAdapter=new DiagnoseRecordAdapter(mContext, mList);
		listView = (ListView) findViewById(R.id.listview_diagnoselogs);
		listView.setAdapter(mAdapter);
	}

	@Override
	public void onInitData() {
		super.onInitData();
		networkDiagnoseManagement=new NetworkDiagnoseManagement(mContext);
		mList.addAll(networkDiagnoseManagement.findAllLogPath());

		mAdapter.setAttentionClickListener(new AttentionClickListener() {
			@Override
			public void callBack() {
				//重新加载诊断记录并刷新列表
				mList.clear();
				mList.addAll(networkDiagnoseManagement.findAllLogPath());
				mAdapter.notifyDataSetChanged();
			}
		});
		mAdapter.notifyDataSetChanged();
	}
}
