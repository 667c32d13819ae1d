/*
 * Shows a rotating local HTML ad page in a Cordova web view while loading, then closes itself with
 * a fade. Each launch advances a counter kept in shared preferences, and that counter picks which
 * loading page is shown. Once the page finishes loading, a two-step countdown runs on the close
 * label. An alpha animation then plays, and its end listener finishes the activity. Tapping the
 * label ends the activity at once with RESULT_OK, and the activity also acts as the
 * CordovaInterface host the web view needs.
 */
package com.quanovex.duodianbase.Activity.Loading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Global.GlobalVariables;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class LoadingActivity extends Activity implements CordovaInterface{

	/**
	 * Set to null in onDestroy; the delayed fade runnable checks for null, so a step still pending
	 * after destroy does nothing.
	 */
	private CordovaWebView cordovaWebView;
	/**
	 * Never assigned in this class, so the page query always carries an empty defaultPortalId.
	 */
	private String defaultPortalId="";
	private RelativeLayout allLayout;
	private TextView tv_closed;
	private AlphaAnimation mAnimail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_advertisement_webview);
		allLayout=(RelativeLayout)findViewById(R.id.loadingview);
		allLayout.setVisibility(View.GONE);
		tv_closed=(TextView)findViewById(R.id.tv_closed);
		// The label starts at 3; onPageFinished later moves it to 2 and then to 1, one second
		// apart.
		tv_closed.setText(Html.fromHtml(String.format(getResources().getString(R.string.ad_secounds), 3)));
		tv_closed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent newIntent = new Intent();
		        setResult(RESULT_OK, newIntent);
		        finish();
			}
		});
		
		// Fades from full to 10% opacity over 500 ms, and fill-after keeps the faded look until
		// the end listener finishes the activity.
		mAnimail = new AlphaAnimation(1, 0.1f);
		mAnimail.setDuration(500);
		mAnimail.setFillEnabled(true);
		mAnimail.setFillAfter(true);
		mAnimail.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				LoadingActivity.this.finish();
				overridePendingTransition(0, android.R.anim.fade_out);
			}
		});
		cordovaWebView= (CordovaWebView)findViewById(R.id.ad_webview);
		SharedPreferences preferences=getSharedPreferences("adCount", Context.MODE_PRIVATE); 
		int adCount=preferences.getInt("adCount", 0);
		SharedPreferences.Editor mEditor=preferences.edit();
		// Cycles the stored count through 1..AdMax: 0 on first launch becomes 1, lower values
		// increase by one, and AdMax wraps to 1. With AdMax 3, successive launches show pages 1,
		// 2, 3, 1.
		if(adCount==0){
			adCount=1;
		}else if(adCount<GlobalVariables.AdMax){
			adCount+=1;
		}else if(adCount==GlobalVariables.AdMax){
			adCount=1;
		}
		mEditor.putInt("adCount", adCount);
		// commit writes synchronously, so the next launch reads the advanced count.
		mEditor.commit();
		// The t timestamp makes every URL distinct, so a cached copy of the same query is not
		// reused.
		cordovaWebView.loadUrl("file:///android_asset/www/loading"+adCount+".html?portalId="+ GlobalVariables.Portalid_ID
				+"&defaultPortalId="+defaultPortalId +"&t=" + new Date().getTime());
		WebSettings settings = cordovaWebView.getSettings();
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		
		
		cordovaWebView.setWebViewClient(new WebViewClient(){
			@Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent intent = new Intent();        
				intent.setAction("android.intent.action.VIEW");    
				Uri content_url = Uri.parse(url);   
				intent.setData(content_url);  
				startActivity(intent);
		        return true;
		        
		    }
			@Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The layout stays hidden until the page has loaded, so a blank view is never
                // shown.
                allLayout.setVisibility(View.VISIBLE);
                tv_closed.setText(Html.fromHtml(String.format(getResources().getString(R.string.ad_secounds), 2)));
                // Timing: text 2 at load end, 1 a second later, the fade a second after that, and
                // finish when the 500 ms fade ends, about 2.5 s in all.
                tv_closed.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						tv_closed.setText(Html.fromHtml(String.format(getResources().getString(R.string.ad_secounds), 1)));
						tv_closed.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								if (cordovaWebView!=null) {
									if (mAnimail!=null) {
										cordovaWebView.startAnimation(mAnimail);
									}
								}
								
							}
						}, 1000);
						
					}
				}, 1000);
            }

		});
	}
	
	@Override
	protected void onDestroy() {
		cordovaWebView.removeAllViews();
		cordovaWebView.clearFormData();
		// Loading a blank page drops the ad content before the field is cleared.
		cordovaWebView.loadUrl("about:blank");
		cordovaWebView=null;
		super.onDestroy();
		
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}
	/**
	 * A cached pool handed to Cordova plugins through getThreadPool.
	 */
	protected final ExecutorService threadPool = Executors.newCachedThreadPool();
	
	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}
	/**
	 * Plugin activity-result requests are ignored here, and onMessage answers every message with
	 * null.
	 */
	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent,
			int requestCode) {
		
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {

	}
	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

}
