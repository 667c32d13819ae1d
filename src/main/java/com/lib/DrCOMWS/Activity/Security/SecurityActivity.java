/*
 * Checks the current network and shows a safety summary for the connected Wi-Fi. onCreate hides
 * the result and no-network panels, shows the animation container, and then calls testNetState.
 * Only Wi-Fi starts the animation and asks InternalToolsDial for a check; every other network type
 * shows the no-network panel with its own message. The listener then swaps the animation for
 * results: onResult fills the details through setAPInfo, while onFail shows a timeout state with
 * the details hidden.
 */
package com.lib.DrCOMWS.Activity.Security;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.lib.DrCOMWS.Activity.BaseActivity;
import com.lib.DrCOMWS.Activity.DeviceOnline.DeviceOnlineActivity_;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.Tool.Net.NetWorkUtil.NetworkType;
import com.lib.drcomws.dial.Obj.APInfo;
import com.lib.drcomws.dial.interfaces.networkCheckCallback;
import com.lib.drcomws.dial.manager.InternalToolsDial;

public class SecurityActivity extends BaseActivity {

    private AnimationDrawable animationDrawable;
    ImageView iv_anim;
    RelativeLayout anim_container;
    LinearLayout Layout_NO_Net;
    LinearLayout linear_security_container;

    TextView tv_state;  //网络状态
    TextView security_tv_net;
    TextView security_tv_safe;
    TextView tv_portalname;        //认证单位名称
    LinearLayout security_Layout_netinfo; //显示网络详情布局
    TextView tv_ssid;           //网络名称
    TextView tv_bssid;			//网络mac地址
    TextView security_tv_Ip;     //分配的IP地址
    TextView security_tv_Mac;    //终端mac地址
    TextView security_tv_DNS;    //DNS服务器地址
    ImageView iv_ssid;           //认证状态图标
    ImageView security_iv_title;  //标题的LOGO
    TextView security_tv_netType;  // 网络类型
    TextView disclaimer;  //免责声明

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, and every view access in this method comes after
        // super.onCreate.
        setToContentViewId(R.layout.layout_security);
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.main_save));

        linear_security_container.setVisibility(View.GONE);
        Layout_NO_Net.setVisibility(View.GONE);
        anim_container.setVisibility(View.VISIBLE);
        // startAnimation later casts this image's drawable to AnimationDrawable, so the resource
        // has to be an animation-list or that cast fails.
        iv_anim.setImageResource(R.drawable.security_anim);          //加载动画资源文件

        testNetState();
    }

    private void testNetState() {
        // Mobile, NotNet and any other type each show the no-network panel, differing only in the
        // message string.
        NetWorkUtil.NetworkType type = NetWorkUtil.getCurrentNetworkType(this);  //获取网络状态
        if(type == NetworkType.WiFi){
            startAnimation();
            // The listener field is initialized while the object is constructed, so it is already
            // non-null here even though it is declared further down.
            networkCheckCallback listener = this.listener;
            InternalToolsDial.getInstance(this).networkCheck(listener);     //进行网络检测
            LogDebug.i("Security","NetType_WIFI");
        }else if(type == NetworkType.Mobile){
            linear_security_container.setVisibility(View.GONE);
            anim_container.setVisibility(View.GONE);
            Layout_NO_Net.setVisibility(View.VISIBLE);
            security_tv_net.setText(getString(R.string.security_NetType_3G));
        }else if(type == NetworkType.NotNet){
            linear_security_container.setVisibility(View.GONE);
            anim_container.setVisibility(View.GONE);
            Layout_NO_Net.setVisibility(View.VISIBLE);
            security_tv_net.setText(getString(R.string.security_NetType_NOCONNECT));
        }else{
            linear_security_container.setVisibility(View.GONE);
            anim_container.setVisibility(View.GONE);
            Layout_NO_Net.setVisibility(View.VISIBLE);
            security_tv_net.setText(getString(R.string.security_NetType_NONE));
        }
    }

    /**
     * Both callbacks hide the animation and no-network panels and show the result container; they
     * differ in what they put inside it.
     */
    private networkCheckCallback listener = new networkCheckCallback() {
        @Override
        public void onResult(APInfo info) {      //检测结果
            anim_container.setVisibility(View.GONE);
            Layout_NO_Net.setVisibility(View.GONE);
            linear_security_container.setVisibility(View.VISIBLE);
            Log.i("APInfo","---APInfo---"+info.toString());
            setAPInfo(info);
        }

        @Override
        public void onFail(int errorCode) {
            anim_container.setVisibility(View.GONE);
            Layout_NO_Net.setVisibility(View.GONE);
            linear_security_container.setVisibility(View.VISIBLE);
            disclaimer.setVisibility(View.GONE);
            security_Layout_netinfo.setVisibility(View.GONE);
            security_iv_title.setImageResource(R.drawable.pic_offline);  //离线网络标题图标
            security_tv_safe.setText("");
            tv_state.setText(getString(R.string.checknet_outtime));
            tv_state.setTextColor(getResources().getColor(R.color.security_safe));     //修改网络检测结果
        }
    };

    /**
     * 显示网络重要信息
     */
    private void setAPInfo(APInfo info) {
        // Example: apFlag "1" takes the safe branch and shows the portal name; "4" and any other
        // value, such as "2", set the same icons, colors and unknown-unit text, and differ only in
        // the security_tv_safe message.
        String apFlag = info.apFlag;
        String flag1 = "1";     //网络检测结果：安全
        String flag2 = "4";     //网络监测结果：普通
        LogDebug.i("APInfo","APInfo apFlag:"+apFlag);
        security_tv_netType.setText(info.drFeature);
        if(apFlag.equals(flag1)){     //网络检测结果：安全
            security_iv_title.setImageResource(R.drawable.img_security_logo);
            security_tv_safe.setText(getString(R.string.security_issafe));
            security_tv_safe.setTextColor(getResources().getColor(R.color.security_safe));
            tv_state.setText(getString(R.string.security_safe));
            tv_state.setTextColor(getResources().getColor(R.color.security_safe));
            tv_portalname.setText(info.portalname);
            iv_ssid.setBackgroundResource(R.drawable.icon_authority3x);
        }
        else if(apFlag.equals(flag2)){  //普通
            security_iv_title.setImageResource(R.drawable.icon_security_unsafe);
            security_tv_safe.setText(getString(R.string.NormalNet));
            security_tv_safe.setTextColor(getResources().getColor(R.color.orange_new_text));
            tv_state.setText(getString(R.string.security_unsafe));
            tv_state.setTextColor(getResources().getColor(R.color.orange_new_text));
            tv_portalname.setText(getString(R.string.security_unknow_damwei));
            iv_ssid.setBackgroundResource(R.drawable.icon_unknown3x);
        }
        else{                          //未知
            security_iv_title.setImageResource(R.drawable.icon_security_unsafe);
            security_tv_safe.setText(getString(R.string.security_unknow));
            security_tv_safe.setTextColor(getResources().getColor(R.color.orange_new_text));
            tv_state.setText(getString(R.string.security_unsafe));
            tv_state.setTextColor(getResources().getColor(R.color.orange_new_text));
            tv_portalname.setText(getString(R.string.security_unknow_damwei));
            iv_ssid.setBackgroundResource(R.drawable.icon_unknown3x);
        }
        // These are shown after every branch; only onFail keeps them hidden.
        disclaimer.setVisibility(View.VISIBLE);
        security_Layout_netinfo.setVisibility(View.VISIBLE);
        tv_ssid.setText(WifiToolManagement.getSSID(mContext));         //网络名称
        tv_bssid.setText(WifiToolManagement.getBSSID(mContext));       //网络MAC地址
        security_tv_Ip.setText(WifiToolManagement.getIpAddress(this)); //分配的IP地址
        // The terminal MAC is shown in upper case.
        security_tv_Mac.setText(WifiToolManagement.getMacAddr().toUpperCase());  //终端的MAC地址
        security_tv_DNS.setText(WifiToolManagement.getDNS(this));     //DNS服务器地址
    }

    void startOnClick()   //查看在线设备
    {
        Intent intent=new Intent(mContext,DeviceOnlineActivity_.class);
        startActivity(intent);
    }

    void DiagnoseOnClick()//网络诊断
    {
        Intent intent=new Intent(mContext,NetworkDiagnoseActivity_.class);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the field, so this does nothing if the animation never started or was already
        // cleared.
        stopAnimation(animationDrawable);
        System.gc();

    }
    private void startAnimation(){
        // Starts only when no drawable is held, so a repeated call does not restart the animation;
        // stopAnimation resets the field to allow a new start.
        if(animationDrawable==null){
            animationDrawable=(AnimationDrawable) iv_anim.getDrawable();
            animationDrawable.start();
        }
    }
    private void stopAnimation(AnimationDrawable drawable){
        // Acts only on a running drawable; if it has already stopped, the field is left as it is.
        if(drawable!=null&&drawable.isRunning()){
            drawable.stop();
            iv_anim.clearAnimation();
            animationDrawable=null;
        }
    }
}
