/*
 * Shows a sliding share panel over the caller and finishes itself when sharing ends or is
 * cancelled. onCreate first runs initDate, which reads the intent extras: which list of share
 * targets to use, whether to take the static ShareExinfo.info payload, and the add-point flag.
 * onInitUI then builds a ShareToFriendViewHelper from that state and opens the drawer. The helper
 * reports back through mHandler, and a broadcast with action SHARED_CLOSED_ACTION also closes the
 * screen. The receiver registered in initDate is unregistered in onDestroy, which also clears
 * ShareExinfo.info.
 */
package com.quanovex.duodianbase.Activity.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Widget.Share.UI.ShareList;
import com.quanovex.duodianbase.Widget.Share.UI.ShareToFriendViewHelper;
import com.quanovex.duodianbase.obj.ShareToFriendItem;
import com.quanovex.duodianbase.obj.Shareinfo;
import com.quanovex.duodianbase.obj.Sharemsg;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 分享
 *
 */
public class ShareActivity extends Activity {
	private static final String H5_URL="http://www.vendor.example/";
	
	private LinearLayout open;
	private SlidingDrawer tellFriendDrawaer;
	private List<ShareToFriendItem> shareList;
	public static String KEY_SHAREMODE="shareMode";
	private LayoutInflater inflater;
	
	private String share_url;
	private Shareinfo mExShareinfo;
	public static String KEY_NEED_SHAREINFO="KEY_NEED_SHAREINFO";
	private boolean mIsNeedAddPoint=false;
	public static String KEY_IS_NEED_ADD_POINT="KEY_IS_NEED_ADD_POINT";
	/**
	 * Receives the helper's close messages. A cancel finishes with a fade transition, and a
	 * completed share finishes with the default transition.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			if(msg.what==ShareToFriendViewHelper.MSG_CANCEL_CLOSED){
				ShareActivity.this.finish();
				ShareActivity.this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			}else if(msg.what==ShareToFriendViewHelper.MSG_SHARED_CLOSED){
				ShareActivity.this.finish();
			}
		}
	};
	@Override
	protected void onCreate(Bundle bundle) {
	    // Must come before setContentView, because window features cannot be requested once the
	    // content is set.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		super.onCreate(bundle);
        setContentView(R.layout.base_activity_share);
        
        // initDate must run before onInitUI, because share() reads the shareList and mExShareinfo
        // that initDate sets.
        initDate();
        onInitUI();  
        
	}
	private void initDate(){
		// The default list stays in place when there are no extras, no mode key, or a mode not
		// matched below. Note that CUSTOM maps to list_tencent.
		shareList=new ShareList(ShareMode.DEFAULT).list_default;
		
		Intent intent= this.getIntent();
		Bundle bundle;
		if((bundle=intent.getExtras()) != null){
			if(bundle.containsKey(ShareActivity.KEY_SHAREMODE)){
				ShareMode mode=(ShareMode)intent.getSerializableExtra(KEY_SHAREMODE);
				if(mode==ShareMode.CUSTOM){
					shareList= new ShareList(ShareMode.CUSTOM).list_tencent;
				}else if(mode==ShareMode.DEFAULT){
					shareList= new ShareList(ShareMode.DEFAULT).list_default;
				}else if(mode==ShareMode.WECHAT){
					shareList= new ShareList(ShareMode.WECHAT).list_wechat;
				}else if(mode==ShareMode.QQ){
					shareList= new ShareList(ShareMode.QQ).list_qq;
				}
			}
			if(bundle.containsKey(ShareActivity.KEY_NEED_SHAREINFO)){
				// Only a true flag pulls in the payload the caller stored in ShareExinfo.info, and
				// share() then passes it to the helper unchanged.
				if(bundle.getBoolean(ShareActivity.KEY_NEED_SHAREINFO))
					this.mExShareinfo=ShareExinfo.info;
			}
			if(bundle.containsKey(ShareActivity.KEY_IS_NEED_ADD_POINT)){
				this.mIsNeedAddPoint=bundle.getBoolean(ShareActivity.KEY_IS_NEED_ADD_POINT, false);
			}
		}
	    // Registered here and unregistered in onDestroy, so each created instance pairs one
	    // register with one unregister.
	    IntentFilter intentfilter=new IntentFilter();
	    intentfilter.addAction("SHARED_CLOSED_ACTION");
	    this.registerReceiver(broadcastReceiver, intentfilter);
	}
	public boolean isNeedAddPoint(){
		return this.mIsNeedAddPoint;
	}
	public void setmIsNeedAddPoint(boolean b){
		this.mIsNeedAddPoint=b;
	}
	public void onInitUI(){    
		tellFriendDrawaer=(SlidingDrawer) this.findViewById(R.id.tellFriend_drawer);
		open=(LinearLayout)this.findViewById(R.id.open);
		
		this.share();
		// The 200 ms delay lets the drawer lay out before it animates open.
		open.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				tellFriendDrawaer.animateOpen();
			}
		}, 200);
		
	}
	
	public void share(){
		if(mExShareinfo!=null){
			 new ShareToFriendViewHelper(open,tellFriendDrawaer,shareList,this,
					 getResources().getString(org.litepal.R.string.app_name),mExShareinfo,null,mHandler);
		 }
		else{
			  // Without a caller payload, this uses the first Shareinfo row stored by LitePal, or
			  // builds one from string resources when none exists. In both cases the logo bitmap,
			  // the title and the title-from-message flag are then overwritten.
			  Shareinfo shareinfo=DataSupport.findFirst(Shareinfo.class);
			  if(shareinfo==null){
				  shareinfo=new Shareinfo();
				  shareinfo.setSharelogourl(this.getResources().getString(R.string.sharelogo));
				  shareinfo.setShareurl(share_url);
				  String sharemsg=this.getResources().getString(R.string.sharedetail)+this.getResources().getString(R.string.shareurl);
				  Sharemsg msg=new Sharemsg();
				  msg.setEn(sharemsg);
				  msg.setZh_hans(sharemsg);
				  msg.setZh_hant(sharemsg);
				  shareinfo.setSharemsg(msg);
			  }else{
				  // A stored row keeps its message in a persisted form, which is loaded through
				  // getSharemsgDB before the object is handed on.
				  shareinfo.setSharemsg(shareinfo.getSharemsgDB());
			  }
			  shareinfo.setSharelogo(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher));
			  shareinfo.setSharetitle(this.getResources().getString(R.string.sharetitle));
			  shareinfo.setTitleUesSharemsg(true);
			 
			 new ShareToFriendViewHelper(open,tellFriendDrawaer,shareList,this,
					 getResources().getString(org.litepal.R.string.app_name),shareinfo,null,mHandler);
		 }
	}
	@Override
	protected void onDestroy() {
		// Clears the static payload so that a later launch cannot reuse this share's data.
		if(ShareExinfo.info!=null)
			ShareExinfo.info=null;
		this.mExShareinfo=null;
		this.unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
	
	BroadcastReceiver broadcastReceiver=new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			ShareActivity.this.finish();
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Sends Back through the same cancel path the helper uses, which gives the fade-out
			// finish. super.onKeyDown still runs afterwards.
			Message msg=new Message();
			msg.what=ShareToFriendViewHelper.MSG_CANCEL_CLOSED;
			mHandler.sendMessage(msg);
		}
		return super.onKeyDown(keyCode, event);
	}
}
