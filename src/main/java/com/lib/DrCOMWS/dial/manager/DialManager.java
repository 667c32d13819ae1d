/*
 * Exposes one process-wide BaseDial through getInstance, built lazily with double-checked locking.
 * Every other method forwards straight to BaseDial, and initDial supplies fixed arguments to its
 * three-argument form.
 */
package com.lib.drcomws.dial.manager;

import android.content.Context;

import com.lib.drcomws.dial.Obj.LoginInfo;
import com.lib.drcomws.dial.interfaces.IGetProtalinfoListener;
import com.lib.drcomws.dial.interfaces.IStateChangeListener;
import com.lib.drcomws.dial.interfaces.onLoginListener;
import com.lib.drcomws.dial.interfaces.onLogoutListener;

public class DialManager extends BaseDial {

    /**
     * volatile makes the fully constructed object visible to threads that read it outside the
     * synchronized block in getInstance.
     */
    private static volatile DialManager singleDial;

    /**
     * Only the Context of the first call reaches the constructor; later calls get the same object
     * whatever Context they pass.
     */
    public static DialManager getInstance(Context mac) {
        if (singleDial == null) {
            synchronized (DialManager.class) {
                if (singleDial == null) {
                    singleDial = new DialManager(mac);
                }
            }
        }
        return singleDial;
    }

    private DialManager(Context mac) {
        super(mac);
    }

    /**
     * Passes interval 2, longTermCon false and statusSum 1, the parameter names the base method
     * uses; unlike InternalToolsDial it does not switch on background refresh, which callers can
     * do through setReflashStatusInBackground.
     */
    public void initDial() {
        super.initDial(2,false,1);
    }

    @Override
    public String getVersion() {
        return super.getVersion();
    }

    @Override
    public void writeDialLog(String logPath) {
        super.writeDialLog(logPath);
    }

    @Override
    public void login(LoginInfo loginInfo, onLoginListener loginListener) {
        super.login(loginInfo, loginListener);
    }

    @Override
    public void logout(onLogoutListener logoutListener) {
        super.logout(logoutListener);
    }

    @Override
    public void setStateChangeListener(IStateChangeListener stateListener) {
        super.setStateChangeListener(stateListener);
    }

    @Override
    public void setProtalinfoListener(IGetProtalinfoListener protalinfoListener) {
        super.setProtalinfoListener(protalinfoListener);
    }

    @Override
    public void unRegistListener(Context mac) {
        super.unRegistListener(mac);
    }

    /**
     * Kept protected, so only code in this package or subclasses can call it, whereas
     * InternalToolsDial makes it public.
     */
    @Override
    protected void Destory() {
        super.Destory();
    }

    @Override
    public void setReflashStatusInBackground(boolean _ReflashStatusInBackground) {
        super.setReflashStatusInBackground(_ReflashStatusInBackground);
    }

    @Override
    public double getRemainingSum() {
        return super.getRemainingSum();
    }
}
