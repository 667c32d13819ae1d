/*
 * Runs a small state machine from onResume. STATE_CHECK finishes at once if nothing is missing.
 * Otherwise it moves to STATE_WAIT and, after the optional tip, calls request(). request() either
 * asks the system, whose answer comes back in onRequestPermissionsResult, or opens the settings
 * page and moves to STATE_SETTINGS. In that case the next onResume rechecks the permissions. Every
 * path ends in finishWith. The static isFirstQuery and permissionTip are shared by all instances,
 * so they must be set before startActivityForResult.
 */
package com.lib.Tool.System.Permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.quadafen.appcompatreslib.View.DialogU.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and returns PERMISSIONS_GRANTED (0) or PERMISSIONS_DENIED (1) to
 * the activity that started it. Callers may set permissionTip first: it is shown before the
 * request. isFirstQuery tells it whether the permission was asked before; if so and the system
 * will no longer ask ("don't ask again"), the tip leads to the app's settings page instead, and
 * the result is what the user set there.
 */
public class PermissionsActivity extends Activity {

	public static final int PERMISSIONS_GRANTED = 0;
	public static final int PERMISSIONS_DENIED = 1;

	/** false once the caller has asked for these permissions before */
	public static boolean isFirstQuery = true;
	/** explanation shown before the request; empty for none */
	public static String permissionTip = "";

	private static final String EXTRA_PERMISSIONS = "com.lib.Tool.System.Permissions.EXTRA_PERMISSIONS";
	private static final int PERMISSION_REQUEST_CODE = 0;

	private static final int STATE_CHECK = 0;
	private static final int STATE_WAIT = 1;
	private static final int STATE_SETTINGS = 2;

	private String[] mPermissions;
	/**
	 * Leaving STATE_CHECK before the tip or the request matters: onResume runs again when the
	 * system permission dialog closes, and in STATE_WAIT it does nothing, so no second request
	 * starts.
	 */
	private int mState = STATE_CHECK;

	public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
		Intent intent = new Intent(activity, PermissionsActivity.class);
		intent.putExtra(EXTRA_PERMISSIONS, permissions);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra becomes an empty array; lacksPermissions then reports nothing missing
		// and onResume finishes with PERMISSIONS_GRANTED.
		mPermissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
		if (mPermissions == null) {
			mPermissions = new String[0];
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every requested permission is rechecked, so a single one still missing gives
		// PERMISSIONS_DENIED.
		if (mState == STATE_SETTINGS) {
			// 从设置页返回
			finishWith(PermissionsChecker.getInstance(this).lacksPermissions(mPermissions) ? PERMISSIONS_DENIED : PERMISSIONS_GRANTED);
		} else if (mState == STATE_CHECK) {
			if (!PermissionsChecker.getInstance(this).lacksPermissions(mPermissions)) {
				finishWith(PERMISSIONS_GRANTED);
				return;
			}
			mState = STATE_WAIT;
			if (permissionTip != null && permissionTip.length() > 0) {
				MyDialog.showOK_Cancel(this, "提示", permissionTip, new MyDialog.OnDialogBtnClickCallback() {
					@Override
					public void onCallback() {
						request();
					}
				}, new MyDialog.OnDialogBtnClickCallback() {
					@Override
					public void onCallback() {
						finishWith(PERMISSIONS_DENIED);
					}
				});
			} else {
				request();
			}
		}
	}

	private void request() {
		// Only permissions not yet granted are passed on, in the order they were given.
		String[] missing = getMissing();
		// A system dialog is expected on a first query, or when any missing permission still has a
		// rationale to show. A repeat query with no rationale for any of them takes the settings
		// path instead.
		boolean systemWillAsk = isFirstQuery;
		for (String permission : missing) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
				systemWillAsk = true;
			}
		}
		if (systemWillAsk) {
			ActivityCompat.requestPermissions(this, missing, PERMISSION_REQUEST_CODE);
		} else {
			// 用户已选择不再询问，只能去设置页开启
			mState = STATE_SETTINGS;
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.parse("package:" + getPackageName()));
			try {
				startActivity(intent);
			} catch (Exception e) {
				// If no activity handles the settings intent, the caller gets PERMISSIONS_DENIED
				// rather than this activity staying open.
				finishWith(PERMISSIONS_DENIED);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode != PERMISSION_REQUEST_CODE) {
			return;
		}
		// Starting from length > 0 makes an empty result, as given for an interrupted request,
		// count as denied. For example, {GRANTED, DENIED} also ends as denied.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		finishWith(granted ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED);
	}

	private String[] getMissing() {
		List<String> missing = new ArrayList<String>();
		for (String permission : mPermissions) {
			if (PermissionsChecker.getInstance(this).lacksPermissions(permission)) {
				missing.add(permission);
			}
		}
		return missing.toArray(new String[0]);
	}

	private void finishWith(int resultCode) {
		// The result code is set before finish so that the caller's onActivityResult receives it.
		setResult(resultCode);
		finish();
	}
}
