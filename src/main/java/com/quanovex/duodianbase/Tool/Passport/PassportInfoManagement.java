/*
 * Runs the signed-in account operations against the SSO and organization services: logout, editing
 * the profile, and reloading the profile and the organization portal id. Outcomes reach an
 * IOnRequestListener as Android Messages. Requests run on the RxJava io scheduler, and their
 * callbacks run on the main thread, where they read and update the shared PassportManagement and
 * CreditManagement singletons. In these messages, what names the operation (107 logout, 201
 * profile loaded, 301 access token invalid, or a caller-chosen code for profile edits), and arg1,
 * where set, is 200 for success or 300 for failure. A reply code of "99-01" sets the account
 * offline in every operation except getOrganizationInfo.
 */
package com.quanovex.duodianbase.Tool.Passport;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4Org;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.obj.GetUserInfoResult;
import com.quanovex.duodianbase.obj.HttpResultMsg;
import com.quanovex.duodianbase.obj.OrganizationInfoResult;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.PersonalInfo;
import com.quanovex.duodianbase.obj.PointsInfo;
import com.quanovex.duodianbase.obj.ResultMsg;
import com.google.gson.Gson;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PassportInfoManagement {
	private Context mContext;
	/**
	 * Receives every Message this class produces, always on the main thread, because both the
	 * callbacks and the timeout path run there.
	 */
	private IOnRequestListener mOnRequestListener;

	public PassportInfoManagement(Context context, IOnRequestListener onRequestListener) {
		mContext = context;
		mOnRequestListener = onRequestListener;
	}

	/********************************
	 * 名称 : doLogout() 功能 : 执行注销 参数 : 无
	 */
	public void doLogout() {
		// The user name and access token are read from PassportManagement when the call is made,
		// not when the reply arrives.
		RetrofitUtils4SSO.getInstance().LogOut(PassportManagement.getInstance().getUserName(), PassportManagement.getInstance().getAccessToken())
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResultMsg>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("retrofit", "通行证注销错误:" + e.toString());
						Message msg = new Message();
						msg.what = 107;
						msg.arg1 = 300;
						msg.obj = mContext.getString(R.string.passport_logout_timeout);
						mOnRequestListener.onObtainedData(msg);
					}

					@Override
					public void onNext(HttpResultMsg result) {
						if (result != null) {
							ResultMsg rm = result.getResultMsg();
							Message msg = new Message();
							// "99-01" goes through the same local sign-out path as "0": credit
							// token and name cleared, offline state set, arg1 200.
							if (rm != null && rm.getCode() != null && (rm.getCode().equals("0")||rm.getCode().equals("99-01"))) {
								//清空积分的AccessToken和Name
								CreditManagement.getInstance().clearAccessTokenAndName();
								LogDebug.i("retrofit", "通行证注销成功");
								PassportManagement.getInstance().setOffline();
								// Writes a line stamped with the current time to a file named with
								// today's date in yyyy-MM-dd form followed by "-ssoLog".
								Log2FileTool.save2File4Debug(Application.IsRelease, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-ssoLog", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
										.format(new Date()) +  "     PassportInfoManagement-LogOut-setOffline" + "\n");
								msg.what = 107;
								msg.arg1 = 200;
								msg.obj = mContext.getString(R.string.passport_logout_succeed);
								
								// Resets the static SSO icon and nickname on
								// DrcomwsApplicationManager to empty strings together with the
								// offline state.
								DrcomwsApplicationManager.mSSOPerIcon="";
								DrcomwsApplicationManager.mSSONickName="";
								// This Handler is created inside onNext, which runs on the main
								// thread, so the delayed broadcast with ssostatus 3 also runs
								// there. It fires about 600 ms after the listener has already
								// received the success message below.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										Intent intent = new Intent();
										intent.setAction("lib.broadcastactions.BASE_PASSPORT_BASE_PASSPORT_NOTIFYSSOSTATUS");
										intent.putExtra("ssostatus", 3);
										mContext.sendBroadcast(intent);
									}
								}, 600); 
								/***********************************
								 * sso状态改变，刷新信息页面
								 ***********************************/
								Passport4XinxiManagement.SendReflashXinxipageMsg(mContext, false);
							} else {
								msg.what = 107;
								msg.arg1 = 300;
								// The server's text is used only when it is non-empty; otherwise
								// obj gets the generic logout-failed string.
								if (rm != null && rm.getMsg() != null && !(rm.getMsg().equals(""))) {
									msg.obj = rm.getMsg();
								} else {
									msg.obj = mContext.getString(R.string.passport_logout_faild);
								}
							}
							mOnRequestListener.onObtainedData(msg);
						} else {
							Message msg = new Message();
							msg.what = 107;
							msg.arg1 = 300;
							msg.obj = mContext.getString(R.string.passport_logout_faild);
							mOnRequestListener.onObtainedData(msg);
						}
					}
				});
	}

	/***************************************************************************
	 * 名称 : doRevisePersonalInfo(PassportInfo newInfo , int code) 功能 : 执行修改个人信息
	 * 参数 : PassportInfo newInfo：新的修改信息 code:修改结果回调Message的what
	 */
	public void doRevisePersonalInfo( final PassportInfo newInfo , final int code ) {
		Gson gson = new Gson();
		
		RetrofitUtils4SSO.getInstance().RevisePersonalInfo("",PassportManagement.getInstance().getUserName(), gson.toJson(getParamPersonalInfo(code)),PassportManagement.getInstance().getAccessToken()  ).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<HttpResultMsg>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// A transport error is logged and reported to the listener as a timeout
						// for this code.
						LogDebug.i("retrofit", e.toString());
						returnTimeout(code);
					}

					@Override
					public void onNext(HttpResultMsg result) {
						if (result != null) {
							ResultMsg rm = result.getResultMsg();
							Message msg = new Message();
							// Success needs code "0" and a non-null message; a "0" reply without a
							// message falls through to the failure branch with arg1 300.
							if (rm != null && rm.getMsg() != null && rm.getCode().equals("0")) {
								msg.what = code;
								msg.arg1 = 200;
								msg.obj = mContext.getString(R.string.revise_info_succeed);
								PassportManagement.getInstance().updateInfoWithoutNotify(newInfo);
								// For code 102, this branch also reloads the organization data and
								// registers push with the company id that PassportManagement
								// returns after the update above.
								if( code == 102 )
								{
									getOrganizationInfo();
									new PushRegister(mContext).Register(PassportManagement.getInstance().getCompanyId());
								}
								
								LogDebug.i("GlobalVariables","GlobalVariables.Portalid_ID="+GlobalVariables.Portalid_ID);
								LogDebug.i("GlobalVariables","newInfo.getPortalid()="+newInfo.getPortalid());
								// "30" is passed to AddPoints only when the global portal id is
								// set and equals the portal id in newInfo.
								if( NullUtils.isNull(GlobalVariables.Portalid_ID)==false 
										&& GlobalVariables.Portalid_ID.equals(newInfo.getPortalid()) )
								{
									CreditManagement.getInstance().AddPoints(mContext, "30");
								}
							} else if ( rm != null && rm.getMsg() != null && rm.getCode().equals("99-01")) {
								LogDebug.v("doRevisePersonalInfo>>ACCESS_TOKEN_INVALID");
								// An invalid-token reply uses what 301 instead of the caller's
								// code and leaves arg1 at 0, so callers waiting on their own code
								// must also handle 301.
								msg.what = 301;
								msg.obj = mContext.getString(R.string.access_token_invalid);
								PassportManagement.getInstance().setOffline();
								Log2FileTool.save2File4Debug(Application.IsRelease, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-ssoLog", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
										.format(new Date()) +  "     PassportInfoManagement-RevisePersonalInfo-setOffline" + "\n");
							} else {
								msg.what = code;
								msg.arg1 = 300;
								if (rm != null && rm.getMsg() != null && !(rm.getMsg().equals(""))) {
									msg.obj = rm.getMsg();
								} else {
									msg.obj = mContext.getString(R.string.revise_info_failure);
								}
							}
							mOnRequestListener.onObtainedData(msg);
						} else {
							Message msg = new Message();
							msg.what = code;
							msg.arg1 = 300;
							msg.obj = mContext.getString(R.string.revise_info_failure);
							mOnRequestListener.onObtainedData(msg);
						}
					}
				});
	}

	/***************************************************************************
	 * 名称 : returnTimeout(int code) 功能 : 因为服务器超时而回调的Message 参数 : int code
	 * Message对象的what
	 */
	protected void returnTimeout(int code) {
		// Reached from onError, so transport failures for a profile edit arrive as the caller's
		// code with arg1 300 and the timeout text.
		String message = mContext.getText(R.string.passport_logout_timeout).toString();
		callback(code, message);
	}

	/**********************************************************************************
	 * 名称 : callback(int what, String obj) 功能 : 将操作结果以回调的方式返回给调用方 参数 : int
	 * what：Message对象的what，调用方可以根据此参数来区分接收的通知。 参数 : String
	 * obj:Message对象的obj，提示文字
	 */
	private void callback(int what, String obj) {
		// arg1 is fixed at 300, so this helper only ever reports failures.
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = 300;
		msg.obj = obj;
		mOnRequestListener.onObtainedData(msg);
	}
	
	/********************************
	 * 名称 : getParamPersonalInfo(int code) 功能 : 用当前通行证信息构建修改个人信息的参数
	 * 参数 : int code，未使用
	 ********************************/
	private PersonalInfo getParamPersonalInfo(int code)
	{
		// Copies seven profile fields from the PassportManagement singleton into a fresh
		// PersonalInfo for Gson to serialize.
		PersonalInfo pi = new PersonalInfo();
		pi.setCompany(PassportManagement.getInstance().getCompany());
		pi.setCompanyId(PassportManagement.getInstance().getCompanyId());
		pi.setEmail(PassportManagement.getInstance().getEmail());
		pi.setNickName(PassportManagement.getInstance().getNickName());
		pi.setPericon(PassportManagement.getInstance().getPericon());
		pi.setPhone(PassportManagement.getInstance().getPhone());
		pi.setSex(PassportManagement.getInstance().getSex());
		
		return pi;
	}
	
	///////////////////////
	// 获取所在组织信息 //
	///////////////////////
	public void getOrganizationInfo() {
		// With no company id, no request is made: the portal id is cleared and the info page is
		// refreshed at once with true, the same refresh a successful lookup triggers.
		if (NullUtils.isNull(PassportManagement.getInstance().getCompanyId())) {
			Passport4XinxiManagement.SendReflashXinxipageMsg(mContext, true);
			PassportManagement.getInstance().updatePortalId("");
			return;
		}
		RetrofitUtils4Org.getInstance().GetOrganizationInfo(PassportManagement.getInstance().getCompanyId()).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OrganizationInfoResult>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Errors are only logged; neither the listener nor the stored portal id is
						// touched, so the previous portal id stays.
						LogDebug.i("", e.toString());
					}

					@Override
					public void onNext(OrganizationInfoResult result) {
						// Only an opflag of exactly "1" with a non-null data block is used; any
						// other reply is ignored without a message.
						if (result != null && result.getOpret() != null && result.getOpret().getOpflag() != null && !(result.getOpret().getOpflag().equals(""))
								&& result.getOpret().getOpflag().equals("1") && result.getData() != null) {
							LogDebug.i("retrofit", "OrganizationInfoResult:" + result.getData().getPortalid());
							PassportManagement.getInstance().updatePortalId(NullUtils.exNull(result.getData().getPortalid()));
							// sso状态改变，刷新信息页面
							Passport4XinxiManagement.SendReflashXinxipageMsg(mContext, true);
						}
					}
				});
	}

	/////////////////
	// 获取用户信息 //
	/////////////////
	public void getUserInfo() {
		// On "0", the profile and points are saved, getOrganizationInfo starts, and what 201 is
		// sent without waiting for the organization reply, so the portal id may arrive after the
		// listener's message. Other result codes, a null reply or a transport error produce no
		// message at all.
		RetrofitUtils4SSO.getInstance().GetUserInfo(PassportManagement.getInstance().getUserName(), PassportManagement.getInstance().getAccessToken()).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetUserInfoResult>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("retrofit", e.toString());
					}

					@Override
					public void onNext(GetUserInfoResult result) {
						if (result != null && result.getResultMsg() != null && result.getResultMsg().getCode().equals("0")) {
							LogDebug.i("asdfasdfsd","getCompany="+result.getMainAccMsg().getCompany() );
							savePassportInfoData(result);
							// Points are stored only if their own nested code is "0", as checked
							// in saveUserPoint.
							saveUserPoint(result.getPointsInfo());
							// 保存所在组织信息到PassportManagement
							getOrganizationInfo();
							Message msg = new Message();
							msg.what = 201;
							mOnRequestListener.onObtainedData(msg);
						} else if (result != null && result.getResultMsg() != null && result.getResultMsg().getCode().equals("99-01")) {
							Message msg = new Message();
							msg.what = 301;
							msg.obj = mContext.getString(R.string.access_token_invalid);
							// As in the profile-edit path, the account is set offline and the
							// event is logged; this path also refreshes the info page with false
							// before notifying the listener.
							PassportManagement.getInstance().setOffline();
							Log2FileTool.save2File4Debug(Application.IsRelease, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-ssoLog", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
									.format(new Date()) +  "     PassportInfoManagement-GetUserInfo-setOffline" + "\n");
							/***********************************
							 * sso状态改变，刷新信息页面
							 ***********************************/
							Passport4XinxiManagement.SendReflashXinxipageMsg(mContext, false);
							mOnRequestListener.onObtainedData(msg);
						}
					}
				});
	}
	
	/*****************************************************************************
     * 名称 : saveUserPoint(PointsInfo pointsInfo) 功能 : 保存用户积分
     * 参数 : PointsInfo pointsInfo：需保存的积分信息。
     ********************************************************************************/
    private void saveUserPoint(PointsInfo pointsInfo){
    	// Each link is null-checked, so a missing points result or one whose code is not "0"
    	// leaves the stored points as they were.
    	if(pointsInfo!=null&& pointsInfo.getResultMsg()!=null 
    		&& pointsInfo.getResultMsg().getCode()!=null && pointsInfo.getResultMsg().getCode().equals("0")){
    		CreditManagement.getInstance().savePointInfo(pointsInfo);
    	}
    }
	
    /*****************************************************************************
     * 名称 : savePassportInfoData(GetUserInfoResult result) 
     * 功能 : 保存用户信息 
     * 参数 : GetUserInfoResult result
     ********************************************************************************/
	private void savePassportInfoData(GetUserInfoResult result)
	{
		// Starts from the PassportInfo that PassportManagement currently holds, so fields not set
		// below, such as the portal id, keep their stored values.
		PassportInfo pi=PassportManagement.getInstance().getPassportInfo();
		LogDebug.i("asdfasdfsd","savePassportInfoData getCompany="+pi.getCompany() );
		// With no main-account block, the current info is written back unchanged.
		if(result.getMainAccMsg()!=null)
		{
			String companyid=result.getMainAccMsg().getCompanyId();
			if(NullUtils.isNull(companyid))
				companyid="";
			
			String organizename=result.getMainAccMsg().getCompany();
			
			LogDebug.i("asdfasdfsd"," company="+organizename);
			LogDebug.i("asdfasdfsd"," getNickName="+result.getMainAccMsg().getNickName());
			
			if(NullUtils.isNull(organizename))
				organizename="";
			
			// A company id that is blank after trimming clears both id and name, so a name is
			// never stored without an id; for example, id "  " with name "X" ends as "" and "".
			if(companyid.trim().equals("")){
				companyid="";
				organizename="";
			}
			pi.setCompanyId(companyid);
			pi.setCompany(organizename);
			// The remaining fields are copied as given; unlike company id and name, null values
			// are not turned into empty strings.
			pi.setNickName(result.getMainAccMsg().getNickName());
			pi.setEmail(result.getMainAccMsg().getEmail());
			pi.setPhone(result.getMainAccMsg().getPhone());
			pi.setSex(result.getMainAccMsg().getSex());
			pi.setPericon(result.getMainAccMsg().getPericon());	
			LogDebug.i("asdfasdfsd","updateInfoWithoutNotify getCompany0="+pi.getCompany() );
		}
		
		LogDebug.i("asdfasdfsd","updateInfoWithoutNotify getCompany="+pi.getCompany() );
		PassportManagement.getInstance().updateInfoWithoutNotify(pi);
	}
}
