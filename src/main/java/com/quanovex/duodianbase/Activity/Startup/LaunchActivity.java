/*
 * Shows the launch layout, then at once starts StartupActivity with no extras; nothing else
 * happens on creation.
 */
package com.quanovex.duodianbase.Activity.Startup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quadafen.DuoDian.R;

public class LaunchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);

		// 进入初始化界面
		Intent intent = new Intent(this,StartupActivity.class);
		startActivity(intent);
	}

}
