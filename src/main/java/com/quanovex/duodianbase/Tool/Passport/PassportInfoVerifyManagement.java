/*
 * Requests email or SMS verification codes and submits personal-info edits to the single-sign-on
 * service through RetrofitUtils4SSO. Each call runs on an RxJava IO thread, and its result is
 * handled on the Android main thread. Every outcome, network errors included, becomes an
 * android.os.Message passed to the listener given at construction. In that Message, what marks the
 * operation (101 for code requests, 102 for edits), arg1 the status (200 success, 300 failure, 301
 * expired token) and obj a display string. An accepted edit also writes the new info into
 * PassportManagement without notification.
 */
package com.quanovex.duodianbase.Tool.Passport;

import android.content.Context;
import android.os.Message;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.InterFace.IOnRequestListener;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.obj.HttpResultMsg;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.PersonalInfo;
import com.quanovex.duodianbase.obj.ResultMsg;
import com.google.gson.Gson;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PassportInfoVerifyManagement {

	private Context mContext;
	/**
	 * Receives every result Message from the subscriber callbacks on the main thread without a
	 * null check, so it must be set before any request starts.
	 */
	private IOnRequestListener mOnRequestListener;


	public PassportInfoVerifyManagement(Context context, IOnRequestListener onRequestListener) {
		super();
		this.mContext = context;
		this.mOnRequestListener = onRequestListener;
	}

	public void getEmailVerifyCode(String Email) {

		// Both code requests pass "personaldata" as the second argument. The email reply arrives
		// as a bare ResultMsg, while the phone reply wraps it in HttpResultMsg.
		RetrofitUtils4SSO.getInstance().GetCodeEmail(Email, "personaldata").//
				subscribeOn(Schedulers.io()).//
				observeOn(AndroidSchedulers.mainThread()).//
				subscribe(new Subscriber<ResultMsg>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("retrofit", "取邮箱验证码error: " + e.toString());
						Message message = new Message();
						message.what = 101;
						message.arg1 = 300;
						// A transport failure reports the timeout string with status 300; the
						// exception text goes only to the debug log.
						message.obj = mContext.getString(R.string.passport_logout_timeout);
						mOnRequestListener.onObtainedData(message);
					}

					@Override
					public void onNext(ResultMsg resultMsg) {

						Message message = new Message();
						message.what = 101;
						// Success needs a non-null result with a non-null message and code "0".
						// Otherwise the server's message is shown when non-empty, falling back to
						// the generic send-failure string.
						if (resultMsg != null && resultMsg.getMsg() != null && resultMsg.getCode().equals("0")) {
							message.arg1 = 200;
							message.obj = mContext.getString(R.string.please_note_to_check_code);
						} else {
							message.arg1 = 300;
							if (resultMsg != null && resultMsg.getMsg() != null && !resultMsg.getMsg().equals("")) {
								message.obj = resultMsg.getMsg();
							} else {
								message.obj = mContext.getString(R.string.send_code_failure);
							}
						}
						mOnRequestListener.onObtainedData(message);

					}
				});

	}


	public void getMsgVerifyCode(String Phone) {

		RetrofitUtils4SSO.getInstance().GetCodePhone(Phone, "personaldata").//
				subscribeOn(Schedulers.io()).//
				observeOn(AndroidSchedulers.mainThread())//
				.subscribe(new Subscriber<HttpResultMsg>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("retrofit", "短信验证码error:" + e.toString());
						Message message = new Message();
						message.what = 101;
						message.arg1 = 300;
						message.obj = mContext.getString(R.string.passport_logout_timeout);
						mOnRequestListener.onObtainedData(message);
					}

					@Override
					public void onNext(HttpResultMsg httpResultMsg) {

						Message message = new Message();
						message.what = 101;
						// The status is read from the wrapped ResultMsg; this branch tests the
						// code itself for null before comparing it to "0".
						ResultMsg resultMsg = httpResultMsg.getResultMsg();
						if (resultMsg != null && resultMsg.getCode() != null && resultMsg.getCode().equals("0")) {
							message.arg1 = 200;
							message.obj = mContext.getString(R.string.please_note_to_check_code);
						} else {
							message.arg1 = 300;
							if (resultMsg != null && resultMsg.getMsg() != null && !resultMsg.getMsg().equals("")) {
								message.obj = resultMsg.getMsg();
							} else {
								message.obj = mContext.getString(R.string.send_code_failure);
							}
						}

						mOnRequestListener.onObtainedData(message);
					}
				});

	}

	/**
	 * Builds the edit payload by copying company id, company, email, nickname, icon, phone and sex
	 * from newInfo. The switch sets the phone again for id 103 or the email for id 104; any other
	 * id keeps the copies unchanged.
	 */
	private PersonalInfo getParamPersonalInfo(int id, PassportInfo newInfo) {
		PersonalInfo personalInfo = new PersonalInfo();
		personalInfo.setCompanyId(newInfo.getCompanyId());
		personalInfo.setCompany(newInfo.getCompany());
		personalInfo.setEmail(newInfo.getEmail());
		personalInfo.setNickName(newInfo.getNickName());
		personalInfo.setPericon(newInfo.getPericon());
		personalInfo.setPhone(newInfo.getPhone());
		personalInfo.setSex(newInfo.getSex());

		switch (id) {
			case 103:
				personalInfo.setPhone(newInfo.getPhone());
				break;

			case 104:
				personalInfo.setEmail(newInfo.getEmail());
				break;
		}

		return personalInfo;
	}

	/**
	 * Serialises the payload with Gson and sends it with the stored user name and access token,
	 * passing desStr through as the first argument. Code "0" stores newInfo locally, and code
	 * "99-01" takes the session offline with arg1 301.
	 */
	public void doRevisePersonalInfo(final PassportInfo newInfo, final int id, String desStr) {

		Gson gson = new Gson();

		RetrofitUtils4SSO.getInstance().RevisePersonalInfo(desStr, //
				PassportManagement.getInstance().getUserName(), //
				gson.toJson(getParamPersonalInfo(id, newInfo)), //
				PassportManagement.getInstance().getAccessToken()).//
				subscribeOn(Schedulers.io()).//
				observeOn(AndroidSchedulers.mainThread()).//
				subscribe(new Subscriber<HttpResultMsg>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("retrofit", "修改个人信息error:" + e.toString());
						Message message = new Message();
						message.what = 102;
						message.arg1 = 300;
						message.obj = mContext.getString(R.string.passport_logout_timeout);
						mOnRequestListener.onObtainedData(message);
					}

					@Override
					public void onNext(HttpResultMsg httpResultMsg) {
						if (httpResultMsg != null) {

							ResultMsg resultMsg = httpResultMsg.getResultMsg();
							Message message = new Message();
							message.what = 102;
							if (resultMsg != null && resultMsg.getMsg() != null && resultMsg.getCode().equals("0")) {
								message.arg1 = 200;
								message.obj = new String(mContext.getString(R.string.revise_phone_succeed));
								// newInfo is committed locally only after the server accepts it,
								// so a rejected edit leaves the stored passport info as it was.
								PassportManagement.getInstance().updateInfoWithoutNotify(newInfo);
							} else if (resultMsg != null && resultMsg.getMsg() != null && resultMsg.getCode().equals("99-01")) {
								message.arg1 = 301;
								message.obj = mContext.getString(R.string.access_token_invalid);
								PassportManagement.getInstance().setOffline();
								// The log file is named by the current day plus "-ssoLog", and
								// each entry is stamped with date, time and the method name.
								Log2FileTool.save2File4Debug(Application.IsRelease,new SimpleDateFormat("yyyy-MM-dd").format(new Date())+"-ssoLog",
										new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())+"     "+"PassportInfoVerifyManagement-doRevisePersonalInfo-setOffline\n");
							} else {
								message.arg1 = 300;
								if (resultMsg != null && resultMsg.getMsg() != null && !resultMsg.getMsg().equals("")) {
									message.obj = resultMsg.getMsg();
								} else {
									message.obj = new String(mContext.getString(R.string.revise_phone_failure));
								}

							}
							mOnRequestListener.onObtainedData(message);
						} else {
							Message message = new Message();
							message.what = 102;
							message.arg1 = 300;
							message.obj = new String(mContext.getString(R.string.revise_phone_failure));
							mOnRequestListener.onObtainedData(message);
						}
					}
				});

	}

}
