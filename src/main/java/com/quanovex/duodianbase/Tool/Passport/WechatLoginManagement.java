/*
 * Logs a user in with a WeChat openid through the SSO service and, on a success code, stores the
 * returned account and profile in PassportManagement, then fetches organization info, saves points
 * and reports the outcome. Results reach the listener as a Message whose what is one of the two
 * constants. Broadcasts then announce the new SSO status and, on delayed Handlers, login success.
 * Each attempt submits a login statistic with its outcome, and new users add a register statistic.
 * getOrganizationInfo depends on the company id saved just before it and updates the portal id and
 * XinxipageManager from the reply.
 */
package com.quanovex.duodianbase.Tool.Passport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quadafen.DuoDian.R;
import com.quadafen.duodianstatistics.obj.KeyValueMap;
import com.quanovex.duodianbase.Activity.FeedBack.BaseFeedBackMainActivity;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Statistics.STAImmedia.STAImmediaFactory;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.Exception.ExceptionUtil;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4Org;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.obj.EventRegister;
import com.quanovex.duodianbase.obj.OrganizationInfoResult;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.PassportLoginResult;
import com.quanovex.duodianbase.obj.PointsInfo;
import com.quanovex.duodianbase.obj.WechatAuthSuccessResult;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;
import com.lib.Tool.String.TypeConvertUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述： 微信登录管理类<br>
 */
public class WechatLoginManagement {

	/**
	 * Values put in Message.what for the listener: 101 marks a failed login, 102 a successful one.
	 */
	public final static int GET_DATA_FAILED = 101;
	public final static int GET_DATA_SUCCEED = 102;

	private Context mContext;
	private IOnRequestListener mOnRequestListener;

	private String adimgurl = "";
	private int ptype = 1;
	private String picid = "";
	private String pichref = "";
	private String desc = "";
	private String deschref = "";
	private String admasterviewurl = "";
	private String admasterclickurl = "";
	private WechatAuthSuccessResult mWechatLoginSuccessResult;

	public WechatLoginManagement(Context context,
			IOnRequestListener listener) {
		mContext = context;
		mOnRequestListener = listener;
		
	}

	/**
	 * Runs the request on the IO scheduler and handles the reply on the main thread. When
	 * finishOrNot is true, mContext must be an Activity, since it is cast to one after a
	 * successful login.
	 */
	public void loginByWechatId(String openid,final boolean isGotoFeedBack,final boolean finishOrNot) {

		RetrofitUtils4SSO.getInstance()
				.WechatLogin(openid,"release")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<PassportLoginResult>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Any transport error sends the timeout string as the message text and
						// records a failed login statistic before the listener is told.
						LogDebug.i("retrofit", "微信登录失败" + ExceptionUtil.getTraceInfo(e));
						Message message = new Message();
						message.what = GET_DATA_FAILED;
						message.obj = mContext.getString(R.string.passport_logout_timeout);
						submitMtaLogin(false);
						mOnRequestListener.onObtainedData(message);
					}

					@Override
					public void onNext(PassportLoginResult result) {
						//保存登陆信息
						LogDebug.i("retrofit", "微信登录成功");
						// Only result code "0" counts as success. Passport data is saved first
						// because getOrganizationInfo and submitMtaLogin read the company id and
						// user name back from PassportManagement.
						if (null != result
								&& null != result.getResultMsg()
								&& result.getResultMsg().getCode()
										.equals("0")) {
							savePassportInfoData(result);
							
							//获取组织机构信息
							getOrganizationInfo();
							//保存积分信息
                            saveUserPoint(result.getPointsinfo());
							if(isGotoFeedBack){
								Intent intent = new Intent(mContext, BaseFeedBackMainActivity.class);
								mContext.startActivity(intent);
							}
							
							submitMtaLogin(true);
							if(finishOrNot){
								((Activity)mContext).finish();
							}
							
						    Passport4XinxiManagement.SendReflashXinxipageMsg(mContext,true);
							
							Message message = new Message();
							message.what = GET_DATA_SUCCEED;
							mOnRequestListener.onObtainedData(message);
							
							// The SSO status broadcast goes out right after the listener call,
							// while the login-succeed broadcast waits 600 ms on a Handler created
							// on the main thread; for a new user the first-login broadcast from
							// savePassportInfoData, posted with 400 ms, is due before it.
							Intent intent = new Intent();
							intent.setAction("lib.broadcastactions.BASE_PASSPORT_BASE_PASSPORT_NOTIFYSSOSTATUS");
							intent.putExtra("ssostatus",1);
							mContext.sendBroadcast(intent);
							
							new android.os.Handler().postDelayed(new Runnable(){  
			        	    	  public void run() {  
			        	    		Intent intent = new Intent();
									intent.setAction("lib.broadcastactions.BASE_PASSPORT_LOGIN_SUCCEED");
									mContext.sendBroadcast(intent);
			        	    	    }  
			        	          }, 600);  
							
						} else {
							Message message = new Message();
							message.what = GET_DATA_FAILED;
							// When the server gives no message, obj stays null and the listener
							// gets only the failure code.
							if(null!=result && null !=result.getResultMsg() && null != result.getResultMsg().getMsg()){
								message.obj = result.getResultMsg().getMsg();
							}
							submitMtaLogin(false);
							mOnRequestListener.onObtainedData(message);
						}
					}
				});
	}
	
	/**
	 * Points are stored only when the nested result code is "0"; otherwise nothing happens.
	 */
	private void saveUserPoint(PointsInfo pointsInfo){
		if(null != pointsInfo && null != pointsInfo.getResultMsg() && null != pointsInfo.getResultMsg().getCode() && pointsInfo.getResultMsg().getCode().equals("0")){
			CreditManagement.getInstance().savePointInfo(pointsInfo);
		}
	}

	/**
	 * The event time is in whole seconds, so 1234567 ms becomes "1234".
	 */
	private void submitMtaRegister(String userId) {
		EventRegister eventRegister = new EventRegister(
				String.valueOf(new Date().getTime() / 1000), userId, "1");
		STAImmediaFactory.CreatEvent(STAImmediaFactory.Type.EVENT_REGISTER).Summit(
				eventRegister);
	}

	/**
	 * The user name is read from PassportManagement at call time, so after a failure it is
	 * whatever account was stored before. type is fixed at "2" and result is the boolean converted
	 * by booleanToIntString.
	 */
	private void submitMtaLogin(boolean result) {
		List<KeyValueMap> keyValuelist = new ArrayList<KeyValueMap>();
		String personalId = PassportManagement.getInstance().getUserName();
		keyValuelist.add(new KeyValueMap("ssoaccount", personalId));
		keyValuelist.add(new KeyValueMap("type", "2"));
		keyValuelist.add(new KeyValueMap("ts", String.valueOf(new Date()
				.getTime() / 1000)));
		keyValuelist.add(new KeyValueMap("result", TypeConvertUtil
				.booleanToIntString(result)));
		STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_SSOLOGNI).Summit(
				keyValuelist);
	}

	/**
	 * If the response has no main account message, an empty PassportInfo is still logged and
	 * passed to updateInfo.
	 */
	private void savePassportInfoData(PassportLoginResult loginInfo) {
		LogDebug.i("retrofit", "savePassportInfoData");
		PassportInfo passportInfo = new PassportInfo();
		if (null != loginInfo.getMainAccMsg()) {
			String orgId = loginInfo.getMainAccMsg().getCompanyId();
			String orgName = loginInfo.getMainAccMsg().getCompany();

			orgId = NullUtils.exNull(orgId);
			orgName = NullUtils.exNull(orgName);

			// A company id that is blank after trimming, such as "  ", clears both id and name, so
			// a company name is never stored without an id.
			if (orgId.trim().equals("")) {
				orgId = "";
				orgName = "";
			}
			
			// A new user triggers a register statistic and, 400 ms later, a first-login broadcast.
			if(1== loginInfo.getIsNewUser()){
				LogDebug.i("AdDialogManagement", "1为是新用户注册成功弹窗");
				submitMtaRegister(loginInfo.getSsoMsg().getMainAccount().getUserName());
				new android.os.Handler().postDelayed(new Runnable(){  
	        	    public void run() {  
	        	    	Intent intent = new Intent();
	    				intent.setAction("lib.broadcastactions.BASE_PASSPORT_FIRST_LOGIN_SUCCEED");
	    				mContext.sendBroadcast(intent);
	        	    }  
	        	},400);
			}

			passportInfo.setCompanyId(orgId);
			passportInfo.setCompany(orgName);
			passportInfo.setUserName(loginInfo.getSsoMsg().getMainAccount().getUserName());
			passportInfo.setPassword(loginInfo.getSsoMsg().getMainAccount().getPassword());
			passportInfo.setAccessToken(loginInfo.getSsoMsg().getMainAccount().getAccessToken());
			passportInfo.setUserInvc(loginInfo.getSsoMsg().getMainAccount().getUserInvc());
			//添加微信字段
			passportInfo.setWxUserName(loginInfo.getSsoMsg().getWxAccount().getUserName());
			passportInfo.setWxAccessToken(loginInfo.getSsoMsg().getWxAccount().getAccessToken());
			passportInfo.setWxUnionid(loginInfo.getSsoMsg().getWxAccount().getUnionid());
			
			//用户详细信息
			passportInfo.setNickName(loginInfo.getMainAccMsg().getNickName());
			passportInfo.setEmail(loginInfo.getMainAccMsg().getEmail());
			passportInfo.setPhone(loginInfo.getMainAccMsg().getPhone());
			passportInfo.setSex(loginInfo.getMainAccMsg().getSex());
			passportInfo.setPericon(loginInfo.getMainAccMsg().getPericon());
			
			passportInfo.setRememberPwd(true);
			passportInfo.setAutoLogin(true);
		}
		// The log file is named per day with an "-ssoLog" suffix; the token itself is never
		// written, only "***" when present or an empty string when absent.
		String mdpath = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-ssoLog";
		String content = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "     WechatLoginManagement-WechatLogin-updateInfo-token="+(NullUtils.isNull(passportInfo.getAccessToken()) ? "" : "***")+"\n";
		Log2FileTool.save2File4Debug(Application.IsRelease,mdpath,content);
							
		PassportManagement.getInstance().updateInfo(passportInfo);
		
	}
	
	/**
	 * With no company id this only clears the portal id. Otherwise it fetches the organization
	 * and, on opflag "1" with data, stores the portal id and passes it on to XinxipageManager.
	 * Errors are only logged and the listener is not called.
	 */
	public void getOrganizationInfo() {
		if(NullUtils.isNull(PassportManagement.getInstance().getCompanyId())){
			PassportManagement.getInstance().updatePortalId("");
		}else{
			RetrofitUtils4Org.getInstance()
					.GetOrganizationInfo(PassportManagement.getInstance().getCompanyId())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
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
							if (null != result
									&& null != result.getOpret()
									&& !NullUtils.isNull(result.getOpret().getOpflag())
									&& result.getOpret().getOpflag()
											.equals("1")){
								if(null != result.getData()){
									// The portal id is written to PassportManagement first and
									// read back for XinxipageManager, so the chosen school, the
									// update check and the started update all use the same value.
									PassportManagement.getInstance().updatePortalId(NullUtils.exNull(result.getData().getPortalid()));
									
									XinxipageManager.getInstance(mContext).setSchoolPortalidChosen(PassportManagement.getInstance().getPortalid());
					    			XinxipageManager.getInstance(mContext).setSchoolNameChosen(PassportManagement.getInstance().getCompany());
					    			XinxipageManager.getInstance(mContext).AddCheckPortalpageUpdateTast(PassportManagement.getInstance().getPortalid());
					    			XinxipageManager.getInstance(mContext).StartUpdata();

								}
							}
						}
					});
		}
	}
}
