/*
 * Abstract base for HTTP callers. SendPost and SendGet join a base address with the param's name,
 * wrap the result in a RequestTask that carries this object's callback, and queue that task on the
 * RequestThreadTool pool. When a response arrives, the callback checks that it parses as an
 * HttpResultMsg with Gson, then passes either the raw JSON or null to the subclass's onCallBack.
 * Timeouts go to onTimeoutCallBack, so a subclass supplies only those two hooks.
 */
package com.quanovex.duodianbase.Tool.HTTP;

import android.content.Context;

import com.quanovex.duodianbase.Tool.HTTP.myInterface.IHttpParam;
import com.quanovex.duodianbase.obj.HttpResultMsg;
import com.google.gson.Gson;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.RequestCallBack;
import com.lib.Tool.Net.RequestTask;

import java.util.List;

import org.apache.http.NameValuePair;

public abstract class RequestTool {

	private RequestCallBack mCallback;
	private Context mContext;

	public RequestTool(Context context) {
		this.mContext = context;
		// One callback is built per instance and shared by every request this object sends.
		this.mCallback = new RequestCallBack() {
			@Override
			public void callBack(String responseJson) {

				// 校验返回内容能否解析
				Gson gson = new Gson();
				HttpResultMsg httpReslt = new HttpResultMsg();
				// The parsed object is not used afterward; the parse only decides whether the
				// subclass gets the raw text or null.
				try {
					httpReslt = gson.fromJson(responseJson,
							HttpResultMsg.class);
				} catch (Exception e) {
					LogDebug.e("RequestTool callBack Exception:"+ e.toString());
					onCallBack(null);
					return;
				}

				// 把json传递给具体的子类去处理。
				onCallBack(responseJson);
			}

			@Override
			public void callBack4Timeout() {
				onTimeoutCallBack();
			}
		};
	}

	public void SendPost(String mHttpAddr, IHttpParam param) {
		String reqHttpAddr = mHttpAddr + param.getName();
		RequestTask task;
		List<String> paths = param.getFilepaths();
		// A param with at least one file path sets the task's boolean flag and passes the paths; a
		// null or empty list takes the other branch.
		if (paths != null && paths.size() > 0) {
			task = new RequestTask(mContext, reqHttpAddr,
					param.getHttpPostParam(), true, paths, mCallback);
		} else {
			task = new RequestTask(mContext, reqHttpAddr,
					param.getHttpPostParam(), false, null, mCallback);
		}
		LogDebug.v("SendPost---放入线程池"+mContext.toString());
		RequestThreadTool.getInstance().execute(task);
	}

	public void SendGet(String mHttpAddr, IHttpParam param) {
		String reqHttpAddr = mHttpAddr + param.getName();
		// The GET text is appended as-is with no separator added, so it must carry its own "?" or
		// "&": name "list" plus "?p=1" yields "...list?p=1".
		if (!param.getHttpGetParam().equals("")) {
			reqHttpAddr += param.getHttpGetParam();
		}
		// URL中的空格替换为%20
		reqHttpAddr = reqHttpAddr.replaceAll(" ", "%20");
		RequestTask task = new RequestTask(mContext, reqHttpAddr, null, false,
				null, mCallback);
		LogDebug.v("SendPost---放入线程池"+mContext.toString());
		RequestThreadTool.getInstance().execute(task);
	}

	/**
	 * Builds the URL the same way, but uses the RequestTask constructor that takes header pairs in
	 * place of the flag and the file list.
	 */
	public void SendGet(String mHttpAddr, IHttpParam param,
			List<NameValuePair> Nameheader) {
		String reqHttpAddr = mHttpAddr + param.getName();
		if (!param.getHttpGetParam().equals("")) {
			reqHttpAddr += param.getHttpGetParam();
		}
		reqHttpAddr = reqHttpAddr.replaceAll(" ", "%20");
		RequestTask task = new RequestTask(mContext, reqHttpAddr, null,
				Nameheader, mCallback);
		LogDebug.v("SendPost---放入线程池"+mContext.toString());
		RequestThreadTool.getInstance().execute(task);
	}

	public abstract void onCallBack(String connectionResult);

	public abstract void onTimeoutCallBack();
}
