/*
 * Feedback request sent only as POST: mobile-API base fields plus the feedback fields, with
 * attached files produced from urifiledes by BitmapUtil.saveBitmapList. The GET form is null.
 */
package com.quanovex.duodianbase.HttpParam;

import com.lib.Tool.Image.BitmapUtil;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedBackParam extends BaseHttpParamMobileapi {
	public String uuid;
	public String token;
	public String userid;
	public String username;
	public String typeid;
	public String content;
	public String doudianuserid;
	public String appver;
	public String appname;
	public String pkgname;
	public List<String> urifiledes;

	@Override
	public String getName() {
		return "feedback?";
	}

	@Override
	public String getHttpGetParam() {
		return null;
	}

	@Override
	public List<NameValuePair> getHttpPostParam() {
		super.getHttpPostParam();
		mParamList.add(new BasicNameValuePair("uuid", uuid));
		mParamList.add(new BasicNameValuePair("token", token));
		mParamList.add(new BasicNameValuePair("userid", userid));
		// A null username is sent as an empty string; doudianuserid gets the same treatment below,
		// while the other fields are passed as they are.
		mParamList.add(new BasicNameValuePair("username", (username == null ? "" : username)));
		mParamList.add(new BasicNameValuePair("typeid", typeid));
		mParamList.add(new BasicNameValuePair("content", content));
		mParamList.add(new BasicNameValuePair("doudianuserid", (doudianuserid == null ? "" : doudianuserid)));
		mParamList.add(new BasicNameValuePair("appver", appver));
		mParamList.add(new BasicNameValuePair("appname", appname));
		// The package name goes out under the key bagname.
		mParamList.add(new BasicNameValuePair("bagname", pkgname));
		return mParamList;
	}

	@Override
	public List<String> getFilepaths() {
		// Each call passes the whole urifiledes list to BitmapUtil and returns the list of paths
		// it gives back.
		return BitmapUtil.saveBitmapList(urifiledes);
	}

}
