/*
 * Wraps one process-wide BaseDial behind getInstance, using the same double-checked locking as
 * DialManager. It exposes a wider set of that object's operations: diagnose and protocol logs,
 * network check and diagnosis, service lookups by IPv6 suffix or id, server strategy versions and
 * second authentication data. Each method forwards to BaseDial unchanged except two. initDial also
 * turns on background status refresh, and Destory is made public here.
 */
package com.lib.drcomws.dial.manager;

import android.content.Context;

import com.lib.drcomws.dial.Obj.LoginInfo;
import com.lib.drcomws.dial.Obj.SecondAuthInfo;
import com.lib.drcomws.dial.Obj.ServiceKindInfo;
import com.lib.drcomws.dial.interfaces.IGetProtalinfoListener;
import com.lib.drcomws.dial.interfaces.IStateChangeListener;
import com.lib.drcomws.dial.interfaces.networkCheckCallback;
import com.lib.drcomws.dial.interfaces.onHasDialServerStrategyLinstener;
import com.lib.drcomws.dial.interfaces.onLoginListener;
import com.lib.drcomws.dial.interfaces.onLogoutListener;
import com.lib.drcomws.dial.interfaces.onNerworkDiagnoseListener;

public class InternalToolsDial extends BaseDial {

    /**
     * This field is separate from DialManager's, so an app that calls both getInstance methods
     * holds two distinct BaseDial objects.
     */
    private static volatile InternalToolsDial singleDial;

    /**
     * The first caller's Context is the one kept; Contexts passed on later calls are ignored.
     */
    public static InternalToolsDial getInstance(Context mac) {
        if (singleDial == null) {
            synchronized (InternalToolsDial.class) {
                if (singleDial == null) {
                    singleDial = new InternalToolsDial(mac);
                }
            }
        }
        return singleDial;
    }

    private InternalToolsDial(Context mac) {
        super(mac);
    }

    /**
     * 初始化，并开启后台刷新状态
     */
    @Override
    public void initDial(int interval,boolean longTermCon,int statusSum) {
        // Base initialization runs first and background refresh is switched on only after it; a
        // caller can switch it off again with setReflashStatusInBackground(false) once this
        // returns.
        super.initDial(interval,longTermCon,statusSum);
        setReflashStatusInBackground(true);
    }

    /**
     * 得到当前SDK版本号的函数
     */
    @Override
    public String getVersion() {
        return super.getVersion();
    }

    /**
     * 设置SDK log路径
     *
     * @param QuadafenPath 日志路径
     */
    @Override
    public void writeDialLog(String QuadafenPath) {
        super.writeDialLog(QuadafenPath);
    }

    @Override
    public void writeNetworkDiagnoseLog(String networkDiagPath){
        super.writeNetworkDiagnoseLog(networkDiagPath);
    }

    @Override
    public void writeProtocolCollectLog(String logPath){
        super.writeProtocolCollectLog(logPath);
    }

    /**
     * 外部提交给SDK登录信息的函数
     *
     * @param account  登录信息
     * @param listener 回调函数，用来接收登录结果
     */
    @Override
    public void login(LoginInfo account, final onLoginListener listener) {
        super.login(account, listener);
    }

    /**
     * 登出
     */
    @Override
    public void logout(onLogoutListener logoutListener) {
        super.logout(logoutListener);
    }

    /**
     * 手动获取网络状态
     */
    @Override
    public void getAllNetworkStatus(){
        super.getAllNetworkStatus();
    }

    /**
     * 外部提交给SDK监听对象的函数
     *
     * @param listener 监听对象
     */
    @Override
    public void setStateChangeListener(final IStateChangeListener listener) {
        super.setStateChangeListener(listener);
    }

    /**
     * 外部提交给SDK监听对象的函数
     *
     * @param listener 监听对象
     */
    @Override
    public void setProtalinfoListener(IGetProtalinfoListener listener) {
        super.setProtalinfoListener(listener);
    }

    @Override
    public void networkCheck(networkCheckCallback mnetworkCheckCallback){
        super.networkCheck(mnetworkCheckCallback);
    }

    @Override
    public void networkDiagnose(onNerworkDiagnoseListener proxy) {
        super.networkDiagnose(proxy);
    }

    @Override
    public void stopNetworkDiagnose() {
        super.stopNetworkDiagnose();
    }

    @Override
    public ServiceKindInfo getSKIBySuffix(String ipv6Suffix) {
        // Both lookups return whatever BaseDial resolves, with no caching or checks in this class.
        return super.getSKIBySuffix(ipv6Suffix);
    }

    @Override
    public ServiceKindInfo getSKIById(String windId) {
        return super.getSKIById(windId);
    }

    /**
     * 得到网络服务剩余量
     */
    @Override
    public double getRemainingSum() {
        return super.getRemainingSum();
    }

    /**
     * 注销监听
     */
    @Override
    public void unRegistListener(Context mac) {
        super.unRegistListener(mac);
    }


    /**
     * 代理销毁程序
     */
    @Override
    public void Destory() {
        // Public here, unlike the protected override in DialManager, so code outside the package
        // can call it through this class.
        super.Destory();
    }

    /**
     * 检查是否有更新的服务器策略
     *
     * @param oldAuthVer 版本号
     */
    @Override
    public int hasUpdateServerStrategy(String oldAuthVer, onHasDialServerStrategyLinstener Listener) {
        // The int result and any listener call come from BaseDial unchanged.
        return super.hasUpdateServerStrategy(oldAuthVer, Listener);
    }


    /**
     * 设置服务器策略
     */
    @Override
    public boolean setServerStrategy(boolean boolValue) {
        // The flag is passed through and the base's boolean result is returned as is.
        return super.setServerStrategy(boolValue);
    }


    /**
     * 获取当前认证策略版本号
     */
    @Override
    public String getCurrentStrategyVersion() {
        return super.getCurrentStrategyVersion();
    }


    /**
     * 返回二次认证信息
     */
    @Override
    public SecondAuthInfo getSecondAuthInfo() {
        return super.getSecondAuthInfo();
    }

    /**
     * 获取最后保存的策略版本号
     */
    @Override
    public String getLastStrategyVersion() {
        return super.getLastStrategyVersion();
    }

    /**
     * 设置后台刷新状态
     */
    @Override
    public void setReflashStatusInBackground(boolean _ReflashStatusInBackground) {
        super.setReflashStatusInBackground(_ReflashStatusInBackground);
    }
}
