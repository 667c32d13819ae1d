/*
 * Asks the SSO service to reset a password, or to send a verification code by email or by phone,
 * and turns each reply into an Android Message for the caller's Handler. Each request is an RxJava
 * observable that runs on the io scheduler and is observed on the main thread. A password reset
 * reports what 1 on success and 0 on failure, and both code requests report 2 on success and 3 on
 * failure. On failure, obj carries the server's text, or the timeout string when the call fails or
 * the reply is empty. Each call stores its Handler in one shared field, which the callbacks read
 * when they fire.
 */
package com.quanovex.duodianbase.Tool.Passport;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.obj.HttpResultMsg;
import com.quanovex.duodianbase.obj.PassportLoginResult;
import com.quanovex.duodianbase.obj.ResultMsg;
import com.lib.Tool.Log.LogDebug;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PassportFindPwdManagement {
	private Context mContext;
	/**
	 * Every Send call overwrites this field, and only the callbacks read it, so if a second
	 * request starts before the first replies, both replies reach the Handler passed last.
	 */
	private Handler mHandler;
	private PassportLoginResult result;

	public PassportFindPwdManagement(Context context) {
		mContext = context;
	}

	/**
	 * Success is a nested result code of "0" and gives what 1 with no obj; any other code gives
	 * what 0 with the server's message in obj.
	 */
	public void SendFindPwd(String username, String email, String MobilecheckCode, Handler handler) {
		mHandler = handler;
		RetrofitUtils4SSO.getInstance().PassportFindPwd(username, email, MobilecheckCode).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PassportLoginResult>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("retrofit", "PassportFindPwd error:" + e.toString());
						Message msg = new Message();
						msg.what = 0;
						// A transport error shares what 0 with a rejected request; only obj, here
						// the timeout text, tells the two apart.
						msg.obj = mContext.getString(R.string.passport_logout_timeout);
						mHandler.sendMessage(msg);
					}

					@Override
					public void onNext(PassportLoginResult result) {
						if (result != null) {
							Message msg = new Message();
							if (result.getResultMsg().getCode().equals("0")) {
								msg.what = 1;
							} else {
								msg.what = 0;
								msg.obj = result.getResultMsg().getMsg();
							}
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 0;
							msg.obj = mContext.getString(R.string.passport_logout_timeout);
							mHandler.sendMessage(msg);
						}
					}
				});
	}

	/**
	 * The literal "password" is passed as the second argument of the code request. The reply codes
	 * 2 and 3 are the same pair that SendGetCodeMsg uses, so one Handler can serve both.
	 */
	public void SendGetCodeEmail(String email, Handler handler) {
		mHandler = handler;
		RetrofitUtils4SSO.getInstance().GetCodeEmail(email, "password").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ResultMsg>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("retrofit", e.toString());
						Message msg = new Message();
						msg.what = 3;
						msg.obj = mContext.getString(R.string.passport_logout_timeout);
						mHandler.sendMessage(msg);
					}

					@Override
					public void onNext(ResultMsg msgresult) {
						if (msgresult != null) {
							Message msg = new Message();
							if (msgresult.getCode().equals("0")) {
								msg.what = 2;
							} else {
								msg.what = 3;
								msg.obj = msgresult.getMsg();
							}
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 3;
							msg.obj = mContext.getString(R.string.passport_logout_timeout);
							mHandler.sendMessage(msg);
						}
					}
				});
	}

	public void SendGetCodeMsg(String phone, Handler handler) {
		mHandler = handler;
		RetrofitUtils4SSO.getInstance().GetCodePhone(phone, "password").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<HttpResultMsg>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("retrofit", e.toString());
						Message msg = new Message();
						msg.what = 3;
						msg.obj = mContext.getString(R.string.passport_logout_timeout);
						mHandler.sendMessage(msg);
					}

					@Override
					public void onNext(HttpResultMsg result) {
						// This reply wraps its ResultMsg, so a missing inner ResultMsg, not a
						// missing reply, falls to the timeout branch.
						ResultMsg msgresult = result.getResultMsg();
						if (msgresult != null) {
							Message msg = new Message();
							if (msgresult.getCode().equals("0")) {
								msg.what = 2;
							} else {
								msg.what = 3;
								msg.obj = msgresult.getMsg();
							}
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 3;
							msg.obj = mContext.getString(R.string.passport_logout_timeout);
							mHandler.sendMessage(msg);
						}
					}

				});
	}
}
