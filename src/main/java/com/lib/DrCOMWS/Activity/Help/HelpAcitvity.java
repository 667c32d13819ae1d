/*
 * Shows the help screen by inflating the help_view layout into the body container that
 * BaseActivity provides, then setting the title to the help string.
 */
package com.lib.DrCOMWS.Activity.Help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.Activity.BaseActivity;

public class HelpAcitvity extends BaseActivity {
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onInitUI() {
		super.onInitUI();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		{
			// A non-null root means inflate attaches the help view directly to mLayout_body.
			inflater.inflate(R.layout.help_view, mLayout_body);
		}

		setTitleText(getString(R.string.titlehelp));

	}
}
