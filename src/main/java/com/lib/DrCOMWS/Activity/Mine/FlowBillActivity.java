/*
 * Shows a flow bill: the username, the current time as the offline time, total online time and
 * flow from the global online info, and the portal name. onInitUI inflates the layout into the
 * body container and finds the views, and onInitData then fills them, so the views must be found
 * before the data step runs.
 */
package com.lib.DrCOMWS.Activity.Mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.DateTimeUtil;
import com.lib.DrCOMWS.Tool.FlowConverter;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.DateFormatter;

public class FlowBillActivity extends BaseActivity {

	private LinearLayout mFlow_bill_Layout,mHead_tv;
	private LayoutInflater inflater;

	private TextView mTextViewUsername;
	private TextView mTextViewOffTime;
	private TextView mTextViewTotletime;
	private TextView mTextViewTotleflux;
	private String mUsername = "";
	private Handler mHandler;
	private LoginManagement mLoginManagement;
	private TextView mTv_org;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	@Override
	public void onInitData() {
		super.onInitData();
		
		mLoginManagement = new LoginManagement(mContext);
		
		// Same username rule as the account detail screen: statusType 584 uses the online account,
		// otherwise the last login saved for the current SSID is used, and mUsername stays "" if
		// none exists.
		if(DrcomwsApplicationManager.onlineInfo.statusType == 584){
			mUsername = DrcomwsApplicationManager.onlineInfo.loginAccount;
		}else{
			String ssid = WifiToolManagement.getSSID(mContext);
			UserInfo mUserInfo = mLoginManagement.getLastUserinfo(ssid);
			if(mUserInfo != null){
				mUsername = mUserInfo.getUserName();
			}
		}
		
		mTextViewUsername.setText(mUsername);
		// The offline time shown is the moment the screen loads, formatted from
		// System.currentTimeMillis().
		mTextViewOffTime.setText(DateFormatter.gettDateFromStr(System.currentTimeMillis()));
		
		mTextViewTotletime.setText(DateTimeUtil.minConvertDayHourMin(DrcomwsApplicationManager.onlineInfo.time));
		mTextViewTotleflux.setText(FlowConverter.Convert(DrcomwsApplicationManager.onlineInfo.flow));
		// The portal name comes from the global auth protocol info, which must already be loaded.
		mTv_org.setText(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname);
	}

	@Override
	public void onInitUI() {
		super.onInitUI();
		
		setTitleText(mContext.getResources().getString(R.string.flow_bill));
				
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflates straight into mLayout_body, so findViewById can then find the bill views.
		inflater.inflate(R.layout.flow_bill, mLayout_body);
		
		mTextViewUsername = (TextView) findViewById(R.id.tv_username);
		mTextViewOffTime = (TextView) findViewById(R.id.tv_offtime);
		mFlow_bill_Layout = (LinearLayout) findViewById(R.id.flow_bill_Layout);
		mHead_tv = (LinearLayout) findViewById(R.id.head_tv);

		// 总共上网时长
		mTextViewTotletime = (TextView) findViewById(R.id.bill_tv_totletime);
		// 总共流量
		mTextViewTotleflux = (TextView) findViewById(R.id.bill_tv_totleflux);
		mTv_org = (TextView) findViewById(R.id.tv_billorg);
	}
	
}
