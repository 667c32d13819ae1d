/*
 * Logs a user in to the single-sign-on service, or refreshes a saved session, and spreads the
 * outcome through the app. A password login reports to the Handler given to loginOnline (what 1
 * success, 0 failure), while the token refresh in autoLogin reports to the static listener. On
 * success both paths convert the reply with SetInfoFromResult and store it in PassportManagement.
 * They then request the organisation's portal id, which reads back the company id just stored, so
 * updateInfo must come first. Every password-login attempt is also recorded as a statistics event.
 */
package com.quanovex.duodianbase.Tool.Passport;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quadafen.DuoDian.R;
import com.quadafen.duodianstatistics.obj.KeyValueMap;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4Org;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.obj.OrganizationInfoResult;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.PassportLoginResult;
import com.quanovex.duodianbase.obj.PointsInfo;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.NullUtils;
import com.lib.Tool.String.TypeConvertUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PassportLoginManagement {

	/**
	 * Static, so every instance shares it; the one-argument constructor leaves it as it was, and
	 * autoLogin on such an instance reports to whichever listener was set last.
	 */
	public static IOnRequestListener mOnRequestListener;
	private Context mContext;
	private PassportLoginResult result;
	private PassportInfo passportInfo;
	/**
	 * Replaced on each loginOnline call and read by the callbacks when the reply arrives, so the
	 * reply goes to the Handler set most recently.
	 */
	private Handler mHandler;

	public PassportLoginManagement(Context context, IOnRequestListener onRequestListener) {
		super();
		mContext = context;
		mOnRequestListener = onRequestListener;
	}

	public PassportLoginManagement(Context context) {
		super();
		mContext = context;
	}

	public void loginOnline(String strUserName, final String strPassword, final boolean isRememberPwd, final boolean isAutoLogin, Handler myHandler) {

		mHandler = myHandler;

		RetrofitUtils4SSO.getInstance().PassportLogin(strUserName, strPassword).//
				subscribeOn(Schedulers.io()).//
				observeOn(AndroidSchedulers.mainThread()).//
				subscribe(new Subscriber<PassportLoginResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// A network error counts as a failed login: the Handler gets what 0 with
						// the timeout text, and the statistics event gets an empty account name.
						LogDebug.i("retrofit", "通行证登录失败:" + e.toString());
						Message message = new Message();
						message.what = 0;
						message.obj = mContext.getString(R.string.passport_logout_timeout);
						submitMtaLogin(false,"");
						mHandler.sendMessage(message);

					}

					@Override
					public void onNext(PassportLoginResult result1) {
						PassportLoginResult result = result1;
						// A null reply is replaced by an empty result with code "2", so it takes
						// the failure branch below.
						if (result == null) {
							result = new PassportLoginResult();
							result.getResultMsg().setCode("2");
						}
						Message m = new Message();

						if (result.getResultMsg().getCode().equals("0")) {
							m.what = 1;
							m.obj = result.getResultMsg().getMsg();
							//保存登录返回的通行证信息
							passportInfo = SetInfoFromResult(result);
							// The remember and auto-login flags and the password are not in the
							// server reply, so they come from the caller's arguments before the
							// info is stored.
							passportInfo.setRememberPwd(isRememberPwd);
							passportInfo.setAutoLogin(isAutoLogin);
							passportInfo.setPassword(strPassword);
							Log2FileTool.save2File4Debug(Application.IsRelease,new SimpleDateFormat("yyyy-MM-dd").format(new Date())+"-ssoLog",
									new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+"     "+"PassportLoginManagement-PassportLogin-updateInfo\n");
							PassportManagement.getInstance().updateInfo(passportInfo);
							// Runs after updateInfo because the request sends the company id read
							// back from PassportManagement.
							getOrganizationInfo();
							Passport4XinxiManagement.SendReflashXinxipageMsg(mContext, true);
							// After the page-refresh message, this broadcast goes out, then the
							// statistics event with the main account's user name; the Handler
							// message is sent last.
							mContext.sendBroadcast(new Intent("lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED"));
							String userName= result.getSsoMsg().getMainAccount().getUserName();
							submitMtaLogin(true,userName);
						} else {
							m.what = 0;
							m.obj = result.getResultMsg().getMsg();
							submitMtaLogin(false, "");
						}
						mHandler.sendMessage(m);

					}
				});


	}

	/**
	 * 将登录返回的信息转换为通行证信息
	 */
	public static final PassportInfo SetInfoFromResult(PassportLoginResult result) {

		// Returns a blank PassportInfo when the reply has no main account. Company id and company
		// default to "" when null, and both are cleared when the id is only whitespace, so "  "
		// with company "X" yields "" and "". Token, user name and invc come from the main account,
		// profile fields from the main-account message, and the three Wx fields from the Wx
		// account. Password, both flags and portal id are left unset.
		PassportInfo passportInfo = new PassportInfo();

		if (result.getSsoMsg().getMainAccount() == null) {
			return passportInfo;
		}

		String companyid = result.getMainAccMsg().getCompanyId() == null ? "" : result.getMainAccMsg().getCompanyId();
		String company = result.getMainAccMsg().getCompany() == null ? "" : result.getMainAccMsg().getCompany();
		if (companyid.trim().equals("")) {
			companyid = "";
			company = "";
		}

		passportInfo.setCompanyId(companyid);
		passportInfo.setCompany(company);
		passportInfo.setUserName(result.getSsoMsg().getMainAccount().getUserName());
		passportInfo.setEmail(result.getMainAccMsg().getEmail());
		passportInfo.setNickName(result.getMainAccMsg().getNickName());
		passportInfo.setPericon(result.getMainAccMsg().getPericon());
		passportInfo.setPhone(result.getMainAccMsg().getPhone());
		passportInfo.setAccessToken(result.getSsoMsg().getMainAccount().getAccessToken());
		passportInfo.setUserInvc(result.getSsoMsg().getMainAccount().getUserInvc());
		passportInfo.setSex(result.getMainAccMsg().getSex());

		passportInfo.setWxAccessToken(result.getSsoMsg().getWxAccount().getAccessToken());
		passportInfo.setWxUserName(result.getSsoMsg().getWxAccount().getUserName());
		passportInfo.setWxUnionid(result.getSsoMsg().getWxAccount().getUnionid());

		return passportInfo;

	}

	/**
	 * 获取当前所属单位的融合门户ID
	 * */
	public void getOrganizationInfo() {

		// The reply is applied only when opflag is "1" and data is present. The portal id passes
		// through NullUtils.exNull before storing, a NullPointerException during the update is
		// discarded, and request errors are only logged.
		RetrofitUtils4Org.getInstance().GetOrganizationInfo(PassportManagement.getInstance().getCompanyId()).//
				subscribeOn(Schedulers.io()).//
				observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<OrganizationInfoResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("retrofit", e.toString());
					}

					@Override
					public void onNext(OrganizationInfoResult result) {
						if (result != null //
								&& result.getOpret() != null //
								&& result.getOpret().getOpflag() != null //
								&& !result.getOpret().getOpflag().equals("") //
								&& result.getOpret().getOpflag().equals("1") //
								&& result.getData() != null) {
							try {
								PassportManagement.getInstance().updatePortalId(NullUtils.exNull(result.getData().getPortalid()));
							} catch (NullPointerException e) {

							}
						}
					}
				});


	}

	/**
	 * 用已保存的accessToken刷新登录状态
	 */
	public void autoLogin() {


		// Without both a saved user name and an access token the method returns with no request
		// and no callback.
		if (NullUtils.isNull(PassportManagement.getInstance().getUserName())
				|| NullUtils.isNull(PassportManagement.getInstance().getAccessToken()) ) {
			return;
		}
		RetrofitUtils4SSO.getInstance().//
				RefreshToken(PassportManagement.getInstance().getUserName(), PassportManagement.getInstance().getAccessToken()).//
				subscribeOn(Schedulers.newThread()).//
				observeOn(AndroidSchedulers.mainThread()).//
				subscribe(new Subscriber<PassportLoginResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("retrofit", "刷新accessToken错误:" + e.toString());
					}

					@Override
					public void onNext(PassportLoginResult passportLoginResult) {
						if (passportLoginResult != null //
								&& passportLoginResult.getResultMsg() != null //
								&& passportLoginResult.getResultMsg().getCode().equals("0")) {

							// SetInfoFromResult leaves password, both flags and portal id empty,
							// so they are copied from the stored info. Company and company id are
							// also taken from the stored info instead of the reply. With no stored
							// info, the reply's values are used alone.
							PassportInfo info = SetInfoFromResult(passportLoginResult);
							PassportInfo oldInfo = PassportManagement.getInstance().getPassportInfo();
							if ( oldInfo != null) {
								info.setRememberPwd(oldInfo.isRememberPwd());
								info.setAutoLogin(oldInfo.isAutoLogin());
								info.setPassword(oldInfo.getPassword());
								info.setPortalid(oldInfo.getPortalid());
								info.setCompany(oldInfo.getCompany());
								info.setCompanyId(oldInfo.getCompanyId());
							}

							Log2FileTool.save2File4Debug(Application.IsRelease,new SimpleDateFormat("yyyy-MM-dd").format(new Date())+"-ssoLog",
									new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+"     "+"PassportLoginManagement-RefreshToken-updateInfo\n");
							PassportManagement.getInstance().updateInfo(info);

							// Both Handlers are created on the main thread, so the listener gets
							// what 1 after 500 ms and the broadcast with ssostatus 2 follows at
							// 600 ms.
							if (mOnRequestListener != null) {
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										Message message = new Message();
										message.what = 1;
										mOnRequestListener.onObtainedData(message);
									}
								}, 500);
							}

							getOrganizationInfo();

							// saveUserPoint accepts a null argument and stores points only when
							// their own result code is "0".
							saveUserPoint(passportLoginResult.getPointsinfo());

							//广播通知SSO登录状态
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									Intent intent = new Intent();
									intent.setAction("lib.broadcastactions.BASE_PASSPORT_BASE_PASSPORT_NOTIFYSSOSTATUS");
									intent.putExtra("ssostatus", 2);
									mContext.sendBroadcast(intent);
								}
							}, 600);
							//保存自动登录刷新accesstoken时间
							SPUtils.put(mContext,"SP_KEY_AUTO_TOKEN_TIME",System.currentTimeMillis());

						}else if(passportLoginResult != null //
								&& passportLoginResult.getResultMsg() != null //
								&& passportLoginResult.getResultMsg().getCode().equals("99-01")){  //token失效
							// For code "99-01" the session goes offline only when a listener is
							// set, and that listener receives the access-token-invalid string as
							// obj. The cached icon and nickname in DrcomwsApplicationManager are
							// cleared whether or not a listener is set. Other codes and errors
							// change nothing.
							if(mOnRequestListener != null){
								PassportManagement.getInstance().setOffline();
								Log2FileTool.save2File4Debug(Application.IsRelease,new SimpleDateFormat("yyyy-MM-dd").format(new Date())+"-ssoLog",
										new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+"     "+"PassportLoginManagement-RefreshToken-setOffline\n");
								Message message = new Message();
								message.obj = passportLoginResult.getResultMsg().getMsg();
								message.obj = mContext.getString(R.string.access_token_invalid);
								mOnRequestListener.onObtainedData(message);
							}
							DrcomwsApplicationManager.mSSOPerIcon = "";
							DrcomwsApplicationManager.mSSONickName = "";
						}
					}
				});


	}

	//保存用户积分信息
	private void saveUserPoint(PointsInfo pointsinfo) {

		if (pointsinfo != null //
				&& pointsinfo.getResultMsg() != null //
				&& pointsinfo.getResultMsg().getCode() != null //
				&& pointsinfo.getResultMsg().getCode().equals("0")) {
			CreditManagement.getInstance().savePointInfo(pointsinfo);
		}
	}

	/**
	 * Submits one EVENT_SSOLOGNI event with the account name, type "1", and a timestamp in whole
	 * seconds, so 1700000000123 ms becomes "1700000000". The result is the int string from
	 * booleanToIntString.
	 */
	private void submitMtaLogin(boolean isSuccess,String userName){
		List<KeyValueMap> list = new ArrayList<>();
		list.add(new KeyValueMap("ssoaccount",userName));
		list.add(new KeyValueMap("type","1"));
		list.add(new KeyValueMap("ts",String.valueOf(new Date().getTime()/1000)));
		list.add(new KeyValueMap("result", TypeConvertUtil.booleanToIntString(isSuccess)));
		STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_SSOLOGNI).Summit(list);
	}
}
