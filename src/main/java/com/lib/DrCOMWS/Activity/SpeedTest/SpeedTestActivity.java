/*
 * Runs a Wi-Fi download speed test and shows its result. A start-button handler resets state and
 * calls speedTest. speedTest streams the test file through OkHttp on a background thread, samples
 * throughput about every 200 ms, and saves each sample as a LitePal row. It also pushes each
 * sample to the main thread to move the dial. A run ends when its duration passes, the file is
 * nearly read, or an error or the watchdog fires. speedTestComplete then averages the saved rows,
 * picks units, fills the result views and uploads the figures. Shared fields such as isTesting and
 * the byte counters link the download thread to the UI code.
 */
package com.lib.DrCOMWS.Activity.SpeedTest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.SurfaceView.CircleView;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.View.MyMothod;
import com.lib.DrCOMWS.obj.HttpOpret;
import com.lib.DrCOMWS.obj.SpeedTestInfo;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Image.UnitConversion;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetWorkUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpeedTestActivity extends BaseActivity{

	/**
	 * Filled in onInitData from SpeedTestManager; speedTest requests this address on every run.
	 */
	private static String IMAGE_URL;
	/**
	 * Length of one run in milliseconds, checked in onNext. The start handlers reassign it each
	 * time: 2000 for a quick test, 8000 for an advanced one.
	 */
	private int SPEED_TEST_DURATION = 8000;										/**自定义测试时间*/
	private static final int SPEED_DOWNLOAD_BUFFER_SIZE = 768;					/**自定义下载缓冲区*/
	/**
	 * Minimum byte count a run needs. A response whose declared length is below it fails at once.
	 * The watchdog also fails the run if fewer bytes are known and no speed has been measured.
	 */
	private static final int SPEED_BAD_NET_CONTENT_LENGTH = 50 * 1000;          /**网络不好时不让下载*/
	private static final int SPEED_COLLECTION_INTERVAL = 200;					/**数据获取周期毫秒*/
	/**
	 * Used in three ways: as the watchdog delay, as the OkHttp connect and read timeouts (6000 /
	 * 1000 = 6 seconds), and as the shortest time before the error view is shown.
	 */
	private static final int SPEED_TEST_ERROR_TIME = 6000;						/**测试超时，多久认为是测试失败*/
	private static final float SPEED_TEST_IMG_ROTATE_SPEED_FAST = 1.0f;               /**开始测速时的旋转速度*/
	private static final float SPEED_TEST_IMG_ROTATE_SPEED_SLOW = 0.25f;       /**具体测试完成了旋转速度设置*/
	/**
	 * Read by the download loop on the OkHttp thread. Setting it false makes the loop stop after
	 * its next read, so every stop path clears it.
	 */
	private boolean isTesting = false;                    /**默认关闭测速功能*/

	private Handler mHandler;
	private Runnable runnable;
	private Call mCall;
	private Subscription subscription;
	private long speedTestStartTime;                      //开始测试时的时间
	private static String SPEED_TEST = "speedtest";
	private static String SPEED_TEST_FRIST = "isFristTest";
	private static String SPEED_TEST_DATA = "data";
	private static String SPEED_TEST_M = "MB/s";
	private static String SPEED_TEST_KB = "KB/s";
	private SharedPreferences preferences;
	private SpeedTestInfo info;
	/**
	 * Pinned to Locale.US so the output always uses '.' as the decimal mark, which Float.valueOf
	 * can parse back into a float.
	 */
	DecimalFormat df3 = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
	/**
	 * Default-locale format, used only to build the speed text shown to the user.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Cumulative bytes read in the current run. It is written on the OkHttp thread and set back to
	 * zero by the stop and complete paths before the next run.
	 */
	long byteCount;//总共完成的
	long duration;//下载该次数据的毫秒数
	/**
	 * Byte total at the last sample. The difference from the current total gives the bytes read in
	 * one sampling period.
	 */
	private long preSaveByte;//上次下载的数据总量
	private long preSaveTime;//上次保存的时间
	private long downloadByte;
	private long finalDownloadByte;                        //正式测速需要的字节
	InputStream is = null;
	private float speed;//瞬时下载速度
	private float maxSpeed = 0;                           //最大速度
	/**
	 * Maximum speed of the last finished run, in KB/s. initCircleView redraws the dial with it
	 * when the screen is resumed.
	 */
	private float maxSpd2 = 0;                          //最大速度2

	private boolean isTestCompelete = false;              /**测试完成*/
	private boolean isOccurError = false;
	CircleView mCircleView;
	ScrollView scrollview;
	private Toast mToast;
	RelativeLayout layoutContent;
	RelativeLayout layoutTips;
	LinearLayout layoutTest;
	RelativeLayout layoutError;
	LinearLayout layoutNotice;
	ImageView ivShareQr;
	TextView tvSpeed_tip;
	TextView tvSpeed_compare;
	TextView tvSpeedTestTime;
	RelativeLayout layoutShare;
	RelativeLayout layoutSpeedComp;
	RelativeLayout layoutBlankView1;
	RelativeLayout layoutBlankView2;
	RelativeLayout layoutBlankView3;
	RelativeLayout layoutShareQr;
	private Button btn_title_share;

	SimpleDraweeView tvSSOIcon;
	RelativeLayout LayoutSSOInfo;
	TextView tvSSOName;

	private float bitmapScale = 0.5f;
	private String maxSpeedUnit;
	private String averSpeedUnit;

	TextView tvTips;
	TextView tvMaxSpeed;
	TextView tvAverageSpeed;
	TextView tvError;
	TextView btnStart;
	Button btnStartFast;
	Button btnSpeedHigh;
	Button btnShare;
	LinearLayout layoutBtns;
	ImageView ivCircleView;

	LinearLayout linearLayoutSpeed;

	/**
	 * Read by the scroll view's touch listener. While false, touches are consumed so the page
	 * cannot scroll. Only speedTestComplete sets it true.
	 */
	private boolean scrollingEnable;

	/**
	 * Average speed rounded to three decimals through df3, and sent by uploadSpdTestResult.
	 */
	private float uploadAvgSpd;                 //用于上传到服务器端的平均速度
	private float uploadMaxSpd;                 //用于上传到服务器端的最大速度
	/**
	 * Chooses the quick 2-second test in startOnClick2 and picks the button labels. startOnClick
	 * sets it false for the advanced test.
	 */
	private boolean fastSpeedTest = true;
	private int mUseableHeight;                 //获取手机可用高度
	private int bottomLayoutHeight;
	/**
	 * Static holder for the stitched share image that doSharebuilds; it is set just before
	 * SpeedShareActivity is started.
	 */
	public static Bitmap mBitmap;
	private Effects mEffect;
	private NiftyNotificationView niftyNotificationView;


	//-------------------------------------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 160 dp converted to pixels for this device, worked out before the layout is attached.
		bottomLayoutHeight = MyMothod.Dp2Px(this, 160);              //转换为像素
		// The layout id is set before super.onCreate is called.
		setToContentViewId(R.layout.layout_speedtest);              //设置页面布局
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onInitUI() {
		setTitleText(getResources().getString(R.string.speedtest_title));
		showShareBtn();
	}

	@Override
	public void onInitData() {
		super.onInitData();
		/**初始化下载地址*/
		IMAGE_URL =  SpeedTestManager.getInstance().getTestFileURL();
		LogDebug.i("zjj","测速文件路径:" + IMAGE_URL);

		scrollview.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the event, which blocks scrolling until a test has
				// finished.
				return !scrollingEnable;                    //禁止滚动时拦截触摸事件
			}
		});
		// Builds the toast only; it is not shown here.
		mToast = ToastUtil.makeCustomToast(this,"每天首次分享测速还可获得积分奖励哦!",3500);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipped during a run so the error layout or a dial refresh does not replace the live
		// dial.
		if(!isTesting) {                                        //在测速状态时不进入初始化圆圈
			initCircleView();
		}
	}

	private void initCircleView() {
		// Picks the view for the current network. With no network or mobile data, the error layout
		// shows the matching message. On Wi-Fi, the dial shows the last maximum speed and the
		// SSID. Any other network type leaves the views unchanged.
		NetWorkUtil.NetworkType currentNetType = NetWorkUtil.getCurrentNetworkType(this);
		if (currentNetType == NetWorkUtil.NetworkType.NotNet) {                      //无网络
			mCircleView.setVisibility(View.GONE);
			layoutTest.setVisibility(View.GONE);
			layoutError.setVisibility(View.VISIBLE);
			tvError.setText(R.string.speedtest_internet_disconnect);
		} else if (currentNetType == NetWorkUtil.NetworkType.Mobile) {                //移动网络
			mCircleView.setVisibility(View.GONE);
			layoutTest.setVisibility(View.GONE);
			layoutError.setVisibility(View.VISIBLE);
			tvError.setText(R.string.speedtest_wifi_disconnect);
		} else if (currentNetType == NetWorkUtil.NetworkType.WiFi) {                 //WiFi网络
			mCircleView.reFreshUI(maxSpd2, getResources().getString(R.string.speedtest_wifi) + WifiToolManagement.getSSID(this));
		}
	}

	// 获取屏幕尺寸
	private double getScreenSizeOfDevice() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		double x = Math.pow(screenWidth, 2);
		double y = Math.pow(screenHeight, 2);
		int dens = dm.densityDpi;
		// Diagonal in pixels divided by dots per inch gives the diagonal in inches. For example,
		// 1080×1920 at 480 dpi gives sqrt(1166400 + 3686400) ≈ 2202.9 pixels, and 2202.9 / 480 ≈
		// 4.59 inches.
		double screenInches = Math.sqrt(x + y) / dens;
		return screenInches;
	}

	/**
	 * 创建标题栏分享按钮
	 */
	public void showShareBtn() {
		// A square 24 dp button placed in the title bar.
		ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(MyMothod.Dp2Px(this, 24), MyMothod.Dp2Px(this, 24));
		btn_title_share = new Button(this);
		btn_title_share.setLayoutParams(parms);
		btn_title_share.setBackgroundResource(R.drawable.title_share);
		btn_title_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doShare();
			}
		});
		this.setTitleRightButton(btn_title_share);
		// Hidden at creation; speedTestComplete makes it visible, so sharing is offered only after
		// a result exists.
		btn_title_share.setVisibility(View.GONE);
	}

	private void doShare() {
		// 获取当前日期时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		String currentTime = sdf.format(curDate);
		// The timestamp is written before the views are captured.
		tvSpeedTestTime.setText(currentTime);
		layoutShareQr.setVisibility(View.INVISIBLE);
		Bitmap screenShot1 = BitmapUtil.captureFromView(linearLayoutSpeed);//测试结果
		Bitmap screenShot2 = mCircleView.captureScreenshot();//图表
		// A blank 70 dp strip filled with the gray background, with the same width as the results
		// capture. It becomes the third of the four pieces stitched together.
		Bitmap screenShot3 = Bitmap.createBitmap(screenShot1.getWidth(),UnitConversion.dip2px(this,70),Bitmap.Config.ARGB_8888);
		screenShot3.eraseColor(getResources().getColor(R.color.gray_background));
		Bitmap screenShot4 = BitmapUtil.captureFromView(layoutShareQr);       //二维码
		//拼接图片
		mBitmap = BitmapUtil.stitchBitmap(screenShot1,screenShot2,screenShot3,screenShot4);
		Intent intent =new Intent();
		intent.setClass(this, SpeedShareActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// Hides the QR layout again once the captures are taken.
		layoutShareQr.setVisibility(View.GONE);
		//回收截图
		screenShot1.recycle();
		screenShot2.recycle();
		screenShot4.recycle();
		screenShot3.recycle();
	}

	public void speedTest() {
		LogDebug.i("SpeedTestActivity", "开始测速");
		// Drops any watchdog or delayed error still pending from an earlier run, so it cannot end
		// this run.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		mHandler = new Handler();
		runnable = new Runnable() {
			public void run() {
				LogDebug.i("SpeedTestActivity", "run");
				// Watchdog: six seconds after start, if under 50,000 bytes are known and no speed
				// has been measured, the run is failed on the UI thread. onNext removes this
				// callback once samples arrive within those six seconds.
				if ((info.getTotalBytes() < SPEED_BAD_NET_CONTENT_LENGTH) && (info.getSpeed() == 0)) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							occurError();
						}
					});

				}
			}
		};
		mHandler.postDelayed(runnable, SPEED_TEST_ERROR_TIME);

		speedTestStartTime = System.currentTimeMillis();
		// Clears the stored samples so the average and maximum in speedTestComplete cover only
		// this run.
		DataSupport.deleteAll(SpeedTestInfo.class);                           //测速之前先清空
		mCircleView.setVisibility(View.VISIBLE);
		layoutTest.setVisibility(View.VISIBLE);
		layoutError.setVisibility(View.GONE);
		linearLayoutSpeed.setVisibility(View.GONE);
		// The 500 ms fade-out is set on the result panel, which is hidden here.
		linearLayoutSpeed.setAnimation(zoomOut());
		// info must already be a fresh object, created by the start handler, because the watchdog
		// and the download loop read and write it.
		info.setStartTime(System.currentTimeMillis());
		subscription = Observable.create(new Observable.OnSubscribe<SpeedTestInfo>() {
			@Override
			public void call(final Subscriber<? super SpeedTestInfo> subscriber) {
				LogDebug.i("SpeedTestActivity", "call");
				Request request = new Request.Builder()
						.url(IMAGE_URL)
						.build();
				OkHttpClient client = new OkHttpClient.Builder()
						.connectTimeout(SPEED_TEST_ERROR_TIME / 1000, TimeUnit.SECONDS)
						.readTimeout(SPEED_TEST_ERROR_TIME / 1000, TimeUnit.SECONDS)
						.build();
				mCall = client.newCall(request);
				// enqueue runs the request on OkHttp's own thread, so the download loop does not
				// run on the io scheduler's thread.
				mCall.enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						// A failure caused by cancelling the call is not reported, because the
						// code that cancels it has already tidied up.
						if (!mCall.isCanceled()) {
							LogDebug.i("SpeedTestActivity", "onFailure");
							subscriber.onError(e);
						}
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						LogDebug.i("SpeedTestActivity", "onResponse");
						is = null;
						byte[] bytes = new byte[SPEED_DOWNLOAD_BUFFER_SIZE];
						int length;
						try {
							is = response.body().byteStream();                    //返回的数据
							// contentLength is -1 when the server sends no length. That value is
							// below the threshold, so such a response also fails as a poor
							// network.
							long total = response.body().contentLength();
							LogDebug.i("SpeedTestActivity", "total=" + total);
							info.setTotalBytes(total);
							if (total < SPEED_BAD_NET_CONTENT_LENGTH) {
								LogDebug.i("SpeedTestActivity", "网络不好");
								subscriber.onError(new Throwable("网络不好"));
								return;
							} else {
								preSaveTime = System.currentTimeMillis();
								// Reads at most 768 bytes per pass. The loop ends at end of stream
								// or as soon as another thread clears isTesting.
								while ((length = is.read(bytes)) != -1 && isTesting == true) {
									// While fewer than one buffer of bytes remain to be read, the
									// sample is counted. Once within one buffer of the declared
									// total, onCompleted is emitted for each further read until
									// the loop ends.
									if (byteCount < (info.getTotalBytes() - SPEED_DOWNLOAD_BUFFER_SIZE)) {
										byteCount += length;
										info.setCompleteBytes(byteCount);
										info.setCurrentTime(System.currentTimeMillis());
										duration = System.currentTimeMillis() - preSaveTime;
										//忽略开始情况下的速度判定
										if (info.getStartTime() - info.getCurrentTime() == 0) {
											info.setSpeed(0.0f);
										} else {
											// A sample is taken only once at least 200 ms have
											// passed since the last one, so short bursts are
											// averaged over that period.
											if (duration >= SPEED_COLLECTION_INTERVAL) {
												preSaveTime = System.currentTimeMillis();
												//本周期下载字节除以周期时间，结果为：瞬时下载速度
												downloadByte = info.getCompleteBytes() - preSaveByte;
												finalDownloadByte += downloadByte;
												preSaveByte = info.getCompleteBytes();
												if (downloadByte < 0) {
													downloadByte = 0;
												}
												// Bytes in the period divided by 1024 give KB, and
												// times 1000 over the period's milliseconds gives
												// KB/s. For example, 51,200 bytes in 250 ms gives 50
												// × 1000 / 250 = 200 KB/s.
												speed = (((downloadByte / 1024.0f)) * 1000) / duration;//这里单位为KB/S
												// Rounding through the US-locale format keeps three
												// decimals and parses back without locale errors.
												info.setSpeed(Float.valueOf(df3.format(speed)));
												LogDebug.i("SpeedTestActivity", "Speed=" + info.getSpeed());
												// The same info object is emitted each time;
												// observeOn delivers it to the main thread.
												subscriber.onNext(info);
											}
										}
									} else {
										subscriber.onCompleted();
									}
								}
							}
						} catch (Exception e) {
							LogDebug.i("SpeedTestActivity", "文件下载失败" + e.toString());
							subscriber.onError(e);
						} finally {
							try {
								if (is != null) {
									is.close();
								}
							} catch (Exception e) {
								subscriber.onError(e);
							}
						}
					}
				});
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<SpeedTestInfo>() {
					@Override
					public void onCompleted() {
						LogDebug.i("SpeedTestActivity", "onCompleted");
						speedTestComplete();
					}

					@Override
					public void onError(Throwable e) {

						LogDebug.i("SpeedTestActivity", "onError");
						// A run that fails after some progress (more than 10,000 bytes known and a
						// nonzero last speed) is still finished as a result from the samples saved
						// so far.
						if (info.getTotalBytes() > 10000 && info.getSpeed() != 0) {
							speedTestComplete();
						} else {
							// Otherwise the error view waits until six seconds after the start.
							// For example, a failure at 1,500 ms posts occurError 4,500 ms later.
							long costTime = System.currentTimeMillis() - speedTestStartTime;
							if (costTime < SPEED_TEST_ERROR_TIME) {
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										occurError();
									}
								}, SPEED_TEST_ERROR_TIME - costTime);
							} else {
								occurError();
							}
						}
					}

					@Override
					public void onNext(SpeedTestInfo info) {
						// Samples arriving inside the six-second window prove progress, so the
						// watchdog is removed.
						if ((System.currentTimeMillis() - speedTestStartTime < SPEED_TEST_ERROR_TIME) && (mHandler != null && runnable != null)) {
							mHandler.removeCallbacks(runnable);
						}
						// Each sample is stored as its own row holding only the speed. These rows
						// feed LitePal's average and max in speedTestComplete.
						SpeedTestInfo newInfo = new SpeedTestInfo();
						newInfo.setSpeed(info.getSpeed());
						newInfo.save();
						mCircleView.setSpeed(info.getSpeed());
						if (isTesting) {
							// The parameter shadows the field, so the start time is read from the
							// field explicitly. The run finishes once the elapsed time reaches
							// SPEED_TEST_DURATION.
							if (System.currentTimeMillis() - SpeedTestActivity.this.info.getStartTime() >= SPEED_TEST_DURATION) {
								speedTestComplete();
							}
						}
					}
				});
	}

	public void occurError() {

		// The watchdog, the network call and the subscription are stopped even when no run is
		// active.
		if ((mHandler != null) && (runnable != null)) {
			mHandler.removeCallbacks(runnable);
		}
		if (mCall != null && !mCall.isCanceled()) {
			mCall.cancel();
		}
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		// The UI part runs only once per run. The first call clears isTesting, so a second
		// trigger, such as the watchdog and then onError, only repeats the cleanup.
		if (!isTesting) {
			return;
		}
		maxSpeed = 0;
		isTesting = false;
		isOccurError = true;
		isTestCompelete = true;
		mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_SLOW);
		mCircleView.setVisibility(View.GONE);
		layoutTest.setVisibility(View.GONE);
		layoutError.setVisibility(View.VISIBLE);
		tvError.setText(R.string.speedtest_internet_faild);
		btnStartFast.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector));
		// The start button gets back the label of the mode that failed.
		btnStartFast.setText(fastSpeedTest ? "开始测速" : "开始高级测速");
		btnSpeedHigh.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector));
		btnSpeedHigh.setText("开始高级测速");
	}

	private void speedTestComplete() {
		// The toast is built again with the result text but not shown here.
		mToast = ToastUtil.makeCustomToast(this,"来分享测速结果PK，每天获得积分奖励!",3500);
		btnStart.setVisibility(View.GONE);
		btnSpeedHigh.setVisibility(View.GONE);
		layoutBtns.setVisibility(View.VISIBLE);
		layoutShareQr.setVisibility(View.GONE);                         //预留的二维码布局
		scrollingEnable = true;
		btn_title_share.setVisibility(View.VISIBLE);
		layoutShare.setVisibility(View.VISIBLE);
		layoutBlankView1.setVisibility(View.VISIBLE);
		layoutBlankView2.setVisibility(View.GONE);
		layoutBlankView3.setVisibility(View.VISIBLE);
		LogDebug.i("SpeedTestActivity", "TotalBytes=" + info.getTotalBytes());
		LogDebug.i("SpeedTestActivity", "completeTime=" + (System.currentTimeMillis() - info.getStartTime()));
		LogDebug.i("SpeedTestActivity", "CompleteBytes=" + info.getCompleteBytes());
		LogDebug.i("SpeedTestActivity", "测速结束");
		// The counters are cleared here so the next run's first sample measures from zero.
		byteCount = 0;//总共完成的
		duration = 0;//下载该次数据的毫秒数
		preSaveTime = 0;//上次保存的时间
		downloadByte = 0;
		preSaveByte = 0;//上次下载的数据总量
		isTesting = false;
		isTestCompelete = true;
		speedTestStartTime = 0;
		mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_SLOW);
		// Average and maximum over all saved sample rows, in KB/s.
		Double aver = DataSupport.average(SpeedTestInfo.class, "speed");
		float max = DataSupport.max(SpeedTestInfo.class, "speed", float.class);
		maxSpd2 = max;
		uploadAvgSpd = Float.valueOf(df3.format(aver));
		uploadMaxSpd = Float.valueOf(df3.format(maxSpd2));
		LogDebug.i("SpeedTestActivity", "uploadAvgSpd=" + uploadAvgSpd);
		LogDebug.i("SpeedTestActivity", "uploadMaxSpd=" + uploadMaxSpd);

		/**拼接速度对比文字*/
		float percentage = SpeedLevelUtil.getSpeedPercent(Math.round(aver));
		String percentageString = "";
		if (percentage == 0) {
			percentageString = "当前网速没有超过任何哆点朋友";
		} else {
			percentageString = String.format(getResources().getString(R.string.speed_test_compare_percent), (int) percentage + "%");
		}
		tvSpeed_compare.setText(Html.fromHtml(percentageString));
		tvSpeed_tip.setText(Html.fromHtml(percentageString));

		/**速度显示单位*/
		if (max < 1024) {
			maxSpeedUnit = SPEED_TEST_KB;
			averSpeedUnit = SPEED_TEST_KB;
		} else if (aver < 1024 && max >= 1024) {
			averSpeedUnit = SPEED_TEST_KB;
			maxSpeedUnit = SPEED_TEST_M;
			max = max / 1024f;
		} else {
			averSpeedUnit = SPEED_TEST_M;
			maxSpeedUnit = SPEED_TEST_M;
			max = max / 1024f;
			aver = aver / 1024d;
		}
		/**显示速度结果*/
		if (max == 0) {
			tvAverageSpeed.setText("0" + averSpeedUnit);//平均下载速度
			tvMaxSpeed.setText("0" + maxSpeedUnit);//最大下载速度
		} else {
			tvAverageSpeed.setText(df.format(aver) + averSpeedUnit);//平均下载速度
			tvMaxSpeed.setText(df.format(max) + maxSpeedUnit);//最大下载速度
		}

		/**根据是否登录了singsurf账号显示不同的提示布局*/
		showOrHideSSOInfo();
		linearLayoutSpeed.setVisibility(View.VISIBLE);
		linearLayoutSpeed.setAnimation(zoomIn());
		// The dial keeps the unconverted maximum in KB/s, not the value shown in the text.
		mCircleView.setSpeed(maxSpd2);
		if (fastSpeedTest) {
			btnStartFast.setBackgroundResource(R.drawable.btn_speedtest_click_selector);
			btnStartFast.setText("重新测速");
		} else {
			btnStartFast.setBackgroundResource(R.drawable.btn_speedtest_click_selector);
			btnStartFast.setText("重新高级测速");
		}

		/**上传数据*/
		if (max != 0) {
			LogDebug.i("SpeedTestActivity", "上传测速结果");
			uploadSpdTestResult();
		}
		btnStart.setEnabled(true);                  //测速完成后可点击
		btnStartFast.setEnabled(true);
		btnSpeedHigh.setEnabled(true);
	}

	//上传测速结果的数据
	private void uploadSpdTestResult() {
		// Each identity field falls back to an empty string when no source value is present.
		String portalid = "";
		if (DrcomwsApplicationManager.gAuthProtocolInfo != null && DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo != null) {
			portalid = DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid;
		}
		LoginManagement loginManagement = new LoginManagement(this);
		String username = "";
		// The logged-in user's name is preferred; otherwise the account last used is taken.
		if (loginManagement.getLoginedUserInfo() != null) {
			username = loginManagement.getLoginedUserInfo().getUserName();
		} else if (loginManagement.getLastUserAccountInfo() != null) {
			username = loginManagement.getLastUserAccountInfo().getAccount();
		}
		LogDebug.i("SpeedTestActivity", "uuid=" + DeviceManagement.getInstance(mContext).getUuId());
		LogDebug.i("SpeedTestActivity", "speed=" + uploadAvgSpd);
		LogDebug.i("SpeedTestActivity", "maxspd=" + uploadMaxSpd);
		LogDebug.i("SpeedTestActivity", "sso=" + DrcomwsApplicationManager.mSSOUsername);
		LogDebug.i("SpeedTestActivity", "poratlid=" + portalid);
		LogDebug.i("SpeedTestActivity", "username=" + username);
		RetrofitUtils4SAPI.getInstance(mContext).sendSpeedTestResult(DeviceManagement.getInstance(mContext).getUuId()
				, uploadAvgSpd, uploadMaxSpd, DrcomwsApplicationManager.mSSOUsername, portalid, username)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<HttpOpret>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						LogDebug.i("SpeedTestActivity", "onError=" + e.toString());
					}

					@Override
					public void onNext(HttpOpret httpOpret) {
						try {
							// An opflag of "1" means the server accepted the result; any other
							// value is logged with its code.
							if (httpOpret.getOpret().getOpflag().equals("1")) {
								LogDebug.i("SpeedTestActivity", "测速结果上传成功");
							} else {
								LogDebug.i("SpeedTestActivity", "测速结果上传失败");
								LogDebug.i("SpeedTestActivity", "错误码：" + httpOpret.getOpret().getCode());
							}
						} catch (Exception ex) {
							LogDebug.i("SpeedTestActivity", "Exception=" + ex.toString());
						}
					}
				});
	}

	/**
	 * 根据是否登录了singsurf账号,来更新界面显示*/
	public void showOrHideSSOInfo() {
		// The profile block is shown only when both the nickname and the icon address are non-null
		// and non-empty; otherwise the speed comparison block is shown.
		if (DrcomwsApplicationManager.mSSONickName != null && !DrcomwsApplicationManager.mSSONickName.equals("")
				&& DrcomwsApplicationManager.mSSOPerIcon != null && !DrcomwsApplicationManager.mSSOPerIcon.equals("")) {
			String str = String.format(getResources().getString(R.string.speed_test_sso_nick_name), DrcomwsApplicationManager.mSSONickName);
			tvSSOName.setText(Html.fromHtml(str));
			// A locally saved copy of the icon is used when it exists; otherwise the remote icon
			// address is loaded.
			File file = new File(BitmapUtil.PersonIconDir + "pericon.jpg");
			if (file.exists()) {
				Uri uri = Uri.fromFile(file);
				tvSSOIcon.setImageURI(uri);
			} else {
				tvSSOIcon.setImageURI(Uri.parse(DrcomwsApplicationManager.mSSOPerIcon));
			}
			LayoutSSOInfo.setVisibility(View.VISIBLE);
			layoutSpeedComp.setVisibility(View.GONE);
		} else {
			LayoutSSOInfo.setVisibility(View.GONE);
			layoutSpeedComp.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 测速结果退出动画
	 */
	public AlphaAnimation zoomOut() {
		// Fades from fully opaque to transparent over 500 ms.
		AlphaAnimation animationZoomOut = new AlphaAnimation(1f, 0f);
		animationZoomOut.setDuration(500);
		return animationZoomOut;
	}

	/**
	 * 测速结果进入动画
	 */
	public AlphaAnimation zoomIn() {
		// Fades from transparent to fully opaque over 500 ms.
		AlphaAnimation animationZoomIn = new AlphaAnimation(0f, 1f);
		animationZoomIn.setDuration(500);
		return animationZoomIn;
	}

	/**
	 * Advanced-test toggle: if no Wi-Fi is available the run fails at once. If a run is active it
	 * is cancelled and reset; otherwise a new 8-second run starts.
	 */
	void startOnClick() {
		// Switches the screen to advanced mode, which changes later labels and startOnClick2's
		// duration.
		fastSpeedTest = false;
		SPEED_TEST_DURATION = 8000;
		btnStart.setVisibility(View.GONE);
		if (!NetWorkUtil.isWifiAvailable(mContext)) {                      //网络不可用
			occurError();
		} else {
			// Stop branch: the watchdog, call and subscription are cancelled and the counters
			// cleared. No result is computed.
			if (isTesting) {
				if ((mHandler != null) && (runnable != null)) {
					mHandler.removeCallbacks(runnable);
				}
				if (mCall != null && !mCall.isCanceled()) {
					mCall.cancel();
				}

				if (subscription != null && !subscription.isUnsubscribed()) {
					subscription.unsubscribe();
				}
				btnSpeedHigh.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector));
				btnStart.setText("开始高级测速");
				btnSpeedHigh.setText("开始高级测速");
				byteCount = 0;//总共完成的
				duration = 0;//下载该次数据的毫秒数
				preSaveTime = 0;//上次保存的时间
				downloadByte = 0;
				preSaveByte = 0;//上次下载的数据总量
				isTesting = false;
				isTestCompelete = true;
				speedTestStartTime = 0;
				mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_SLOW);		// 停止转动图标，根据测试状态决定
				mCircleView.setSpeed(0);
				scrollingEnable = false;
			} else {
				btnSpeedHigh.setVisibility(View.VISIBLE);
				layoutBtns.setVisibility(View.GONE);
				btnStart.setVisibility(View.GONE);
				layoutShare.setVisibility(View.GONE);
				btnStartFast.setEnabled(false);
				btnSpeedHigh.setEnabled(true);
				scrollingEnable = false;
				btnSpeedHigh.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector_light));
				btnStart.setText("停止高级测速");
				btnSpeedHigh.setText("停止高级测速");
				btn_title_share.setVisibility(View.GONE);                      //分享按钮
				mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_FAST);         // 开始测试，图标转动
				mCircleView.setSpeed(0);
				tvTips.setText("");
				// isTesting and a new info must be set before speedTest, because the download loop
				// and watchdog read both.
				isTesting = true;                                   // 启动测试
				isOccurError = false;
				isTestCompelete = false;
				info = new SpeedTestInfo();
				speedTest();
			}
		}
	}

	/**
	 * Same toggle as startOnClick, but it keeps the current mode flag and does not re-enable the
	 * advanced button.
	 */
	void startOnClick1() {
		SPEED_TEST_DURATION = 8000;
		btnStart.setVisibility(View.GONE);
		if (!NetWorkUtil.isWifiAvailable(mContext)) {                      //网络不可用
			occurError();
		} else {
			if (isTesting) {
				if ((mHandler != null) && (runnable != null)) {
					mHandler.removeCallbacks(runnable);
				}
				if (mCall != null && !mCall.isCanceled()) {
					mCall.cancel();
				}

				if (subscription != null && !subscription.isUnsubscribed()) {
					subscription.unsubscribe();
				}
				btnSpeedHigh.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector));
				btnStart.setText("开始高级测速");
				btnSpeedHigh.setText("开始高级测速");
				byteCount = 0;//总共完成的
				duration = 0;//下载该次数据的毫秒数
				preSaveTime = 0;//上次保存的时间
				downloadByte = 0;
				preSaveByte = 0;//上次下载的数据总量
				isTesting = false;
				isTestCompelete = true;
				speedTestStartTime = 0;
				mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_SLOW);
				mCircleView.setSpeed(0);
				scrollingEnable = false;
			} else {
				btnSpeedHigh.setVisibility(View.VISIBLE);
				layoutBtns.setVisibility(View.GONE);
				btnStart.setVisibility(View.GONE);
				layoutShare.setVisibility(View.GONE);
				btnStartFast.setEnabled(false);
				scrollingEnable = false;
				btnSpeedHigh.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector_light));
				btnStart.setText("停止高级测速");
				btnSpeedHigh.setText("停止高级测速");
				btn_title_share.setVisibility(View.GONE);                      //分享按钮
				mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_FAST);         // 图标转动
				mCircleView.setSpeed(0);
				tvTips.setText("");
				isTesting = true;
				isOccurError = false;
				isTestCompelete = false;
				info = new SpeedTestInfo();
				speedTest();
			}
		}
	}

	/**
	 * Main button toggle: the quick mode runs for 2 seconds and the advanced mode for 8. During a
	 * run the other two buttons are disabled; speedTestComplete enables them again.
	 */
	void startOnClick2() {
		if (fastSpeedTest) {
			SPEED_TEST_DURATION = 2000;
		} else {
			SPEED_TEST_DURATION = 8000;
		}
		if (!NetWorkUtil.isWifiAvailable(mContext)) {                      //网络不可用
			occurError();
		} else {
			if (isTesting) {
				btnStartFast.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector));
				if ((mHandler != null) && (runnable != null)) {
					mHandler.removeCallbacks(runnable);
				}
				if (mCall != null && !mCall.isCanceled()) {
					mCall.cancel();
				}

				if (subscription != null && !subscription.isUnsubscribed()) {
					subscription.unsubscribe();
				}
				// The restored label follows the current mode.
				if (fastSpeedTest) {
					btnStartFast.setText("开始测速");
				} else {
					btnStartFast.setText("开始高级测速");
				}
				byteCount = 0;//总共完成的
				duration = 0;//下载该次数据的毫秒数
				preSaveTime = 0;//上次保存的时间
				downloadByte = 0;
				preSaveByte = 0;//上次下载的数据总量
				isTesting = false;
				isTestCompelete = true;
				speedTestStartTime = 0;
				mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_SLOW);
				mCircleView.setSpeed(0);
				scrollingEnable = false;
			} else {
				layoutShare.setVisibility(View.GONE);
				layoutBlankView1.setVisibility(View.GONE);
				layoutBlankView2.setVisibility(View.GONE);
				layoutBlankView3.setVisibility(View.GONE);
				btnStart.setEnabled(false);
				btnSpeedHigh.setEnabled(false);
				scrollingEnable = false;
				btnStartFast.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_speedtest_click_selector_light));
				if (fastSpeedTest) {
					btnStartFast.setText("停止测速");
				} else {
					btnStartFast.setText("停止高级测速");
				}
				//分享按钮
				btn_title_share.setVisibility(View.GONE);
				// 图标转动
				mCircleView.setRotateSpeed(SPEED_TEST_IMG_ROTATE_SPEED_FAST);
				mCircleView.setSpeed(0);
				tvTips.setText("");
				isTesting = true;
				isOccurError = false;
				isTestCompelete = false;
				info = new SpeedTestInfo();
				speedTest();
			}
		}
	}

	void startOnClick3() {
		// Shares the current result the same way the title-bar button does.
		doShare();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the dial's animation while the screen is not in front.
		mCircleView.stopCircle();
	}

	@Override
	protected void onDestroy() {
		// Clearing isTesting first makes the download loop exit at its next read, even before the
		// call is cancelled.
		isTesting = false;
		isTestCompelete = true;
		if ((mHandler != null) && (runnable != null)) {
			mHandler.removeCallbacks(runnable);
		}
		if (mCall != null && !mCall.isCanceled()) {
			mCall.cancel();
		}
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		// Hides any toast this screen created so it does not stay up after the screen is closed.
		if (mToast != null) {
			mToast.cancel();
		}
		super.onDestroy();
	}
}
