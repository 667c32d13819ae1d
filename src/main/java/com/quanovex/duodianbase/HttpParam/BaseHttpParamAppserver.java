/*
 * Base for app-server request params: holds the shared identity values and builds the common uid,
 * applicationid, cjinfo and apiver fields in POST and GET form. Subclasses call the super method
 * first, then append their own fields to the mParamList or mStringBuffer it has just created. Any
 * append made before that call is lost.
 */
package com.quanovex.duodianbase.HttpParam;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.myInterface.IHttpParam;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseHttpParamAppserver implements IHttpParam {
	/**
	 * Static and copied once when the class initialises, so a later reassignment of the
	 * GlobalVariables field is not seen here; every subclass shares these values.
	 */
	public static String mUid = GlobalVariables.U_ID;
	public static String mApplicationid = GlobalVariables.APPLICATION_ID;
	public static String mCjinfo = GlobalVariables.CJ_INFO;
	public static String mApiver = "2.1";

	protected List<NameValuePair> mParamList;
	protected StringBuffer mStringBuffer;

	@Override
	public List<NameValuePair> getHttpPostParam() {
		// A fresh list on each call, so repeated calls do not pile up entries.
		mParamList = new ArrayList<NameValuePair>();
		mParamList.add(new BasicNameValuePair("uid", mUid));
		mParamList.add(new BasicNameValuePair("applicationid", mApplicationid));
		mParamList.add(new BasicNameValuePair("cjinfo", mCjinfo));
		mParamList.add(new BasicNameValuePair("apiver", mApiver));
		return mParamList;
	}

	@Override
	public String getHttpGetParam() {
		// Values are appended raw, without URL encoding, and a null value becomes the text null.
		mStringBuffer = new StringBuffer();
		mStringBuffer.append("uid=");
		mStringBuffer.append(mUid);
		mStringBuffer.append("&");
		mStringBuffer.append("applicationid=");
		mStringBuffer.append(mApplicationid);
		mStringBuffer.append("&");
		mStringBuffer.append("cjinfo=");
		mStringBuffer.append(mCjinfo);
		mStringBuffer.append("&");
		mStringBuffer.append("apiver=");
		mStringBuffer.append(mApiver);
		// The trailing & lets subclasses append key=value directly, e.g.
		// uid=U&applicationid=A&cjinfo=C&apiver=2.1&.
		mStringBuffer.append("&");
		return mStringBuffer.toString();
	}

}
