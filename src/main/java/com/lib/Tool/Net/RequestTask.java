/*
 * Performs one HTTP exchange when run. The fields set by the constructor choose the request kind.
 * run opens the connection, applies headers, writes any body, reads the whole response as UTF-8
 * and passes it to the callback. Every path ends in a callback on the thread running the task, and
 * an HTTP error status counts as a failure. Headers can be set only through the second
 * constructor, which never uploads.
 */
package com.lib.Tool.Net;

import android.content.Context;

import com.lib.Tool.Log.LogDebug;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * One HTTP request, run on a thread pool. With no post parameters it is a GET; with parameters a
 * form POST; in upload mode a multipart POST carrying the files as myfile0, myfile1, ... The
 * response body goes to RequestCallBack.callBack; a timeout to callBack4Timeout; any other failure
 * to callBack("").
 */
public class RequestTask implements Runnable {

	/**
	 * Used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 10000;
	/**
	 * Separates the multipart parts, so it must not occur in any field value or file content.
	 */
	private static final String BOUNDARY = "----RequestTaskBoundary";

	private Context mContext;
	private String mUrl;
	private List<NameValuePair> mPostParams;
	private boolean mIsUpload;
	private List<String> mFilePaths;
	private List<NameValuePair> mHeaders;
	private RequestCallBack mCallBack;

	/**
	 * With isUpload false, a null postParams makes a GET; filePaths is read only in upload mode.
	 */
	public RequestTask(Context context, String url, List<NameValuePair> postParams, boolean isUpload,
			List<String> filePaths, RequestCallBack callBack) {
		this.mContext = context;
		this.mUrl = url;
		this.mPostParams = postParams;
		this.mIsUpload = isUpload;
		this.mFilePaths = filePaths;
		this.mCallBack = callBack;
	}

	public RequestTask(Context context, String url, List<NameValuePair> postParams,
			List<NameValuePair> headers, RequestCallBack callBack) {
		// Chains to the first constructor with upload off and then sets the headers, so a non-null
		// postParams gives a form POST and null gives a GET.
		this(context, url, postParams, false, null, callBack);
		this.mHeaders = headers;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(mUrl).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Headers are applied before the method-specific Content-Type, so for POSTs a
			// Content-Type given here is replaced.
			if (mHeaders != null) {
				for (NameValuePair header : mHeaders) {
					conn.setRequestProperty(header.getName(), header.getValue());
				}
			}
			// Upload mode wins, and mPostParams then travel as multipart fields instead of
			// urlencoded.
			if (mIsUpload) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
				writeMultipart(conn.getOutputStream());
			} else if (mPostParams != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(formEncode(mPostParams).getBytes("UTF-8"));
				out.close();
			}
			// For a GET this call sends the request. An HTTP error status makes it throw, which
			// ends in callBack("").
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				body.write(buf, 0, len);
			}
			in.close();
			mCallBack.callBack(body.toString("UTF-8"));
		} catch (SocketTimeoutException e) {
			LogDebug.e("RequestTask", "timeout " + mUrl);
			mCallBack.callBack4Timeout();
		} catch (Exception e) {
			LogDebug.e("RequestTask", e.toString());
			mCallBack.callBack("");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Joins name=value pairs with &, each side percent-encoded as UTF-8, and a null value becomes
	 * empty. For example, a=1 and b="x y" give a=1&b=x+y.
	 */
	private static String formEncode(List<NameValuePair> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : params) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
		}
		return sb.toString();
	}

	/**
	 * Writes the text fields first, then each file in list order, and finally the closing
	 * boundary; closing out completes the request body.
	 */
	private void writeMultipart(OutputStream out) throws Exception {
		if (mPostParams != null) {
			for (NameValuePair pair : mPostParams) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + pair.getName()
						+ "\"\r\n\r\n" + (pair.getValue() == null ? "" : pair.getValue()) + "\r\n").getBytes("UTF-8"));
			}
		}
		if (mFilePaths != null) {
			for (int i = 0; i < mFilePaths.size(); i++) {
				File file = new File(mFilePaths.get(i));
				// Each file is sent as application/octet-stream under its own file name. A missing
				// file throws from FileInputStream, and the request ends in callBack("").
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"myfile" + i
						+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
						.getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				byte[] buf = new byte[4096];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				in.close();
				out.write("\r\n".getBytes("UTF-8"));
			}
		}
		// The trailing -- marks the end of the last part.
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
	}
}
