/*
 * Wraps a native dial library behind one shared instance that initializes it, fetches the portal
 * authentication protocol, reads and stops status polling, logs in and out, and reads online and
 * AP info. Initialization refuses to proceed unless the app's signing-certificate hash is in a
 * fixed list, then hands native init a JSON payload of verify data, app version and saved config.
 * Fetching the protocol first checks Wi-Fi and IP, then a native callback reports a code, where 5
 * means success and the protocol JSON is parsed into global state and broadcast. The parsed
 * protocol type drives how later native status codes map to app status types. For that reason
 * getStatus fetches the protocol first when none is held, queuing listeners that are run and
 * cleared when the outcome is reported.
 */
package com.lib.DrCOMWS.Tool.dial;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.drcomws.dial.Tool.LogfileTool;
import com.lib.DrCOMWS.Tool.WiFiRange.NetstatusListener;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.drcomws.dial.Obj.APInfo;
import com.lib.drcomws.dial.Obj.AuthProtocolInfo;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.lib.drcomws.dial.Obj.AuthProtocolParam;
import com.lib.DrCOMWS.obj.dial.LoginParam;
import com.lib.Tool.AES.DrAES128;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.drcomws.dial.Jni;
import com.lib.drcomws.dial.callback.JniGetAuthProtocolCallback;
import com.lib.drcomws.dial.callback.JniGetStatusCallback;
import com.lib.drcomws.dial.callback.JniIdentifyAPCallback;
import com.lib.drcomws.dial.callback.JniLoginCallback;
import com.lib.drcomws.dial.callback.JniLogoutCallback;
import com.lib.drcomws.dial.callback.JniSaveConfigCallBack;
import com.lib.drcomws.dial.callback.JniStopGetStatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DialManager {

	// 所有拨号接口的封装类，自动管理NATIVE返回码(协议、状态、登录)
	// 允许的应用签名值
	private final static String[] SIGNLIST = { "-1232312801",
			"-1340291574",
			"-780365600",
			"414728444" };
	public static final int PROTOCOLRETURN = 1001;

	/**
	 * Lazily created single instance; it is replaced only after Destory clears it.
	 */
	private static DialManager mInstance = null;
	private Jni mJni;

	private Context mContext = null;
	/**
	 * Starts at -6, which matches none of the types 1, 2 or 3, so mixStatusType yields -6 until a
	 * protocol type has been parsed.
	 */
	private int mPortolType = -6;

	private int mStatus = -1;

	/**
	 * Holds the value the native DrLogin returned for the latest login.
	 */
	private long mLoginThreadId = -1;

	/**
	 * Set true only when the native protocol callback returns 5, and false on every failure path;
	 * getStatus reads it to decide whether to fetch the protocol first.
	 */
	public boolean isGetAuthProtocol = false;

	private DialManager(Context context) {
		mContext = context;

		mJni = new Jni();
	}

	/**
	 * The context of the first call is kept for the life of the instance; context arguments passed
	 * to later calls are ignored.
	 */
	public static DialManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DialManager(context);
		}
		return mInstance;
	}

	/**
	 * After this, the next getInstance builds a new instance with a new Jni object, so initDialJni
	 * has to run again on that object.
	 */
	public void Destory() {
		mJni = null;
		mInstance = null;
	}

	// 设置保存配置文件的回调
	JniSaveConfigCallBack mSaveconfigcallback = new JniSaveConfigCallBack() {
		@Override
		public void onSaveConfigCallBack(byte[] data) {
			// Native code hands the config as raw bytes, which are decoded with the platform
			// default charset before SettingManager stores them.
			LogDebug.v("quadafen2.0", "onSaveConfigCallBack:" + new String(data));
			SettingManager set = new SettingManager();
			set.saveConfig2(new String(data));
		}
	};

	/**
	 * # 初始化drcom sdk
	 * 
	 * @return 是否初始化成功,否则直接使用所有接口都将不在可用
	 */
	public boolean initDialJni() {

		// Stays false unless the signature hash matches a SIGNLIST entry, and in that case native
		// init is never attempted.
		boolean isverified = false;

		// 参与测试日志输出功能
		if (DrcomwsApplicationManager.IsWriteJniLog) {
			LogfileTool log = new LogfileTool();
			mJni.setWriteLog(log.getFilePath(mContext, "DuodianJnilog"), true);
		}

		// 获得当前应用的签名值
		int sign = this.getSign();

		// 校验当前签名值
		for (int i = 0; i < SIGNLIST.length; i++) {
			// Compares the decimal string of the signature hash with each entry, so a hash of -1
			// from a failed package lookup matches none and init returns false.
			if (SIGNLIST[i].equals(String.valueOf(sign))) {
				isverified = true;
				break;
			}
		}

		if (isverified == false) {
			LogDebug.d("key校验失败直接返回false");
			return false;
		}

		// The key is the signature hash again, and encodestr is the MD5 of key plus Unix seconds,
		// for example key "-5" and timestamp "42" hash the string "-542".
		String strKey = String.valueOf(getSign());
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
		String str = strKey + timestamp;
		str = DrAES128.toMd5(str);
		boolean isInit = false;
		try {
			JSONObject json = new JSONObject();
			JSONObject verify = new JSONObject();
			verify.put("timestamp", timestamp);
			verify.put("encodestr", str);
			JSONObject appver = new JSONObject();

			appver.put("cver1", "1");
			appver.put("cver2",
					DeviceManagement.getInstance(mContext).getVersion());

			SettingManager set = new SettingManager();

			json.put("verify", verify);
			json.put("appver", appver);
			// When SettingManager reports a pending sync, the old parameter object is sent in
			// place of the current config.
			if (set.isNeed2Syc() == true) {

				json.put("strparam", set.getOldParamJSONObject());
			} else {

				json.put("strparam", set.getConfigJsonobj());
			}

			// If building the JSON throws, isInit stays false, but the version is still logged and
			// the save-config callback is still registered below.
			isInit = mJni.NativeInit(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		LogDebug.i("quadafen2.0", "NativeInit:" + isInit);

		String versionstr = mJni.getAuthVersion();
		LogDebug.i("quadafen2.0", "getAuthVersion:" + versionstr);

		// 设置保存配置文件的回调
		mJni.setSaveConfigCallback(mSaveconfigcallback);

		return isInit;
	}

	// 取协议回调
	/**
	 * 如果当前wifi连接并且有IP则去取协议类型,否则广播取协议失败.
	 */
	public void getAuthProtocol() {

		LogDebug.i("IsNetUsed", "getAuthProtocol()");

		// Native code calls this with the fetch result, where only 5 counts as success.
		final JniGetAuthProtocolCallback authProtocolCallback = new JniGetAuthProtocolCallback() {

			@Override
			public void onGetAuthProtocolCallBack(int ret) {
				LogDebug.d("quadafen2.0", "authProtocolCallback --->ret:" + ret);
				// The flag is set and the protocol is parsed before the queued listeners run, so a
				// getStatus listener already sees the new mPortolType when it calls getAuthStatus.
				if (ret == 5) {
					isGetAuthProtocol = true;
					getAuthProtocolInfo();
					if (mListOnGetAuthProtocalListener != null) {
						for (int i = 0; i < mListOnGetAuthProtocalListener
								.size(); i++) {
							mListOnGetAuthProtocalListener.get(i).onSuccess();
						}
						// Clearing the list after notifying means each queued listener fires at
						// most once.
						mListOnGetAuthProtocalListener.clear();
					}
				} else {
					LogDebug.i("quadafen2.0", "取协议失败:" + ret);
					isGetAuthProtocol = false;
					doGetAuthProtocolFaild(-6);
					// 广播取协议回调
					if (mListOnGetAuthProtocalListener != null) {
						for (int i = 0; i < mListOnGetAuthProtocalListener
								.size(); i++) {
							mListOnGetAuthProtocalListener.get(i).onFail();
						}
						mListOnGetAuthProtocalListener.clear();
					}
				}
			}
		};

		// checkNetStatus reports through one of these callbacks, and only the Wi-Fi-with-IP branch
		// reaches native code.
		WifiToolManagement.getInstance(mContext).checkNetStatus(
				new NetstatusListener() {
					@Override
					public void onWifiStatusCallBack(boolean hasIp) {
						LogDebug.i("quadafen2.0",
								"---checkNetStatus-------onWifiStatusCallBack---hasIp："
										+ hasIp);
						// wifi信号好且有IP
						if (hasIp) {
							LogDebug.i("quadafen2.0", "wifi信号好且有IP 再去取Protocol");
							// The BSSID, DNS, SSID and IP of the current Wi-Fi are serialized by
							// Gson into the JSON request.
							AuthProtocolParam authProtocolParam = new AuthProtocolParam();
							authProtocolParam.setStrBSSID(WifiToolManagement
									.getBSSID(mContext));
							authProtocolParam.setStrDNSIP(WifiToolManagement
									.getDNS(mContext));
							authProtocolParam.setStrSSID(WifiToolManagement
									.getSSID(mContext));
							authProtocolParam
									.setStrWiFiIP(WifiToolManagement
											.getIpAddress(mContext));
							LogDebug.i("StrWiFiIP",
									"ip:"
											+ WifiToolManagement
													.getIpAddress(mContext));

							Gson gson = new Gson();
							try {
								LogDebug.i("quadafen2.0", "取协议参数json："
										+ gson.toJson(authProtocolParam));
								// The int the native call returns is kept as the type only until
								// getAuthProtocolInfo parses the protocol's own type field.
								mPortolType = mJni.getAuthProtocol(
										gson.toJson(authProtocolParam),
										authProtocolCallback);

							} catch (Exception ex) {

							}
						}
						// wifi信号不好且没有IP
						else {
							// Without an IP, queued listeners get onFail and a failure with code
							// -6 is broadcast.
							LogDebug.i("quadafen2.0", "wifi信号不好且没有IP");
							isGetAuthProtocol = false;

							// 广播取协议回调
							if (mListOnGetAuthProtocalListener != null) {
								for (int i = 0; i < mListOnGetAuthProtocalListener
										.size(); i++) {
									mListOnGetAuthProtocalListener.get(i)
											.onFail();
								}
								mListOnGetAuthProtocalListener.clear();
							}

							doGetAuthProtocolFaild(-6);
							LogDebug.i("quadafen2.0",
									"WIFI信号不好，getAuthProtocol() 返回DrCOM_FAIL:9");
						}
					}

					@Override
					public void onNonet() {
						// The no-network (-100) and mobile-data (-99) branches only broadcast a
						// failure, so queued listeners stay in the list until a later fetch
						// reports.
						doGetAuthProtocolFaild(-100); // 无网
						LogDebug.i("quadafen2.0", "取协议 无网络");
					}

					@Override
					public void onMobilenetStatusCallBack(boolean isMobileOk) {
						doGetAuthProtocolFaild(-99); // 3G信号
						LogDebug.i("quadafen2.0",
								"3G信号 getAuthProtocol() 返回DrCOM_FAIL");
					}

					@Override
					public void onStart() {

					}
				});
	}

	/** 取协议结果 */
	public void getAuthProtocolInfo() {
		if (mJni != null) {

			// A null result from native code leaves the global protocol, the type and the flag
			// untouched.
			String authProtocolInfo = mJni.getAuthProtocolInfo();
			LogDebug.i("getAuthProtocolInfo", "SSID:"
					+ WifiToolManagement.getSSID(mContext)
					+ ",getAuthProtocolInfo:" + authProtocolInfo);
			if (authProtocolInfo != null) {

				AuthProtocolInfo protocolinfo = new AuthProtocolInfo();

				Gson gson = new Gson();
				try {
					protocolinfo = gson.fromJson(authProtocolInfo,
							AuthProtocolInfo.class);
					// A section sent as null replaces its default; every reader of schoolinfo
					// expects one.
					if (protocolinfo.schoolinfo == null) {
						protocolinfo.schoolinfo = protocolinfo.new SchoolInfo();
					}
					// The global protocol is replaced before the type is parsed, so a non-numeric
					// type such as "abc" throws and leads to a -6 failure while the new global
					// object stays in place.
					DrcomwsApplicationManager.gAuthProtocolInfo = protocolinfo;
					mPortolType = Integer.parseInt(protocolinfo.type);

					// The success broadcast goes out only when the protocol carries an OnlineInfo
					// section.
					if (protocolinfo.OnlineInfo != null) {
						doGetAuthProtocolSucceed(protocolinfo);
					}
				} catch (Exception ex) {
					isGetAuthProtocol = false;
					doGetAuthProtocolFaild(-6);
					return;
				}

				LogDebug.i(
						"quadafen2.0",
						"SSID:" + WifiToolManagement.getSSID(mContext)
								+ ",authProtocolInfo:" + authProtocolInfo
								+ ",mPortolType:" + mPortolType);

			}

		}
	}

	private void doGetAuthProtocolSucceed(AuthProtocolInfo protocolinfo) {
		// 将取协议过程中弹出的信息提示直接转换后统一保存一份
		protocolinfo.OnlineInfo.statusType = mixStatusType(protocolinfo.OnlineInfo.netstatus);
		DrcomwsApplicationManager.onlineInfo = protocolinfo.OnlineInfo;

		// 保存该学校的当前协议中的portalid用于替换到图片biao中
		// 保存该学校放在XinxipageManager里
		XinxipageManager.getInstance(mContext).setPortalid(
				protocolinfo.schoolinfo.portalid);
		XinxipageManager.getInstance(mContext).setSchoolNamePortal(
				protocolinfo.schoolinfo.portalname);

		// 广播取协议回调
		Intent intent = new Intent(
				"lib.broadcastactions.BH_GETAUTHPROTOCOLINFO_SUCCEED");
		// A missing banner URL is sent as an empty string, so receivers always find the extra.
		if (protocolinfo.schoolinfo != null && protocolinfo.schoolinfo.bannerurl != null) {
			intent.putExtra("BH_BANNERURL", protocolinfo.schoolinfo.bannerurl);
		} else {
			intent.putExtra("BH_BANNERURL", "");
		}
		intent.putExtra("BH_PORTALID", protocolinfo.schoolinfo.portalid);
		intent.putExtra("BH_PORTAL_SCHOOLNAME",
				protocolinfo.schoolinfo.portalname);
		mContext.sendBroadcast(intent);
	}

	/**
	 * Clears the stored portal ID and school name, then records errorCode as the global status
	 * type so that readers of onlineInfo see why the fetch failed.
	 */
	private void doGetAuthProtocolFaild(int errorCode) {
		// 清空XinxipageManager里保存的portalid和学校名称
		XinxipageManager.getInstance(mContext).setPortalid("");
		XinxipageManager.getInstance(mContext).setSchoolNamePortal("");

		DrcomwsApplicationManager.onlineInfo.statusType = errorCode;
		// 广播取协议回调
		Intent intent = new Intent(
				"lib.broadcastactions.BH_GETAUTHPROTOCOLINFO_FAILD");
		intent.putExtra("BH_GETAUTH_ERRORCODE", errorCode);
		mContext.sendBroadcast(intent);
	}

	/**
	 * 状态回调
	 * 
	 * @param handler
	 */
	public void getStatus(final Handler handler) {
		// When a protocol is already held, status is read right away; otherwise a listener is
		// queued and the protocol is fetched first.
		if (isGetAuthProtocol == true) {
			LogDebug.d("quadafen2.0", "直接去取状态");
			getAuthStatus(handler);
		} else {

			ongetAuthProtocalListener mListener = new ongetAuthProtocalListener() {

				@Override
				public void onSuccess() {

					LogDebug.d("quadafen2.0", "取状态-->取协议-->回调 再去取状态");
					getAuthStatus(handler);

				}

				@Override
				public void onFail() {

					// A failed protocol fetch is reported to the handler as what = -6.
					if (handler != null) {
						Message msg = handler.obtainMessage();
						msg.what = -6;
						handler.sendMessage(msg);
					}
					LogDebug.d("quadafen2.0", "取状态-->取协议-->回调 失败");

				}
			};

			// The listener is queued before the fetch starts so that the fetch callback can find
			// it.
			mListOnGetAuthProtocalListener.add(mListener);

			LogDebug.d("quadafen2.0", "先取协议 再去取状态");
			getAuthProtocol();

		}

	}

	private void getAuthStatus(final Handler handler) {

		final JniGetStatusCallback mGetStatusCallback = new JniGetStatusCallback() {

			@Override
			public void onGetHttpStatusCallBack(int ret) {

				// The handler gets the mapped status type in what and the raw native code in arg1.
				int statusType = mixStatusType(ret);
				Message msg = handler.obtainMessage();
				msg.what = statusType;
				msg.arg1 = ret;
				handler.sendMessage(msg);

				LogDebug.d("quadafen2.0", "JniGetStatusCallback-->:ret:" + ret
						+ ",PortolType:" + mPortolType + ",statusType:"
						+ statusType);
			}
		};

		WifiToolManagement.getInstance(mContext).checkNetStatus(
				new NetstatusListener() {

					@Override
					public void onWifiStatusCallBack(boolean iswifiok) {
						if (iswifiok) {
							if (mJni != null) {
								mJni.getHttpStatus("待定参数", mGetStatusCallback);
							}

						}
						// WIFI信号不好
						else {
							// Bad Wi-Fi sends what = -6, while the no-network and mobile-data
							// callbacks send the handler no message at all.
							Message msg = handler.obtainMessage();
							msg.what = -6;
							handler.sendMessage(msg);
							LogDebug.d("quadafen2.0",
									"WIFI信号不好，getAuthStatus()返回未知网络");
						}
					}

					@Override
					public void onMobilenetStatusCallBack(boolean isMobileOk) {

					}

					@Override
					public void onNonet() {

					}

					@Override
					public void onStart() {

					}
				});

	}

	// 根据协议类型把native返回码转换为状态类型
	private int mixStatusType(int ret) {
		// Maps a native code by protocol type. For example, type 1 turns -50 into -9 and 11 into
		// -8, and type 2 turns 1 into -4. A code of -37, an unlisted code such as 7, or an unknown
		// type all give -6.
		int statusType = -6;
		LogDebug.d("quadafen2.0", "JniGetStatusCallback --->ret:" + ret);
		LogDebug.i("quadafen2.0", "状态码:" + ret);
		if (ret != -37) {
			if (mPortolType == 1) {
				if (ret == 1) {
					statusType = 1;
				} else if (ret == -50) {
					statusType = -9;
				} else if (ret == -1) {
					statusType = -1;
				} else if (ret == 11) {
					statusType = -8;
				}
			} else if (mPortolType == 2) {
				if (ret == 1) {
					statusType = -4;
				} else if (ret == -1) {
					statusType = -5;
				}

			} else if (mPortolType == 3) {
				if (ret == 1) {
					statusType = -7;
				} else if (ret == -1) {
					statusType = -1;
				}
			} else {
				statusType = -6;
			}
		}

		return statusType;
	}

	/**
	 * 停止获取状态
	 */

	// 停止取状态回调
	private List<onStopgetstatusListener> mListStopgetstatusListner = new ArrayList<onStopgetstatusListener>();

	/**
	 * Each call adds its listener, and when native code confirms the stop, every listener queued
	 * so far gets the return code and the list is cleared.
	 */
	public void stopGetStatus(onStopgetstatusListener listener) {
		LogDebug.d("quadafen2.0", "停止取状态");
		mListStopgetstatusListner.add(listener);
		mJni.stopHttpStatus(new JniStopGetStatusCallback() {

			@Override
			public void onStopGetHttpStatusCallBack(int ret) {

				for (int i = 0; i < mListStopgetstatusListner.size(); i++) {
					mListStopgetstatusListner.get(i).onSuccess(ret);
				}
				mListStopgetstatusListner.clear();

			}
		});

	}

	/**
	 * 登录获取登录状态
	 * 
	 * @param username
	 * @param password
	 * @param carrier
	 * @param param 登录选项，如定时下线 R8=分钟数
	 * @param mlistener
	 */
	public long Login(String username, String password, String carrier, String param,
			final onLoginListener mlistener) {

		// A result of 5 passes the native online-info string to onSuccess, and any other result
		// passes the text of getLoginErr(1) to onFail. Either string falls back to empty if the
		// native read throws.
		final JniLoginCallback loginCallback = new JniLoginCallback() {
			@Override
			public void onLoginCallBack(int ret) {

				LogDebug.d("quadafen2.0", "JniLoginCallback --->ret:" + ret);

				LogDebug.i("quadafen2.0", "登录结果回调t:" + ret);
				if (ret == 5) {

					String InfoStr = "";

					try {
						InfoStr = mJni.getOnlineInfo();
					} catch (Exception ex) {
						LogDebug.i("quadafen2.0", "取error信息cash:" + ex.toString());
					}

					mlistener.onSuccess(InfoStr);

				} else {

					String errorStr = "";
					try {
						errorStr = mJni.getLoginErr(1);
					} catch (Exception ex) {
						LogDebug.i("quadafen2.0", "取error信息cash:" + ex.toString());
					}

					mlistener.onFail(errorStr);
				}

			}
		};

		// Both the device ID and the MAC address come from the Wi-Fi MAC, and the SIM carrier is
		// fixed at 1.
		LoginParam.LoginInfo info = new LoginParam.LoginInfo();
		info.setCarrier(carrier);
		info.setLoginID(username);
		info.setLoginPass(password);
		info.setSimCarrier(1);
		info.setParam(param);
		info.setDeviceID(WifiToolManagement.getInstance(mContext).getMacAddr());
		info.setMacAddress(WifiToolManagement.getInstance(mContext)
				.getMacAddr());

		LoginParam loginParam = new LoginParam();
		loginParam.setLoginInfo(info);

		Gson gson = new Gson();
		LogDebug.d("quadafen2.0", "LoginParam: loginID=" + username);
		// The value from DrLogin is stored and also returned to the caller.
		mLoginThreadId = mJni.DrLogin(gson.toJson(loginParam), loginCallback);

		return mLoginThreadId;
	}

	/**
	 * 注销
	 * 
	 * @param handler
	 */

	public void logout(final Handler handler) {

		// The raw native logout code goes to the handler unchanged as what.
		JniLogoutCallback logoutCallback = new JniLogoutCallback() {

			@Override
			public void onLogoutCallBack(int ret) {

				LogDebug.d("quadafen2.0", "JniLogoutCallback --->ret:" + ret);
				Message msg = new Message();
				msg.what = ret;
				handler.sendMessage(msg);
			}
		};
		mJni.DrLogout("z", logoutCallback);

	}

	/**
	 * 获取版本
	 */
	public String getVersion() {
		// Asks native code for its version string on each call, with no caching.
		String versionstr = mJni.getAuthVersion();
		LogDebug.d("quadafen2.0", "getAuthVersion:" + versionstr);
		return versionstr;
	}

	/**
	 * 获取在线信息
	 */
	private OnlineInfo mOnlineInfo = new OnlineInfo();

	/**
	 * Parses the native online-info JSON; if parsing throws, the previously held object is
	 * returned, which starts out as an empty OnlineInfo.
	 */
	public OnlineInfo getOnlineInfo() {

		String str = mJni.getOnlineInfo();
		LogDebug.i("quadafen2.0", "getOnlineInfo:" + str);
		Gson mgson = new Gson();
		try {
			mOnlineInfo = mgson.fromJson(str, OnlineInfo.class);
			LogDebug.d("hzy", "time:" + mOnlineInfo.time + " flow:"
					+ mOnlineInfo.flow);
		} catch (Exception e) {
		}

		return mOnlineInfo;
	}

	/**
	 * Uses the hashCode of the first signing certificate, or -1 if the package lookup throws
	 * NameNotFoundException.
	 */
	private int getSign() {
		// 应用包管理器
		PackageManager pm = mContext.getPackageManager();
		PackageInfo packageInfo = null;
		int pkgsign = -1;
		try {
			packageInfo = pm.getPackageInfo(mContext.getPackageName(),
					PackageManager.GET_SIGNATURES);
			pkgsign = packageInfo.signatures[0].hashCode();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pkgsign;
	}

	/**
	 * 识别AP
	 * 
	 * @param handler
	 */

	public void getIdentifyAP(final Handler handler) {
		@SuppressWarnings("unused")
		JniIdentifyAPCallback identifyCallback = new JniIdentifyAPCallback() {
			@Override
			public void onIdentifyAPCallBack(int ret) {

				LogDebug.d("quadafen2.0", "identifyAPCallBack --->ret:" + ret);
				if (ret == 5) {
					getIdentifyAPInfo(handler);
				} else {
					LogDebug.i("quadafen2.0", "取AP失败:" + ret);
					if (handler != null) {
						Message msg = handler.obtainMessage();
						msg.what = 9;
						handler.sendMessage(msg);
					}
				}

			}
		};
	}

	// 取AP结果
	public void getIdentifyAPInfo(Handler handler) {
		if (mJni != null) {
			// Parses the native AP JSON and posts it to the handler as what = 5 with the APInfo in
			// obj; nothing is sent when the string is null.
			String identifyAP = mJni.DSgetAPInfo();

			if (identifyAP != null) {
				APInfo protocolinfo = new APInfo();
				Gson gson = new Gson();
				protocolinfo = gson.fromJson(identifyAP, APInfo.class);
				if (handler != null) {
					Message msg = handler.obtainMessage();

					msg.what = 5;
					msg.obj = protocolinfo;
					handler.sendMessage(msg);
				}

				LogDebug.i("quadafen2.0", "-------apinfo:" + identifyAP);
			}
		}
	}

	/**
	 * This queue is shared: getStatus adds to it and the protocol-fetch outcome drains it.
	 */
	private List<ongetAuthProtocalListener> mListOnGetAuthProtocalListener = new ArrayList<ongetAuthProtocalListener>();
}
