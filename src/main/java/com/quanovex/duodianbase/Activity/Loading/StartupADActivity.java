/*
 * Shows a startup ad saved on disk before the app goes on, records its display and click
 * statistics, and closes after a short countdown. onInitData waits half a second, then asks
 * XinxipageManager for the startup ad and branches on its type. Type 1 is an ADvPicItem and type 2
 * a JieYunNativeAdResult; any other type, or no ad, finishes at once. Showing either type puts the
 * saved picture in the drawee view, starts showADTime's countdown and saves report rows through
 * LitePal models. Tapping the picture stops the countdown, saves click rows and opens
 * WebviewOptActivity; the countdown subscription is shared by showADTime, the close label and both
 * click handlers.
 */
package com.quanovex.duodianbase.Activity.Loading;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quadafen.duodianstatistics.Global;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Tool.XinxipageSTAManager;
import com.quanovex.duodianbase.obj.AdmasterClickItems;
import com.quanovex.duodianbase.obj.AdmasterViewItems;
import com.quanovex.duodianbase.obj.AdmatserInfo;
import com.quanovex.duodianbase.obj.IStartupAD;
import com.quanovex.duodianbase.obj.JieYunAdInfo;
import com.quanovex.duodianbase.obj.JieYunNativeAdResult;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.DrCOMWS.obj.AD.AD4mParm;
import com.lib.DrCOMWS.obj.AD.ADvPicItem;
import com.lib.Tool.HTTPGlobal;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 启动ActivityCN
 */
public class StartupADActivity extends BaseActivity {

	public static final String CONFIG_URL = "";
	private String TAG = "StartupADActivity";

	private boolean bFromWiFI = false;
	/**
	 * Counted down by the background thread in showADTime. It starts at ADTIME, 4, because static
	 * fields are set before instance fields.
	 */
	private int mLoadingADTime = ADTIME;
	private static int ADTIME = 4;

	/**
	 * Set in ShowLoadingAD's delayed runnable; its ADType decides which cast both the show path
	 * and the click path use.
	 */
	private IStartupAD mStartuoADItem;

	private ADvPicItem mADvPicItem;

	// 控件
	private RelativeLayout background;
	private RelativeLayout allLayout;
	private TextView tv_closed;
	private SimpleDraweeView mImageView_AdLoading;
	private Intent finalIntent;

	/**
	 * Null until showADTime runs; the close label stays hidden until then, so it can only be
	 * tapped once this exists.
	 */
	private Subscription mTimeSubscrpt;

	/**
	 * Hidden web view used only to load the startup-ad show report URL.
	 */
	private WebView staWebview;

	private String ViewURL = "";
	private String ClickURL = "";
	private boolean isNeedCheckPermission = true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onInitUI() {
		super.onInitUI();
		setContentView(R.layout.activity_startup_ad);
		background = (RelativeLayout) findViewById(R.id.background);
		allLayout = (RelativeLayout) findViewById(R.id.loadingview);
		staWebview = (WebView) findViewById(R.id.sta_webview);
		allLayout.setVisibility(View.GONE);
		tv_closed = (TextView) findViewById(R.id.tv_closed);
		tv_closed.setVisibility(View.GONE);
		tv_closed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Unsubscribing stops further countdown events, so onCompleted cannot call finish
				// again.
				mTimeSubscrpt.unsubscribe();
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				finish();
			}
		});

		// Prefills the label with ADTIME while it is still hidden.
		setADTimeTxt(String.valueOf(ADTIME));

		mImageView_AdLoading = (SimpleDraweeView) findViewById(R.id.imgview_adloading);
		mImageView_AdLoading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dispatches on the same type codes ShowLoadingAD uses: 1 for the Duodian picture
				// ad, 2 for the JieYun ad.
				if (mStartuoADItem.getADType() == 1)
					Logic4DuodianADClick((ADvPicItem) mStartuoADItem);
				else if (mStartuoADItem.getADType() == 2)
					Logic4JieYunADClcik((JieYunNativeAdResult) mStartuoADItem);
			}
		});

		setSwipeBackEnable(false);
		setCheckClipboard(false);// splash不检测粘贴板
	}

	public void onInitData() {
		super.onInitData();
		ShowLoadingAD();
	}

	private void ShowLoadingAD() {
		// Runs on the main thread half a second after init; any missing or unknown ad leads to
		// GoToNext.
		background.postDelayed(new Runnable() {

			@Override
			public void run() {
				LogDebug.v(TAG, "getStartupAD start");
				mStartuoADItem = XinxipageManager.getInstance(mContext).getStartupAD();
				LogDebug.v(TAG, "getStartupAD over");
				if (mStartuoADItem == null) {
					LogDebug.v(TAG, "没有广告或不显示");
					GoToNext();
				} else {
					if (mStartuoADItem.getADType() == 1)
						Logic4DuodianAD((ADvPicItem) mStartuoADItem);
					else if (mStartuoADItem.getADType() == 2)
						Logic4JieYunAD((JieYunNativeAdResult) mStartuoADItem);
					else
						GoToNext();
				}
			}
		}, 500);
	}

	/**
	 * Only finishes with a fade; no next screen is started here.
	 */
	private void GoToNext()
	{
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}

	private void Logic4DuodianAD(ADvPicItem statUpADvPicItem)
	{
		if (statUpADvPicItem != null) {
			allLayout.setVisibility(View.VISIBLE);
			LogDebug.v("guangao", "界面显示了广告:" + statUpADvPicItem.getSavepath());
			File f = new File(statUpADvPicItem.getSavepath());
			// A missing saved file means there is nothing to show, so the else branch leaves at
			// once.
			if (f.exists()) {
				Bitmap bm = BitmapFactory.decodeFile(statUpADvPicItem.getSavepath());
				BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bm);
				GenericDraweeHierarchy hierarchy = mImageView_AdLoading.getHierarchy();
				hierarchy.setFadeDuration(500);
				// The decoded bitmap is set as the placeholder image and fades in over 500 ms.
				hierarchy.setPlaceholderImage(bd);

				showADTime();

				// 进行启动广告的展示统计
				XinxipageSTAManager.staLoadingShow(statUpADvPicItem);

// 此段代码用于进行一个启动广告的浏览上报
				staWebview.getSettings().setJavaScriptEnabled(true);
				staWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
				// Report URL: stats base plus the ad id, type Android and the app version.
				String url = HTTPGlobal.getStartupAdStaURL() + "?id=" + statUpADvPicItem.getAdvid() +
						"&type=" + "Android" + "&appver=" + Global.appVersion;
				staWebview.loadUrl(url);
				// Redirects of the report page stay inside staWebview instead of opening another
				// app.
				staWebview.setWebViewClient(new android.webkit.WebViewClient() {
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return super.shouldOverrideUrlLoading(view, url);
					}
				});
				LogDebug.v("guangao","启动广告展示统计加载的url:"+ url);
				// 进行豆点亿高的展示统计
				if (statUpADvPicItem.getAdmasterviewitems().size() > 0) {
					LogDebug.i("AdmatserInfo", "mADvPicItem.getAdmasterviewitems().size():" + statUpADvPicItem.getAdmasterviewitems().size());
					List<AdmasterViewItems> items = DataSupport
							.where("advid = ?", statUpADvPicItem.getAdvid()).find(
									AdmasterViewItems.class);
					LogDebug.i("AdmatserInfo", "size():" + items.size());
					for (int i = 0; i < items.size(); i++) {
						AdmatserInfo admatserInfo = new AdmatserInfo();
						admatserInfo.setAdmasterurl(items.get(i).getAdmasterviewurl());
						LogDebug.i("AdmatserInfo", "getAdmasterviewurl():" + items.get(i).getAdmasterviewurl());
						admatserInfo.setAdmastertype("admasterview");
						admatserInfo.save();
					}

				}

				// When mid4th is set, an AD4mParm with type 1 and the current time records the
				// show; the click path saves type 3.
				if (!NullUtils.isNull(statUpADvPicItem.getMid4th())) {
					// 向缓存中写入一条数据，序列化对象
					AD4mParm ad4mParm = new AD4mParm();
					ad4mParm.setAdId(statUpADvPicItem.getMid4th());
					ad4mParm.setType(1);
					ad4mParm.setTimeStamp(System.currentTimeMillis());
					ad4mParm.save();
				}

			} else {
				GoToNext();
			}

		} else {
			GoToNext();
		}
	}

	private void Logic4JieYunAD(JieYunNativeAdResult result)
	{
		if (result != null) {
			allLayout.setVisibility(View.VISIBLE);
			LogDebug.v("guangao", "界面显示了捷云广告:" + result.getSavepath());
			File f = null;
			// new File(null) throws NullPointerException; catching it leaves f null, which falls
			// through to GoToNext.
			try {
				f = new File(result.getSavepath());
			} catch (Exception e) {
			}
			if (f != null && f.exists()) {
				Bitmap bm = BitmapFactory.decodeFile(result.getSavepath());
				BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bm);
				GenericDraweeHierarchy hierarchy = mImageView_AdLoading.getHierarchy();
				hierarchy.setFadeDuration(500);
				hierarchy.setPlaceholderImage(bd);

				showADTime();

				// 进行启动广告的展示统计
				XinxipageSTAManager.staLoadingShow4JieYun(result);

				// 进行捷云的展示上报
				if (result.getPm().size() > 0) {
					for (int i = 0; i < result.getPm().size(); i++) {
						JieYunAdInfo jieYunAdInfo = new JieYunAdInfo();
						jieYunAdInfo.setJieyunurl(result.getPm().get(i));
						LogDebug.i("jieYunAdInfo", "getPm_url():" + result.getPm().get(i));
						jieYunAdInfo.setJieyuntype("jieyunview");
						jieYunAdInfo.save();
					}
				}
			} else
				GoToNext();
		} else {
			GoToNext();
		}
	}

	private void Logic4JieYunADClcik(JieYunNativeAdResult result)
	{
		// With a null or empty landing page the tap is ignored and the countdown keeps running.
		if (result.getLandingpage_url() != null && !result.getLandingpage_url().equals("")) {
			mTimeSubscrpt.unsubscribe();
			String clickUrl = result.getLandingpage_url();
			LogDebug.i("startup", "jieyun *****clickUrl=" + clickUrl);

			// 进行捷云的点击上报
			if (result.getCm().size() > 0) {
				for (int i = 0; i < result.getCm().size(); i++) {
					JieYunAdInfo jieyunadinfo = new JieYunAdInfo();
					jieyunadinfo.setJieyunurl(result.getCm().get(i));
					LogDebug.i("jieYunAdInfo", "getCm_url():" + result.getCm().get(i));
					jieyunadinfo.setJieyuntype("jieyunclick");
					jieyunadinfo.save();
				}
			}

			// 跳转时的判断
			Intent intent = new Intent(StartupADActivity.this, WebviewOptActivity.class);
			intent.putExtra(WebviewOptActivity.KEY_URL, clickUrl);
			intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, " ");
			intent.putExtra(WebviewOptActivity.KEY_NEED_STA_LOADING_AD, true);
			intent.putExtra(WebviewOptActivity.KEY_FROM_WHERE, WebviewOptActivity.VALUE_FROM_STARTUP);
			intent.putExtra(WebviewOptActivity.KEY_LOADING_AD_DATA, result);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();// 防止web页退出后，需要连续退出两次程序
		}
	}

	private void Logic4DuodianADClick(ADvPicItem statUpADvPicItem)
	{
		if (statUpADvPicItem.getHref() != null) {

			String url = statUpADvPicItem.getHref();
			if (!url.equals("")) {

				LogDebug.i("startup", "cordovaWebView.shouldOverrideUrlLoading():跳转到广告链接");

				mTimeSubscrpt.unsubscribe();
				String finalPortalId = "";
				if (!NullUtils.isNull(statUpADvPicItem.getPortalid())) {
					finalPortalId = statUpADvPicItem.getPortalid();
				}
				String clickUrl;
				// The portalid is joined with & when the href already has a query, else with ?.
				// With portalid 7, p?x=1 becomes p?x=1&portalid=7 and p becomes p?portalid=7; an
				// empty portalid leaves portalid= with nothing after it.
				if (statUpADvPicItem.getHref().contains("?")) {
					clickUrl = statUpADvPicItem.getHref() + "&portalid=" + finalPortalId;
				} else {
					clickUrl = statUpADvPicItem.getHref() + "?portalid=" + finalPortalId;
				}
				LogDebug.i("startup", "clickUrl=" + clickUrl);
				// 跳转时的判断
				Intent intent = new Intent(StartupADActivity.this, WebviewOptActivity.class);
				intent.putExtra(WebviewOptActivity.KEY_URL, clickUrl);
				intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, " ");
				intent.putExtra(WebviewOptActivity.KEY_NEED_STA_LOADING_AD, true);
				intent.putExtra(WebviewOptActivity.KEY_FROM_WHERE, WebviewOptActivity.VALUE_FROM_STARTUP);
				intent.putExtra(WebviewOptActivity.KEY_LOADING_AD_DATA, statUpADvPicItem);
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				finish();// 防止web页退出后，需要连续退出两次程序

				// 豆点亿高的点击统计上报
				if (statUpADvPicItem.getAdmasterclickitems().size() > 0) {
					List<AdmasterClickItems> dientitems = DataSupport
							.where("advid = ?", statUpADvPicItem.getAdvid()).find(AdmasterClickItems.class);
					for (int i = 0; i < dientitems.size(); i++) {
						AdmatserInfo admatserInfo = new AdmatserInfo();
						admatserInfo.setAdmasterurl(dientitems.get(i).getAdmasterclickurl());
						LogDebug.i("AdmatserInfo", "getAdmasterclickurl():" + dientitems.get(i).getAdmasterclickurl());
						admatserInfo.setAdmastertype("admasterclick");
						admatserInfo.save();
					}
				}

				if (!NullUtils.isNull(statUpADvPicItem.getMid4th())) {
					// 向缓存中写入一条数据，序列化对象
					AD4mParm ad4mParm = new AD4mParm();
					ad4mParm.setAdId(statUpADvPicItem.getMid4th());
					ad4mParm.setType(3);
					ad4mParm.setTimeStamp(System.currentTimeMillis());
					ad4mParm.save();
				}
			}
		}
	}

	private void showADTime() {
		tv_closed.setVisibility(View.VISIBLE);
		// Trace from 4: the thread emits 4 at once, then 3, 2 and 1 one second apart, and
		// onCompleted follows 1. The activity closes about 3 s after the image appears.
		mTimeSubscrpt = Observable.create(new Observable.OnSubscribe<Integer>() {
			@Override
			public void call(final Subscriber<? super Integer> subscriber) {
				Runnable run = new Runnable() {
					@Override
					public void run() {
						// Runs on a plain new thread; observeOn(mainThread) moves onNext and
						// onCompleted onto the UI thread, where views may be changed.
						while (mLoadingADTime > -1) {
							if (mLoadingADTime == 1) {
								subscriber.onNext(mLoadingADTime);
								subscriber.onCompleted();
							} else {
								subscriber.onNext(mLoadingADTime);
							}

							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							mLoadingADTime--;
						}
					}
				};
				Thread thread = new Thread(run);
				thread.start();
			}

		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
			@Override
			public void onCompleted() {
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				finish();
			}

			// Errors are ignored.
			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(Integer integer) {
				setADTimeTxt(String.valueOf(integer));
			}
		});
	}

	/**
	 * ad_secounds is a format string whose result is rendered as HTML.
	 */
	private void setADTimeTxt(String count) {
		String adscrontext = String.format(getResources().getString(R.string.ad_secounds), count);
		tv_closed.setText(Html.fromHtml(adscrontext));
	}
}
