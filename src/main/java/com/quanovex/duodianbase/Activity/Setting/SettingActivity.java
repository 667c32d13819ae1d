/*
 * Drives the settings screen: it inflates the body layout, binds switches and rows, and routes
 * taps to other screens, the system app details page, a version check or a share popup. Two
 * preferences, the resident notification and the campus ad page, are loaded into switches and
 * written back through their change listeners. Two broadcast receivers registered in onInitData
 * and released in onDestroy keep the new-version indicator current, reload the settings, and close
 * the share popup once a share ends. A successful share also asks the credit manager to add points
 * for the channel used.
 */
package com.quanovex.duodianbase.Activity.Setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quadafen.quanovex.objs.PushUpgradeAppItem;
import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.about.AboutAcitvity;
import com.quanovex.duodianbase.Activity.config.NetConfigActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewNorActivity;
import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.TimerSignout.TimerSignoutActivity;
import com.quanovex.duodianbase.Tool.Credit.CreditManagement;
import com.quanovex.duodianbase.Tool.Setting.ShowCampusAdManagement;
import com.quanovex.duodianbase.Tool.StringUtils;
import com.quanovex.duodianbase.Update.CheckversionFactory;
import com.quanovex.duodianbase.Widget.Share.Core.ShareToQqFriendsBase;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.quanovex.duodianbase.obj.Sharemsg;
import com.kyleduo.switchbutton.SwitchButton;
import com.lib.DrCOMWS.View.NotifyManagement;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;
import com.lib.Tool.UserSettingManagement;
import com.tencent.tauth.Tencent;

import org.litepal.crud.DataSupport;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private SwitchButton mResidentCheckBox;
	private RelativeLayout mShowCampusPageLayout;
	private SwitchButton mShowCampusPageCheckBox;

	private RelativeLayout btnIntroduce;// 功能介绍
	private RelativeLayout btnShare;// 分享
	private RelativeLayout btnAboutUs;// 关于我们
	private RelativeLayout btnUpdate;// 版本升级
	private RelativeLayout btnConfig;
	private RelativeLayout layout_setting_signout;
	private LayoutInflater mInflater;
	private View mBodyView;

	private GroupReceiver mGroupReceiver;

	/**
	 * Each code path that changes this badge or mTextView_newestversion sets the other to the
	 * opposite visibility, so at most one of them is shown after any update.
	 */
	private ImageView mImgviewUpdateNew;// 是否有新版本

	private TextView mTextView_newestversion;
	/**
	 * Holds the most recent share popup. popup replaces it, and share, onClick and the close
	 * broadcast dismiss it. It stays null until the share row is first tapped, which is why the
	 * receiver and share check it before use.
	 */
	private PopupWindow mPopupWindow;

	private TextView tv_app_version;

	@Override
	public void onInitUI() {
		mInflater = getLayoutInflater();
		mBodyView = mInflater.inflate(R.layout.base_setting_view, null);
		// The body must be attached before findView, because findViewById searches the attached
		// hierarchy. setListener runs before loadSetting, so a stored value that changes the
		// resident switch reaches its listener.
		setBodyView(mBodyView);
		init();
		findView();
		this.setListener();
		this.loadSetting();
		super.onInitUI();
	}

	@Override
	public void onInitData() {
		super.onInitData();
		// Both receivers are registered here and onDestroy unregisters the same two, so adding or
		// removing one must be done in both places.
		this.initReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("SHARED_CLOSED_ACTION");
		registerReceiver(broadcastReceiver, filter);
	}

	/**
	 * Dismisses the share popup when share sends SHARED_CLOSED_ACTION after either outcome. The
	 * null check covers a broadcast that arrives before any popup was built.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (mPopupWindow != null)
				mPopupWindow.dismiss();
		}
	};

	@Override
	public void onReflashUI() {
		super.onReflashUI();
		// The flag shared through GlobalVariables decides which of the badge and the
		// newest-version text is visible.
		if (GlobalVariables.isHasNewversion) {
			mImgviewUpdateNew.setVisibility(View.VISIBLE);
			mTextView_newestversion.setVisibility(View.GONE);
		} else {
			mImgviewUpdateNew.setVisibility(View.GONE);
			mTextView_newestversion.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// 注销广播接收者
		unRegisterReceiver();
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	private void findView() {
		mResidentCheckBox = (SwitchButton) findViewById(R.id.act_setting_ckb_resident);
		mShowCampusPageLayout = (RelativeLayout) findViewById(R.id.act_setting_rlyt_show_campus_page_frame);
		mShowCampusPageCheckBox = (SwitchButton) findViewById(R.id.act_setting_ckb_show_campus_page);

		btnIntroduce = (RelativeLayout) findViewById(R.id.layout_setting_gnjs);
		btnShare = (RelativeLayout) findViewById(R.id.layout_setting_share);
		btnAboutUs = (RelativeLayout) findViewById(R.id.layout_setting_about);
		btnUpdate = (RelativeLayout) findViewById(R.id.layout_setting_update);
		btnConfig = (RelativeLayout) findViewById(R.id.layout_setting_config);
		layout_setting_signout = (RelativeLayout) findViewById(R.id.layout_setting_signout);
		// The timed sign-out row is hidden here, so its click listener from setListener cannot be
		// reached while the row stays gone.
		layout_setting_signout.setVisibility(View.GONE);

		mImgviewUpdateNew = (ImageView) findViewById(R.id.new_update);
		mTextView_newestversion = (TextView) findViewById(R.id.tv_newest);
		tv_app_version = (TextView) findViewById(R.id.tv_app_version);
		// With build number 57 the label is V2.7.1(build57) for a non-release test build,
		// V2.7.1(build57 RC) for a non-release non-test build, and V2.7.1 for a release build.
		int BuildVersion = DeviceManagement.getInstance(mContext)
				.getVersionBuild();
		String version;
		if (!Application.IsRelease) {
			if (Application.IsTestVersion) {
				version = "V2.7.1(build" + BuildVersion
						+ ")";
			} else {
				version = "V2.7.1(build" + BuildVersion + " RC"
						+ ")";
			}

		} else {
			version = "V" + "2.7.1";
		}
		tv_app_version.setText(version);

	}

	private void init() {
		this.setTitleText(this.getResources().getString(R.string.passport_setting));
		this.setBodyBgColor(getResources().getColor(R.color.smoke_gray));
	}

	private void setListener() {
		mResidentCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						// Only on API 32 and above, turning the switch on while notifications are
						// off may open the app's system details page. That happens only if the
						// stored flag shows the same case occurred before. First time: the flag is
						// false, no page opens, and the flag becomes true. Second time: the flag
						// is true and the page opens. Any failure to start the page is swallowed,
						// and setResident runs in every case.
						if (android.os.Build.VERSION.SDK_INT > 31) {
							if (isChecked) {
								if (!NotifyManagement.getInstance(mContext)
										.areNotificationsEnabled()) {
									if (((Boolean) SPUtils.get(mContext,
											"SP_KEY_NOTIFY_PERMISSION", false))
											.booleanValue()) {
										try {
											Intent localIntent = new Intent();
											localIntent
													.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
											localIntent.setData(Uri.parse("package:"
													+ SettingActivity.this.getPackageName()));
											startActivity(localIntent);
										} catch (Throwable localIntent) {
										}
									}
									SPUtils.put(mContext,
											"SP_KEY_NOTIFY_PERMISSION", true);
								}
							}
						}
						setResident(isChecked);
					}
				});
		mShowCampusPageCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						setShowCampusAd(isChecked);

					}
				});

		btnIntroduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				introduce();
			}
		});

		// The start goes through the application context, which is not an Activity, so
		// FLAG_ACTIVITY_NEW_TASK is required for startActivity to work. The page opened is the
		// app's system details screen, where permissions can be changed.
		findViewById(R.id.layout_setting_perm).setOnClickListener((v) -> {
			Context context = getApplicationContext();
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri uri = Uri.fromParts("package", context.getPackageName(), null);
			intent.setData(uri);
			context.startActivity(intent);
		});

		layout_setting_signout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timersignout();
			}
		});

		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup();
			}
		});

		btnAboutUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				about();
			}
		});

		btnConfig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				netconfig();
			}
		});

		btnUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				checkversion();
			}
		});
	}

	private void netconfig() {
		Intent intent = new Intent(SettingActivity.this,
				NetConfigActivity.class);
		startActivity(intent);

	}

	/**
	 * Saves the choice first, then calls loadNotification so the status bar reflects the new
	 * setting at once.
	 */
	protected void setResident(boolean isChecked) {
		UserSettingManagement.setResidentNotification(this, isChecked);
		loadNotification();
	}

	protected void setShowCampusAd(boolean isChecked) {
		ShowCampusAdManagement.getInstance().setShowAd(this, isChecked);
	}

	/**
	 * The resident switch is checked only when the stored choice and the system notification state
	 * both allow it, so a stored true with notifications off shows unchecked. The campus ad values
	 * arrive through the callback rather than as a return value.
	 */
	public void loadSetting() {
		LogDebug.i("CampusAd", "SettingActivity--->loadSetting()");
		boolean bResident = UserSettingManagement
				.getResidentNotification(SettingActivity.this);
		mResidentCheckBox.setChecked(bResident
				&& NotifyManagement.getInstance(mContext)
				.areNotificationsEnabled());

		ShowCampusAdManagement.getInstance().getSetting(
				new ShowCampusAdManagement.ICampusAdCallback() {

					@Override
					public void isShowAd(boolean is_show) {
						LogDebug.i("CampusAd", "SettingActivity--->isShowAd:"
								+ is_show);
						// setCheckedNoEvent updates the switch without invoking its listener, so
						// loading the value does not write it straight back through
						// setShowCampusAd.
						mShowCampusPageCheckBox.setCheckedNoEvent(is_show);
					}

					@Override
					public void isShowInSetting(boolean is_show) {
						LogDebug.i("CampusAd",
								"SettingActivity--->isShowInSetting:" + is_show);
						// Hides the whole campus ad row, not just the switch, when the setting
						// should not be offered.
						int visible = is_show ? View.VISIBLE : View.GONE;
						mShowCampusPageLayout.setVisibility(visible);
					}

					@Override
					public void isShowAdPageCheckbox(boolean is_show) {

					}
				});
	}

	/**
	 * Runs after every resident change, whether the switch went on or off.
	 */
	private void loadNotification() {
		NotifyManagement.getInstance(this).showIconToStatusbar();
	}

	private class GroupReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any Exception, including one from a missing extras bundle or parcel, is caught and
			// printed, so a malformed broadcast does not escape onReceive.
			try {
				intent.getAction();
				if ("base.Android.DrCOMWS.NEWVERSION".equals(intent.getAction())) {
					Bundle bundle = intent.getExtras();
					if (bundle.containsKey("push_upgrade")) {
						PushUpgradeAppItem pushUpgradeModel = ((PushUpgradeAppItem) bundle
								.getParcelable("push_upgrade"));
						// Shows the badge only when compareVersion rates the pushed version above
						// the running one. A result of zero or below leaves both views as they
						// were.
						if (StringUtils.compareVersion(pushUpgradeModel.version,
								Global.appVersion) > 0) {
							mImgviewUpdateNew.setVisibility(View.VISIBLE);
							mTextView_newestversion.setVisibility(View.GONE);
						}
					}
				} else if ("base.Android.DrCOMWS.NEWVERSION_ERROECOED".equals(intent
						.getAction())) {
					// A version-check error broadcast hides the badge and shows the newest-version
					// text.
					mImgviewUpdateNew.setVisibility(View.GONE);
					mTextView_newestversion.setVisibility(View.VISIBLE);
				} else if ("lib.broadcastactions.BASE_BOSSDEMO_CHANGE".equals(intent
						.getAction())) {
					// Reloads both switches from storage. The resident switch may fire its
					// listener if its state changes.
					SettingActivity.this.loadSetting();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initReceiver() {
		this.mGroupReceiver = new GroupReceiver();
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("base.Android.DrCOMWS.NEWVERSION");
		localIntentFilter.addAction("base.Android.DrCOMWS.NEWVERSION_ERROECOED");
		localIntentFilter
				.addAction("lib.broadcastactions.BASE_BOSSDEMO_CHANGE");
		registerReceiver(this.mGroupReceiver, localIntentFilter);
	}

	private void unRegisterReceiver() {
		unregisterReceiver(this.mGroupReceiver);
	}

	private void introduce() {
		Intent intent = new Intent(mContext, WebviewNorActivity.class);
		intent.putExtra("KEY_URL", this
				.getString(R.string.link_gnjs));
		intent.putExtra("KEY_TITLE_TEXT", this
				.getString(R.string.passport_introduce));
		startActivity(intent);
	}

	private void about() {
		startActivity(new Intent(mContext, AboutAcitvity.class));
	}

	private void timersignout(){
		startActivity(new Intent(mContext, TimerSignoutActivity.class));
	}

	private void checkversion() {
		CheckversionFactory.CreatCheckversion(
				mContext, 3).getNewVersion();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A fresh listener is built for each result, so nothing carries over between results. The
		// request and result codes are matched exactly as written before handleResultData is also
		// called.
		ShareToQqFriendsBase shareToQqFriendsBase = new ShareToQqFriendsBase();
		Tencent.onActivityResultData(requestCode, resultCode, data, shareToQqFriendsBase);
		if (requestCode == 10100) {
			if (resultCode == 10103 ||
					resultCode == 10104 ||
					resultCode == 11103) {
				Tencent.handleResultData(data, shareToQqFriendsBase);
			}
		}
	}


	private Shareinfo getShareInfo() {
		// Takes the first stored Shareinfo row. When none exists, defaults are built from string
		// resources, with one combined detail-plus-link text used for all three message languages.
		Shareinfo info = DataSupport.findFirst(Shareinfo.class);
		if (info == null) {
			info = new Shareinfo();
			info.setSharelogourl(getResources().getString(R.string.sharelogo));// 图片
			info.setShareurl(getResources().getString(R.string.sharelink));// 链接
			String title = getResources().getString(R.string.sharedetail)
					+ getResources().getString(R.string.shareurl);

			Sharemsg msg = new Sharemsg();
			msg.setEn(title);
			msg.setZh_hans(title);
			msg.setZh_hant(title);
			info.setSharemsg(msg);
		} else {
			// For a stored row, the message returned by getSharemsgDB is copied into the sharemsg
			// property that share reads.
			info.setSharemsg(info.getSharemsgDB());
		}
		// 图片
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);
		info.setSharelogo(bmp);

		info.setSharetitle(getResources().getString(R.string.sharetitle));// 标题

		return info;
	}

	private void share(ShareHelper.Channel channel) {
		// The popup closes before the share starts. The close broadcast sent when the share
		// finishes dismisses it again.
		if (mPopupWindow != null)
			mPopupWindow.dismiss();
		Shareinfo shareinfo = getShareInfo();
		NewShareInfo newShareInfo = new NewShareInfo();
		newShareInfo.setChannel(channel);
		newShareInfo.setType(ShareHelper.Type.WEB_PAGE);
		newShareInfo.setImageUrl(shareinfo.getSharelogourl());
		newShareInfo.setTitle(shareinfo.getSharetitle());
		// The content text is always the simplified Chinese message, whatever the device language.
		newShareInfo.setContentText(shareinfo.getSharemsg().getZh_hans());
		newShareInfo.setUrl(shareinfo.getShareurl());
		ShareHelper.getInstance().goShare(this, newShareInfo,
				new ShareHelper.ShareResultCallback() {
					@Override
					public void onShareSuccess(NewShareInfo item) {
						// Points are attempted only on success. Both outcomes broadcast
						// SHARED_CLOSED_ACTION, which this activity's own broadcastReceiver turns
						// into a popup dismiss.
						addPoints(item);
						sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
					}

					@Override
					public void onShareFailure(NewShareInfo item) {
						sendBroadcast(new Intent("SHARED_CLOSED_ACTION"));
					}
				});
	}

	private void popup() {
		LogDebug.i("SpeedShareActivity", "popup窗口");

		View view = mInflater.inflate(R.layout.base_share_popup_view, null);
		// A new window is built on each call and replaces the field. Passing true makes it
		// focusable so it takes input. Together with the background drawable set below, outside
		// touchable lets a tap outside close it.
		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// 设置PopupWindow进入和退出动画
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.setOutsideTouchable(true);
		ColorDrawable drawable = new ColorDrawable(getResources().getColor(
				R.color.white));
		mPopupWindow.setBackgroundDrawable(drawable);
		// Each option row routes to this activity's onClick, which maps the row's id to a share
		// channel.
		view.findViewById(R.id.base_share_popup_llyt_qq_friend)
				.setOnClickListener(this);
		view.findViewById(R.id.base_share_popup_llyt_wechat_friend)
				.setOnClickListener(this);
		view.findViewById(R.id.base_share_popup_llyt_wechat_timeline)
				.setOnClickListener(this);
		view.findViewById(R.id.base_share_popup_llyt_qq_qzone)
				.setOnClickListener(this);
		view.findViewById(R.id.base_share_popup_llyt_email).setOnClickListener(
				this);
		view.findViewById(R.id.base_share_popup_llyt_sms).setOnClickListener(
				this);
		view.findViewById(R.id.base_share_popup_btn_cancel).setOnClickListener(
				this);

		// Anchored to mLayout_body from the base class, at the bottom, at full width and content
		// height.
		mPopupWindow.showAtLocation(this.mLayout_body, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// Ids not listed are ignored. Cancel only dismisses, and every other row calls share,
		// which dismisses the popup first.
		switch (v.getId()) {
			case R.id.base_share_popup_btn_cancel:
				mPopupWindow.dismiss();
				break;
			case R.id.base_share_popup_llyt_email:
				share(ShareHelper.Channel.EMAIL);
				break;
			case R.id.base_share_popup_llyt_qq_friend:
				share(ShareHelper.Channel.QQ_FRIEND);
				break;
			case R.id.base_share_popup_llyt_qq_qzone:
				share(ShareHelper.Channel.QQ_ZONE);
				break;
			case R.id.base_share_popup_llyt_sms:
				share(ShareHelper.Channel.SMS);
				break;
			case R.id.base_share_popup_llyt_wechat_friend:
				share(ShareHelper.Channel.WECHAT_FRIEND);
				break;
			case R.id.base_share_popup_llyt_wechat_timeline:
				share(ShareHelper.Channel.WECHAT_TIMELINE);
				break;
		}
	}

	public void addPoints(NewShareInfo item) {
		// No points are added unless mission 3 passes the credit check, the item is present and it
		// carries a channel.
		if (!CreditManagement.getInstance()
				.checkMission(3)) {
			return;
		}
		if (item == null)
			return;
		ShareHelper.Channel channel = item.getChannel();
		if (channel == null)
			return;
		// 根据不同的post操作 获取不同的加分策略
		int action;
		// Maps the channel to an action code that is sent as a string. QQ_ZONE, for example, gives
		// 11 and is sent as "11". WECHAT_FRIEND has no case of its own and, like any other
		// unlisted channel, falls to 8.
		switch (channel) {
			case EMAIL:
				action = 12;
				break;
			case QQ_FRIEND:
				action = 10;
				break;
			case QQ_ZONE:
				action = 11;
				break;
			case SMS:
				action = 13;
				break;
			case WECHAT_TIMELINE:
				action = 9;
				break;
			default:
				action = 8;
				break;
		}

		CreditManagement.getInstance().AddPoints(mContext, action + "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On API 32 and above this resyncs the switch, as loadSetting does, with the stored choice
		// and the system notification state, which may have changed in settings. A change fires
		// the listener, so notifications turned off also clear the stored resident preference.
		if (Build.VERSION.SDK_INT > 31) {
			mResidentCheckBox.setChecked(UserSettingManagement.getResidentNotification(this)
					&& NotifyManagement.getInstance(mContext).areNotificationsEnabled());
		}
	}


}
