/*
 * Shows a confirmation screen that lets the user authorize a PC, found by scanning a QR code, to
 * log in with the account already signed in on this phone. onInitUI reads the PC's address, port,
 * auth type and device info from the launching Intent. It also requires the phone's own online
 * status to be one of two accepted codes, registers a connectivity receiver and fills in the
 * screen. Confirm and Cancel both go through licenseToPc, which builds a JSON reply and sends it
 * through the shared SocketUtil singleton. The screen closes on a reply, on an error or on a
 * timer, and onDestroy then closes the socket and drops the subscriptions.
 */
package com.quanovex.duodianbase.Activity.qrlogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Tool.Socket.SocketUtil;
import com.quanovex.duodianbase.obj.DeviceNetworkInfo;
import com.quanovex.duodianbase.obj.LicenseToPcInfo;
import com.quanovex.duodianbase.obj.PcLoginResult;
import com.google.gson.Gson;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.AES.AES_ECB;
import com.lib.Tool.AES.SecretKeyUtils;
import com.lib.Tool.Des.DES_Tool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.io.EOFException;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.Subscription;

/**
 * Pc 授权登录
 */
public class LicenseToPcActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = "LicenseToPcActivity";

	private View 			mBodyView;
	private LayoutInflater 	mInflater;
	/** Pc 端设备 ip 地址*/
	private String 	mDeviceIp;
	/** Pc 端设备 ssid */
	private String 	mDeviceSsid;
	/** 授权类型 */
	private String 	mAuthType;
	/** Pc 端设备端口号 */
	private int		mDevicePort;

	// Button
	private Button mConfirmButton;
	private Button mCancelButton;
	// TextView
	private TextView mDeviceNameView;
	private TextView mDeviceIpView;
	private TextView mGatewayView;

	private Subscription mConnectSubscpt;
	/**
	 * Holds the pending reply send so that onDestroy can unsubscribe it if the screen closes
	 * before the PC answers.
	 */
	private Subscription mLicenseSubscpt;

	/** Pc 端设备信息 */
	private DeviceNetworkInfo mPcInfo;

	/**
	 * Stays null when onInitUI finishes early, which is why onDestroy checks it before
	 * unregistering.
	 */
	private Receiver mReceiver;
	/** 网络状态是否改变 */
	private boolean mIsNetworkChanged = false;
	/** 当接收到网络状态广播时, 第一次接收的那个广播直接忽略 */
	private boolean mIsFirstRecevieBroadcast = true;

	@Override
	public void onInitUI() {
		mInflater = getLayoutInflater();
		mBodyView = mInflater.inflate(R.layout.base_license_to_pc_view, null);
		// Extras are validated before anything else is set up; on failure the activity finishes
		// before the receiver exists.
		if(!getExtra()){
			toast(R.string.scan_qr_code_error);
			finish();
			return;
		}

		// Only accepts a phone whose status code is 584 or 585, as isDuodianOnline checks.
		if(isDuodianOnline() == false){
			toast(R.string.scan_not_duodian_login);
			finish();
			return;
		}
		// Registered before the buttons work, so any network change after the screen opens is
		// already recorded when licenseToPc runs.
		registerConnectReceiver();

		init();
		super.onInitUI();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mReceiver != null){
			unregisterReceiver(mReceiver);
		}
		// SocketUtil is a singleton, so this also closes the connection that licenseToPc opened.
		SocketUtil.getInstance().close();
		if(mConnectSubscpt != null && !mConnectSubscpt.isUnsubscribed()){
			mConnectSubscpt.unsubscribe();
		}
		if(mLicenseSubscpt != null && !mLicenseSubscpt.isUnsubscribed()){
			mLicenseSubscpt.unsubscribe();
		}
	}

	/**
	 * 获取数据 : mDeviceIp, mDeviceSsid, mAuthType, mPcInfo, mDevicePort
	 */
	public boolean getExtra(){
		// ip, port, type and pcinfo are required; ssid is read but never checked. The port is
		// trimmed and then parsed as a decimal, so " 8080 " gives 8080.
		Intent intent = getIntent();

		mDeviceIp 		= intent.getStringExtra("ip");
		mDeviceSsid 	= intent.getStringExtra("ssid");
		mAuthType 		= intent.getStringExtra("type");
		Serializable info 	= intent.getSerializableExtra("pcinfo");
		String strPort = intent.getStringExtra("port");

		if(NullUtils.isNull(mDeviceIp) || NullUtils.isNull(strPort)
		   || NullUtils.isNull(mAuthType) || info == null){
			return false;
		}

		mPcInfo = (DeviceNetworkInfo) info;
		mDevicePort = Integer.parseInt(strPort.trim());
		return true;
	}

	private boolean isDuodianOnline(){
		boolean result = true;
		// Reads the shared online status; 584 and 585 both count as online, and any other value
		// makes this return false.
		switch(DrcomwsApplicationManager.onlineInfo.statusType){
			case 584:
				LogDebug.v(TAG, "哆点在线");
				break;
			case 585:
				LogDebug.v(TAG, "哆点(没时长 流量)在线");
				break;
			default:
				result = false;
				break;
		}
		return result;
	}

	private void init(){
		setBodyView(mBodyView);

		findView();
		initBody();
		setListener();
		loadPcInfo();
	}

	private void findView(){
		mDeviceNameView = (TextView) findViewById(R.id.act_license_to_pc_tv_pc_name);
		mDeviceIpView 	= (TextView) findViewById(R.id.act_license_to_pc_tv_pc_ip);
		mGatewayView	= (TextView) findViewById(R.id.act_license_to_pc_tv_gateway);

		mConfirmButton = (Button)findViewById(R.id.act_license_to_pc_btn_confirm);
		mCancelButton  = (Button)findViewById(R.id.act_license_to_pc_btn_cancel);
	}

	/**
	 * 设置 Body 标题栏
	 */
	private void initBody(){
		setBodyBgColor(getResources().getColor(R.color.smoke_gray));
		setTitleText(getResources().getString(R.string.scan_license_to_pc_login));
		SetBackBtnBackgroundResource(R.drawable.base_ic_close);
	}

	private void setListener(){
		mConfirmButton.setOnClickListener(this);
		mCancelButton.setOnClickListener(this);
		SetBackBtnOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back arrow and Cancel share one path. Both buttons are disabled first so that a
		// second tap cannot send another reply, then a refusal is sent and the screen closes after
		// 500 ms whatever the PC answers.
		switch (v.getId()) {
			case R.id.title_button_left:
			case R.id.act_license_to_pc_btn_cancel:
				mConfirmButton.setEnabled(false);
				mCancelButton.setEnabled(false);
				licenseToPc(false);
				delayFinish(500L);
				break;
			// Confirm also disables both buttons; when the screen closes then depends on the
			// callbacks in licenseToPc.
			case R.id.act_license_to_pc_btn_confirm:
				mConfirmButton.setEnabled(false);
				mCancelButton.setEnabled(false);
				licenseToPc(true);
				break;
		}
	}

	/**
	 * 显示数据
	 */
	private void loadPcInfo(){
		mDeviceNameView.setText(mPcInfo.getDevice());
		mDeviceIpView.setText(mDeviceIp);
		mGatewayView.setText(mPcInfo.getGatewayaddr());
	}

	/**
	 * 授权 Pc 端登录
	 * @param authReuslt 是否授权
	 */
	private void licenseToPc(final boolean authReuslt){
		// A network change since the screen opened blocks only consent; a refusal is still sent.
		if(mIsNetworkChanged && authReuslt){
			toast(R.string.scan_auth_fail_network_error);
			return;
		}

		UserInfo userInfo = null;
		boolean isAuth = authReuslt;

		// Consent falls back to refusal when no stored name or password is found. noAccount then
		// shows a tip and schedules a 2 s close, and the PC receives isagree 0.
		if(isAuth){
			userInfo = queryUserInfo();
			if(isUserInfoNull(userInfo)){
				isAuth = false;
				noAccount();
			}
		}

		String jsonData = createLicenseJson(isAuth, userInfo);
		final boolean isAgree = isAuth;
		// Any result emitted by the send closes the screen at once, whatever its content.
		mLicenseSubscpt = SocketUtil.getInstance().licenseToPc(mDeviceIp, mDevicePort, jsonData)
				.subscribe(new Subscriber<PcLoginResult>() {
					@Override
					public void onCompleted() {}

					@Override
					public void onError(Throwable e) {
						LogDebug.v(TAG, "licenseToPc()---onError()"+":"+e.toString());
						// On consent, a network-type error shows a tip and the screen stays open
						// for 2 s so it can be read; on refusal the screen closes at once.
						long finishDelayTime = 2000L;
						if(isAgree == true){
							authErrorTips(e);
						}else{
							// 不需要等待时间
							finishDelayTime = 0;
						}
						delayFinish(finishDelayTime);
					}

					@Override
					public void onNext(PcLoginResult pcLoginResult) {
						finish();
					}
				});
		// A refusal does not wait for the PC: the screen closes after 800 ms even if the send is
		// still pending.
		if(!isAgree){
			delayFinish(800L);
		}
	}

	/**
	 * 没有用户名或密码
	 */
	private void noAccount(){
		toast(R.string.scan_auth_fail_account_error);
		mConfirmButton.setEnabled(false);
		mCancelButton.setEnabled(false);
		delayFinish(2000L);
	}

	/**
	 * 延时关闭本界面
	 * @param time 延时时间
	 */
	private void delayFinish(long time){
		// Each call creates its own Timer, and finish runs on that timer's thread once time ms
		// have passed, so several pending calls can each call finish.
		TimerTask task = new TimerTask(){
			@Override
			public void run() {
				LogDebug.v(TAG, "delayFinish() delayTime:" + time + "ms---run()" + ":finish");
				finish();
			}
		};
		LogDebug.v(TAG, "schedule()" + " delayTime:" + time + "ms");
		new Timer().schedule(task, time);
	}

	/**
	 * A missing UserInfo counts the same as an empty name or password; both fields must be
	 * non-empty for the account to be usable.
	 */
	private boolean isUserInfoNull(UserInfo userInfo){
		String account = null;
		String pwd = null;

		if(userInfo != null){
			account = userInfo.getUserName();
			pwd = userInfo.getUserPsd();
		}

		if(NullUtils.isNull(account) || NullUtils.isNull(pwd)){
			return true;
		}
		return false;
	}

	/**
	 * 查找 userinfo
	 * @return userInfo
	 */
	private UserInfo queryUserInfo(){
		LoginManagement loginMgr = new LoginManagement(this);
		return loginMgr.getLoginedUserInfo();
	}

	/**
	 * 根据账号密码创建对应的 json 数据
	 * @param isAgree 是否同意登录
	 * @param userInfo 用户账号信息
	 * @return json 数据
	 */
	private String createLicenseJson(boolean isAgree, UserInfo userInfo){
		// Every reply carries cmd 3 and protocolver "1.0"; isagree is 1 for consent and 0 for
		// refusal.
		LicenseToPcInfo licenseToPcInfo = new LicenseToPcInfo();
		licenseToPcInfo.setCmd(3);
		licenseToPcInfo.setIsagree(isAgree ? 1:0);
		licenseToPcInfo.setProtocolver("1.0");

		String userName = null;
		String pwd = null;
		String suffixName = null;

		if(userInfo != null){
			userName = userInfo.getUserName();
			pwd = userInfo.getUserPsd();
			suffixName = userInfo.getServiceSuffix();
			// An empty suffix becomes null, so Gson leaves the field out of the JSON by default.
			suffixName = NullUtils.isNull(suffixName) ? null : suffixName;
		}

		// Refusals and incomplete accounts serialize only cmd, isagree and protocolver, because
		// the account fields stay null.
		if(isAgree == false || NullUtils.isNull(userName) || NullUtils.isNull(pwd)){
			return new Gson().toJson(licenseToPcInfo) ;
		}

		// 解密
		pwd = DES_Tool.decodeValue(DrcomwsApplicationManager.KEY_PW_DES, pwd);
		LogDebug.v(TAG, "createLicenseJson()---pwd decoded");
		//加密登陆密码
		String timestamp = getTimestamp();
		// The stored password has just been DES-decoded with the app key. It is now AES-ECB
		// encrypted with a key that SecretKeyUtils derives from this timestamp, and the same
		// timestamp string is put in the JSON beside it.
		String encryptedPwd = encryptPwd(timestamp, pwd);

		licenseToPcInfo.setAccount(userName);
		licenseToPcInfo.setPassword(encryptedPwd);
		licenseToPcInfo.setAccountsuffix(suffixName);
		licenseToPcInfo.setTimestamp(timestamp);
		return new Gson().toJson(licenseToPcInfo);
	}

	/**
	 * 加密密码
	 * @param timestamp 登陆时间戳
	 * @param pwd 密码
	 * @return 加密后的密码
	 */
	private String encryptPwd(String timestamp, String pwd){
		String secretKey = SecretKeyUtils.getSecretKey(timestamp);
		AES_ECB aes = new AES_ECB(secretKey);
		return aes.encrypt(pwd);
	}

	/**
	 * 获取时间戳
	 * @return 时间戳 : 当前的时间毫秒数 / 1000
	 */
	private String getTimestamp(){
		// Whole seconds, with integer division dropping the remainder; for example 12345678 ms
		// gives "12345".
		Date date = new Date();
		long dateTime = date.getTime()/1000;

		return String.valueOf(dateTime);
	}

	private void connextErrorTips(Throwable e){
		if(e instanceof ConnectException || e instanceof SocketTimeoutException
		   || e instanceof SocketException || e instanceof EOFException){
			toast(R.string.scan_connect_pc_fail_not_same_lan);
		}
	}

	/**
	 * Only connect, timeout, socket and EOF exceptions show this tip; other errors close the
	 * screen after the delay with no message.
	 */
	private void authErrorTips(Throwable e){
		if(e instanceof ConnectException || e instanceof SocketTimeoutException
		   || e instanceof SocketException || e instanceof EOFException){
			toast(R.string.scan_auth_fail_network_error);
		}
	}

	private void toast(int resId){
		ToastUtil.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
	}

	private class Receiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
				// Registering for CONNECTIVITY_ACTION delivers the current sticky broadcast at
				// once, so the first broadcast reports the existing state rather than a change.
				// Only later broadcasts set mIsNetworkChanged.
				if(mIsFirstRecevieBroadcast){
					mIsFirstRecevieBroadcast = false;
				}else{
					mIsNetworkChanged = true;
					LogDebug.v(TAG, "Receiver---onReceive()"+":"
									+"ConnectivityManager.CONNECTIVITY_ACTION 网络状态改变");
				}
			}
		}
	}

	/**
	 * Called once from onInitUI; the receiver it stores is unregistered in onDestroy.
	 */
	public void registerConnectReceiver(){
		mReceiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mReceiver, filter);
	}
}
