/*
 * Sends HTTP requests through a shared thread pool and reduces each reply to a code plus raw JSON,
 * which it passes to CallBack. The constructor builds one RequestCallBack, and every send method
 * attaches it to its RequestTask. Empty or timed-out replies become ErrorCodeJsonNodata, and
 * replies Gson cannot parse into Opret become ErrorCodeJsonParser. Otherwise the parsed code is
 * passed on with the original JSON. CallBack does nothing here, so results reach a caller only
 * through an override of it.
 */
package com.lib.DrCOMWS.Tool.Net;

import android.content.Context;

import com.quadafen.duodianlib.R;
import com.google.gson.Gson;
import com.quanovex.duodianbase.Tool.HTTP.RequestThreadTool;
import com.lib.DrCOMWS.Interface.IHttpParam;
import com.lib.DrCOMWS.View.Widget.PngAnimDialog;
import com.lib.DrCOMWS.obj.Opret;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.RequestCallBack;
import com.lib.Tool.Net.RequestTask;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestTool {

	public RequestTool(Context context) {
		this.mContext = context;
		// The callback is built once per instance, so every request sent through the same
		// RequestTool reports to the same CallBack.
		mCallback = new RequestCallBack() {
			@Override
			public void callBack4Timeout() {
				// A timeout is reported exactly like an empty reply, with an empty JSON string.
				CallBack(RequestErrorTool.ErrorCodeJsonNodata, "");
			}

			@Override
			public void callBack(String responseJsonString) {
				// 解析数据
				if (responseJsonString == null
						|| responseJsonString.equals("")) {
					LogDebug.e("RequestTool callBack responseJson = \"\" ");
					CallBack(RequestErrorTool.ErrorCodeJsonNodata, "");
				} else {
					Gson gson = new Gson();
					Opret opret = new Opret();
					try {
						opret = gson.fromJson(responseJsonString,
								Opret.class);
					} catch (Exception e) {
						LogDebug.e("RequestTool callBack Exception:"
								+ e.toString());
						CallBack(RequestErrorTool.ErrorCodeJsonParser, "");
						// Returning here keeps CallBack from also being called below with the code
						// of the default Opret.
						return;
					}
					// The full response text is passed on, not just the parsed Opret, so the
					// receiver can read fields that Opret does not hold.
					CallBack(opret.getCode(), responseJsonString);

				}
			}
		};
	}

	public void CallBack(String code, String json) {
	}

	/**
	 * @param url
	 *            绝对路径
	 * @param param
	 *            请求相关参数
	 * @param iSTips
	 *            是否需要loading提示
	 */
	public void SendPost(String url, IHttpParam param, boolean iSTips) {
		// The apiver value from string resources is added to the list returned by
		// getHttpPostParam, so it is posted along with the caller's fields.
		List<NameValuePair> postparams = param.getHttpPostParam();
		postparams.add(new BasicNameValuePair("apiver", this.mContext
				.getString(R.string.apiver)));
		RequestTask task;
		String urlpath;
		// The get-parameter text is appended unchanged after the name, so it must carry its own
		// separators; for example "base/" + "login" + "?a=1" gives "base/login?a=1".
		if (!param.getHttpGetParam().equals(""))
			urlpath = url + param.getName() + param.getHttpGetParam();
		else
			urlpath = url + param.getName();
		// Only a non-empty file list makes the task send with the true flag and the paths; a null
		// or empty list sends plain post parameters.
		if (param.getFilepaths() != null && param.getFilepaths().size() > 0) {
			task = new RequestTask(mContext, urlpath, postparams, true,
					param.getFilepaths(), this.mCallback);
		} else {
			task = new RequestTask(mContext, urlpath, postparams, false, null,
					this.mCallback);
		}
		LogDebug.v("SendPost---放入线程池" + this.mContext.toString());
		RequestThreadTool.getInstance().execute(task);
	}

	public void SendGet(String url, IHttpParam param, boolean iSTips) {
		String urlpath;
		// Here apiver is appended to the query string instead of a body, since a GET has no post
		// parameters.
		if (!param.getHttpGetParam().equals(""))
			urlpath = url + param.getName() + param.getHttpGetParam() + "&apiver=" + this.mContext
					.getString(R.string.apiver);
		else
			urlpath = url + param.getName() + "apiver=" + this.mContext
					.getString(R.string.apiver);
		RequestTask task;
		task = new RequestTask(mContext, urlpath, null, false,
				null, this.mCallback);
		LogDebug.v("SendPost---放入线程池" + this.mContext.toString());
		RequestThreadTool.getInstance().execute(task);
	}

	public void SendGet(String url, IHttpParam param,
			List<NameValuePair> headerParam, boolean iSTips) {
		String urlpath;
		// This overload never adds apiver.
		if (!param.getHttpGetParam().equals(""))
			urlpath = url + param.getName() + param.getHttpGetParam();
		else
			urlpath = url + param.getName();

		RequestTask task;
		// This overload hands the header pairs to RequestTask and sends no post parameters.
		task = new RequestTask(mContext, urlpath, null, headerParam,
				this.mCallback);
		LogDebug.v("SendPost---放入线程池" + this.mContext.toString());
		RequestThreadTool.getInstance().execute(task);
	}

	private PngAnimDialog loadingDialog;
	/**
	 * The context is used to read the apiver resource and is passed to each RequestTask.
	 */
	private Context mContext;
	private RequestCallBack mCallback;

}
