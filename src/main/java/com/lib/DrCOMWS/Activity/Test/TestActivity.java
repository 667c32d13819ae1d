/*
 * Test screen that sends a gateway-list GET request when created. Its callback parses a fixed
 * sample JSON document with Gson and stores the result and its nested objects through LitePal. On
 * data initialisation it reads the first stored TestGsonResult back and logs its fields, so a
 * later launch shows what an earlier callback saved.
 */
package com.lib.DrCOMWS.Activity.Test;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.quadafen.duodianlib.R;
import com.google.gson.Gson;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.HttpParam.TestParam;
import com.lib.DrCOMWS.Tool.Net.RequestTool;
import com.lib.Tool.HTTPGlobal;
import com.lib.DrCOMWS.obj.TestGsonResult;
import com.lib.DrCOMWS.obj.TestGwlist;
import com.lib.Tool.Log.LogDebug;

import org.litepal.crud.DataSupport;

public class TestActivity extends BaseActivity {

	private LayoutInflater inflater;
	private TextView mTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The app name and school key become the appname and schoolkey query values. rt already
		// exists here because field initialisers run before onCreate.
		TestParam tp = new TestParam();
		tp.mAppname = "com.quadafen.drpalmebaby";
		tp.mSchoolkey = "YOUR_SCHOOL_KEY";
		rt.SendGet(HTTPGlobal.getServiceURL(), tp, true);
	}

	@Override
	public void onInitUI() {
		super.onInitUI();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The test layout must be inflated into mLayout_body before findViewById can find test_tv.
		inflater.inflate(R.layout.test_view, mLayout_body);

		mTextView = (TextView) findViewById(R.id.test_tv);
		mTextView.setText("初始化");
	}

	@Override
	public void onInitData() {
		super.onInitData();
		TestGsonResult test2 = DataSupport
				.findFirst(TestGsonResult.class);
		// Nothing is stored until a request callback has run, so the first launch logs nothing.
		if (test2 == null) {
			return;
		}

		LogDebug.i("jjj", "读库 test2.getOpflag():"
				+ test2.getOpretInDB().getOpflag());
		LogDebug.i("jjj", "读库 test2.getSchoolid():" + test2.getSchoolid());
		LogDebug.i("jjj",
				"读库 test2.getGwlist().get(0).getAccurl():"
						+ ((TestGwlist) test2.getGwlistInDB().get(0)).getAccurl());
	}

	@Override
	public void onReflashUI() {
		super.onReflashUI();
		// mTextView is only assigned in onInitUI, so this needs onInitUI to have run first.
		mTextView.setText("重新刷新");
	}

	RequestTool rt = new RequestTool(this) {

		@Override
		public void CallBack(String code, String jsonstr) {
			super.CallBack(code, jsonstr);

			LogDebug.i("jjj", "RequestTool Test callback:code" + code
					+ ",jsonstr:" + jsonstr);

			// 模拟网络返回数据
			String strjson = "{\"opret\":{\"opflag\":\"请求处理结果标志(0：失败，1：成功) \",\"code\":\"\"},"
					+ "\"schoolid\":学校ID, \"gwlist\": "
					+ "[{\"gw\":\"网关1\",\"addr\":\"具体网关地址\",\"port\":\"端口号\",\"accurl\":\"帐号管理页面url\"},"
					+ "{\"gw\":\"网关2\",\"addr\":\"具体网关地址\",\"port\":\"端口号\",\"accurl\":\"帐号管理页面url\"}] }";

			// The received jsonstr is only logged; parsing uses the fixed strjson above.
			Gson gson = new Gson();
			TestGsonResult test = gson.fromJson(strjson, TestGsonResult.class);

			LogDebug.i("jjj",
					"解析 test.getOpflag():" + test.getOpret().getOpflag());
			LogDebug.i("jjj", "解析 test.getSchoolid():" + test.getSchoolid());
			LogDebug.i("jjj",
					"解析 test.getGwlist().get(0).getAccurl():"
							+ test.getGwlist().get(0).getAccurl());

			// The nested opret and gateway objects are saved before test itself, so LitePal can
			// link their saved rows to it.
			test.getOpret().save();
			DataSupport.saveAll(test.getGwlist());
			boolean in3 = test.save();
			LogDebug.i("jjj", "入库 test3:" + in3);
		}
	};

}
