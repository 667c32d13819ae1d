/*
 * Activity that calls finish() inside its own onCreate, so it never stays on screen.
 */
package com.quanovex.duodianbase.Activity.main;

import android.app.Activity;
import android.os.Bundle;

public class MiddleActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		//做中转使用，创建后立即关闭自己
		super.onCreate(savedInstanceState);
		finish();
	}
}
