/*
 * Reports device and account details to the server at most once for each distinct set of values.
 * Submit builds a JSON description of the device, app and logged-in account and hashes it with MD5
 * into a mobile key. It then checks that key against those saved in the BindmobiInfo table. An
 * unseen key is saved and the details are sent on an IO thread, while a key already saved ends
 * Submit without a request. Any change in the described values, such as a new app version or
 * account, yields a new key and so a new send.
 */
package com.lib.DrCOMWS.Tool.DA;

import android.content.Context;
import android.os.Build;

import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.google.gson.Gson;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.AccountInfo;
import com.lib.DrCOMWS.obj.Baseinfo;
import com.lib.DrCOMWS.obj.BindmobiInfo;
import com.lib.DrCOMWS.obj.HttpOpret;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Encryption;
import com.lib.Tool.Log.LogDebug;

import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindMobiManagement {
	
	private Context mContext;
	
	public BindMobiManagement(Context context){
		// Keeps the application context so the instance does not hold on to the caller's Activity.
		mContext = context.getApplicationContext();
	}

	public void Submit(){

		final String baseinfo = getBaseinfojson();
		// getMobilekey builds the JSON a second time and hashes it, so the key describes the same
		// data as baseinfo only while the inputs stay unchanged between the two calls.
		final String mobilekey = getMobilekey();

		if(isSendMobilekey(mobilekey)){
			return;
		}

		LogDebug.e("1.7.1.10 绑定客户端相关信息:" + baseinfo+",mobilekey:"+mobilekey);

		RetrofitUtils4SAPI.getInstance(mContext).Bindmobileinfokey(mobilekey, baseinfo)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<HttpOpret>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("retrofit","Bindmobileinfokey错误:"+e.toString());
					}

					@Override
					public void onNext(HttpOpret opret) {
						LogDebug.i("retrofit","Bindmobileinfokey成功");
					}
				});

	}
	
	/**
	 * Wraps the Baseinfo so Gson writes it under a top-level "baseinfo" key.
	 */
	private class BaseinfoData {
		public Baseinfo baseinfo;
	}

	private String getBaseinfojson(){

		Baseinfo b = new Baseinfo();
		b.setSchoolinfo("");
		b.setUuid(DeviceManagement.getInstance(mContext).getUuId());
		b.setToken(DeviceManagement.getInstance(mContext).getPushTokenId());
		b.setAppver(Global.appVersion);
		b.setSystype("2");
		b.setSystem(android.os.Build.VERSION.RELEASE);
		b.setModel(android.os.Build.MODEL);
		b.setSp(DeviceManagement.getInstance(mContext).getSpType());
		b.setNumber("");
		b.setIspush("1");
		b.setExtendinfo("");
		b.setSystemversion(android.os.Build.VERSION.RELEASE);
		b.setPortalid(DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid);
		
		String schoolid = "";
		String loginAccount = "";
		String quadafenAccount = "";

        LoginManagement loginManagement = new LoginManagement(mContext);
        // The last stored account supplies both the account and the school id. Failing that, the
        // user logged in on the current Wi-Fi SSID supplies only a user name, and the school id
        // stays empty.
        AccountInfo accountInfo = loginManagement.getLastUserAccountInfo();
        if (accountInfo != null) {
            loginAccount = accountInfo.getAccount();
            schoolid = accountInfo.getSchoolId();
        } else {
            UserInfo current_user = loginManagement
                    .getLoginedUserInfo(WifiToolManagement.getSSID(mContext));
            if (current_user != null) {
                loginAccount = current_user.getUserName();
            }
        }
		b.setSchoolid(schoolid);
		b.setLoginaccount(loginAccount);
		b.setDrcomaccount(quadafenAccount);
		
		BaseinfoData baseinfoData = new BaseinfoData();
		baseinfoData.baseinfo = b;
		
		Gson gson = new Gson();
		return gson.toJson(baseinfoData);
	}
	
	public String getMobilekey(){
		return Encryption.toMd5(getBaseinfojson());
	}

	private boolean isSendMobilekey(String mobilekey){
		List<BindmobiInfo> list= DataSupport.findAll(BindmobiInfo.class);
		for (int i=0;i<list.size();i++){
			// Returns at the first stored key equal to this one, which makes Submit skip the
			// request.
			if(list.get(i).getMobilekey().equals(mobilekey)){
				return true;
			}
		}
		// The key is saved here, before any reply arrives. The next Submit with unchanged details
		// therefore returns early, whatever the outcome of this request.
		BindmobiInfo info=new BindmobiInfo();
		info.setMobilekey(mobilekey);
		info.save();
		return false;
	}


}
