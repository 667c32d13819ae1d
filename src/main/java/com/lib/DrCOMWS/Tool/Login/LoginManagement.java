/*
 * Logs a user in to the network portal and keeps the local table of saved accounts in step with
 * the result. login2 builds the dial request and may refuse it on the client when the portal's SIM
 * rule does not match the inserted card. Otherwise it hands the request to InternalToolsDial with
 * a listener. On success, loginSuccess stores the account, publishes the global online state,
 * sends broadcasts and finally reports to the caller's Handler. The other methods query and update
 * UserInfo rows through LitePal, keyed by user name and SSID, where an empty SSID marks an account
 * not tied to one network.
 */
package com.lib.DrCOMWS.Tool.Login;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.TimerSignOut.TimerSignOutManager;
import com.lib.DrCOMWS.Activity.Login.LoginActivity;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.DA.BindMobiManagement;
import com.lib.DrCOMWS.Tool.ExceptionCheck.UnusualOffLineChecker;
import com.lib.DrCOMWS.Tool.Push.PushBindportalid;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.AccountInfo;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.DateFormatter;
import com.lib.Tool.Des.DES_Tool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;
import com.lib.drcomws.dial.Obj.LoginInfo;
import com.lib.drcomws.dial.Obj.OnlineInfo;
import com.lib.drcomws.dial.Obj.SecondAuthInfo;
import com.lib.drcomws.dial.Obj.ServiceKindInfo;
import com.lib.drcomws.dial.interfaces.onLoginListener;
import com.lib.drcomws.dial.manager.InternalToolsDial;

import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 登录管理
 * */
public class LoginManagement {
    /**
     * Milliseconds from clickLoginTime to the success callback, set in onSuccess.
     */
    public long loginSuccessTime;
    private final long MIN_LOGIN_SUCCESS_TIME = 3000l;
    private Context mContext;
    // 记录用户点击登录按钮的时间
    public long clickLoginTime;

    public final static int LOGIN_SUCCEED = 1;
    public final static int LOGIN_FAILE = 0;
    public final static int LOGIN_NO_AUTH = 9;

    public final static int ONLINE = 1;
    public final static int OFFLINE = 0;

    public final static String KEY_STATUS = "status";

    /**
     * Keeps the application context, so the instance does not hold on to the caller's Activity.
     */
    public LoginManagement(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 用户名密码登录
     */
    public void login2(final Handler handler, final UserInfo userInfo,
                                final int loginType) {
        // Stamp read by onSuccess to compute loginSuccessTime.
        clickLoginTime=System.currentTimeMillis();
        // Callbacks from InternalToolsDial: onFail reports straight to the caller, while onSuccess
        // defers the bookkeeping to loginSuccess.
        final onLoginListener loginListener = new onLoginListener() {
            @Override
            public void onSuccess(final OnlineInfo onlineInfo) {

                // The sign-out checkbox on the login screen decides whether automatic sign-out is
                // armed. When armed, the current day from TimerSignOutManager is saved; otherwise
                // the saved day is cleared to "".
                if (LoginActivity.isLogoutChecked) {
                    GlobalVariables.isSetAutoLogout = true;
                    SPUtils.put(mContext, "issignout", true);
                    String curDay = TimerSignOutManager.getInstance().getDay(
                            mContext);
                    SPUtils.put(mContext, "signout_day", curDay);
                    LogDebug.i("DontagL", "login success issignout: true");
                } else {
                    GlobalVariables.isSetAutoLogout = false;
                    SPUtils.put(mContext, "issignout", false);
                    SPUtils.put(mContext, "signout_day", "");
                    LogDebug.i("DontagL", "login success issignout: false");
                }

                // Elapsed time; for example, a click at 1000 ms and success at 4200 ms gives 3200.
                loginSuccessTime=System.currentTimeMillis()-clickLoginTime;
                LogDebug.i("LoginManagement","loginSuccessTime:"+loginSuccessTime);


                // A Handler created here binds to the looper of the thread running the callback,
                // so loginSuccess runs after onSuccess returns, on that same thread.
                Handler mHandler= new Handler();
                mHandler.post(new Runnable() {
                    public void run() {
                        loginSuccess(handler, userInfo, loginType, onlineInfo);
                    }
                });
            }//login success
            @Override
            public void onFail(String realMsg) {
                // The broadcast carries the account name so receivers can tell which login failed.
                // The caller then gets LOGIN_FAILE with the server's message as obj.
                Intent intent = new Intent(
                        "lib.broadcastactions.DUODIAN_AUTH_FAIL");
                intent.putExtra("DUODIAN_AUTH_FAIL_ACCOUNT",
                        userInfo.getUserName());
                mContext.sendBroadcast(intent);

                Message message = new Message();
                message.what = LoginManagement.LOGIN_FAILE;
                message.obj = realMsg;
                handler.sendMessage(message);
            }//login fail
        };

        // The request is built and sent from a posted Runnable, so login2 returns before any
        // network call starts. login2 must run on a thread with a Looper, such as the main thread,
        // because new Handler() binds to it.
        Handler mHandler=new Handler();
        mHandler.post(new Runnable() {
            public void run() {
                LoginInfo loginfo = new LoginInfo();
                loginfo.carrier = userInfo.getServiceId();
                loginfo.loginID = userInfo.getUserName();
                // The stored password is DES-encoded with KEY_PW_DES, and the dial request needs
                // it decoded.
                loginfo.loginPass = DES_Tool.decodeValue(
                        DrcomwsApplicationManager.KEY_PW_DES,
                        userInfo.getUserPsd());
                loginfo.simCarrier = 1;
                loginfo.param = userInfo.getParam();

                // The SIM rule for the current portal id; when none is found, there is no
                // restriction.
                com.lib.DrCOMWS.obj.Simpermit simpermit = SimpermitManagement
                        .getSingleSimpermitManagement(mContext)
                        .getSimpermitByPortalId(
                                DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid);
                if (simpermit == null) {
                    InternalToolsDial.getInstance(mContext).login(
                            loginfo, loginListener);
                } else {
                    // Type 0 means every SIM is allowed, and the request goes straight out through
                    // the else branch below.
                    if (simpermit.getType() != 0) {
                        // 不适用所有类型的SIM卡时，穿SIM验证，验证是否是该Portal需要的类型得SIM卡

                        com.lib.Tool.siminfo.SIMCardInfo simCardInfo = new com.lib.Tool.siminfo.SIMCardInfo(
                                mContext);
                        // With no card the request is still sent, and the server's error code then
                        // tells the user which SIM types are allowed.
                        if (com.lib.Tool.siminfo.SIMCardInfo.TYPE_NOCARD.equals(simCardInfo
                                .getProvidersName()) || !com.lib.Tool.siminfo.SimUtils.hasSimCard(mContext)) {
                            // s1.是没插卡得
                            // ，进行登录请求，登录回调中会根据返回得错误代码提示该登录方法只允许插入一些类型得SIM卡
                            InternalToolsDial.getInstance(mContext).login(
                                    loginfo, loginListener);
                        } else {
                            // 进行SIM卡的验证
                            if (SimpermitManagement.getSingleSimpermitManagement(
                                    mContext).isSimpermit(simpermit.getType(),
                                    simCardInfo.getProvidersName())
                                    || SimpermitManagement
                                    .getSingleSimpermitManagement(mContext)
                                    .isSimpermit2(simpermit.getType(),
                                            simCardInfo.getProviderName())// 尝试新的方法
                                    || SimpermitManagement
                                    .getSingleSimpermitManagement(mContext)
                                    .hasSimPermit(mContext, simpermit.getType())) {
                                // s1.进行登录请求
                                InternalToolsDial.getInstance(mContext).login(
                                        loginfo, loginListener);
                            } else {
                                // s1.弹出当前portal得SIM卡卡使用限制信息
                                Message message = new Message();
                                // None of the three provider checks matched, so the server is
                                // never contacted and the portal's tip text becomes the failure
                                // message.
                                message.what = LoginManagement.LOGIN_FAILE;
                                message.obj = simpermit.getTips();
                                handler.sendMessage(message);
                            }
                        }
                    } else {
                        InternalToolsDial.getInstance(mContext).login(
                                loginfo, loginListener);
                    }
                }
            }
        });

    }

    /**
     * 登录成功
     */
    private void loginSuccess(Handler handler, UserInfo mUserInfo,
                              int loginType, OnlineInfo onlineInfo) {
        // 保存当前在线状态和登录类型
        UnusualOffLineChecker.saveCurrentOnlineStatus(mContext, true,
                GlobalVariables.Portalid_ID, true);

        // Publishes the session globally; the OnlineInfo from the server is modified in place with
        // the status and login types.
        DrcomwsApplicationManager.onlineInfo = onlineInfo;
        // loginType 2 maps to statusType 2120, and every other type maps to 584.
        if (loginType == 2) {
            DrcomwsApplicationManager.onlineInfo.statusType = 2120;
        } else {
            DrcomwsApplicationManager.onlineInfo.statusType = 584;
        }
        DrcomwsApplicationManager.onlineInfo.loginType = loginType;
        DrcomwsApplicationManager.mUserInfo = mUserInfo;// 设置当前登录用户

        // 保存登录账号

        int userId = getUserid(mUserInfo);
        // Login time drives the "loginTime desc" ordering that the lookup methods use.
        mUserInfo.setLoginTime(new Date());
        ServiceKindInfo  serviceKindInfo=InternalToolsDial.getInstance(mContext).getSKIById(mUserInfo.getServiceId());
        // The suffix falls back to "" when the service id has no known ServiceKindInfo.
        mUserInfo.setServiceSuffix(serviceKindInfo!=null? serviceKindInfo.getSuffix():"");
        // An existing row for this name and SSID is updated in place.
        if (userId != -1) {
            UpdateUsersetting(mUserInfo, userId);
        } else {

            // Second try: a row with the same name but an empty SSID is also reused, so a
            // network-independent account is not duplicated for each SSID.
            UserInfo user = new UserInfo();
            user.setUserName(mUserInfo.getUserName());
            user.setSSID("");

            int has = getUserid(user);
            if (has != -1) {
                UpdateUsersetting(mUserInfo, has);
            } else {
                // A new row is inserted only when both lookups fail. Without remember-password,
                // the password is blanked before saving so it is not written to the table.
                if (mUserInfo.isRememberPsd()) {
                    mUserInfo.save();
                } else {
                    mUserInfo.setUserPsd("");
                    mUserInfo.save();
                }
            }
        }
	/*
	 * 提交手机绑定信息
	 */
        BindMobiManagement bindMobileMgmt = new BindMobiManagement(mContext);
        // These registrations run only after the account has been stored.
        bindMobileMgmt.Submit();
	/*
	 * 提交推送 portalid
	 */
        PushBindportalid pushBindportalid = new PushBindportalid(mContext);
        pushBindportalid.Register();

        // 保存 wifi到 list，用于以后验证
        WifiToolManagement.getInstance(mContext).addWifiToList();


        // Sent before the second-auth check, so receivers learn of success even when a second step
        // is still required.
        Intent intent = new Intent("lib.broadcastactions.DUODIAN_AUTH_SUCCESSFUL");
        mContext.sendBroadcast(intent);

        //第二次认证
        SecondAuthInfo secondAuthInfo=InternalToolsDial.getInstance(mContext).getSecondAuthInfo();
        if(secondAuthInfo!=null){

            // authflag is numeric text. "1" broadcasts the second-auth URL, "0" only logs, and any
            // other value does nothing.
            int signNum=Integer.parseInt(secondAuthInfo.authflag);
            switch (signNum){
                case 1:
                    Intent secondAuthIntent=new Intent("lib.broadcastactions.NEED_SECOND_AUTH");
                    secondAuthIntent.putExtra("SECOND_AUTH_URL",secondAuthInfo.authurl);
                    mContext.sendBroadcast(secondAuthIntent);
                    LogDebug.i("secondAuth","-------要二次认证，url="+secondAuthInfo.authurl+"---------");
                    break;
                case 0:
                    LogDebug.i("secondAuth","-------不要二次认证--------");
                    break;
                default:
                    break;
            }

        }


        // Sent last, so the caller sees success only after storage, broadcasts and second-auth
        // handling are done.
        handler.sendEmptyMessage(LoginManagement.LOGIN_SUCCEED);
    }

    /**
     * 获取登陆过的用户id
     */
    public int getUserid(UserInfo user) {
        // Exact match on both name and SSID. It returns the id of the first row, or -1 when none
        // matches, which UpdateUsersetting treats as "do nothing".
        List<UserInfo> users = DataSupport.where(
                "userName = ? and SSID = ? ", user.getUserName(),
                user.getSSID()).find(UserInfo.class);
        if (users != null && users.size() > 0) {
            return users.get(0).getId();
        }
        return -1;
    }

    /**
     * 从数据库中查询wifi对应的信息
     *
     * @param currentUserInfo
     * @return
     */
    public UserInfo getUserbySSID(UserInfo currentUserInfo, String currentSSID) {
        // Returned when nothing matches, so callers get an empty UserInfo rather than null.
        UserInfo firstUserInfo = new UserInfo();
        // A null SSID is treated as "", so the query compares against the network-independent
        // rows.
        if (currentSSID == null) {
            currentSSID = "";
        }
        // The most recently logged-in match comes first.
        List<UserInfo> users = DataSupport.where(
                "userName = ? and SSID = ? ", currentUserInfo.getUserName(),
                currentSSID).order("loginTime desc").find(UserInfo.class);
        if (users != null && users.size() > 0) {

            return users.get(0);
        }
        return firstUserInfo;
    }

    /**
     * 从数据库获取用户信息列表
     *
     * @return
     */
    public List<UserInfo> getUserlistInDB(String currentSSID) {

        if (currentSSID == null) {
            currentSSID = "";
        }
        // Up to five of the newest rows, for this network or for no network.
        List<UserInfo> userInfos = DataSupport.where(
                "SSID = '' or SSID = ?", currentSSID)
                .order("loginTime desc").limit(5).find(UserInfo.class);
        if (userInfos != null && userInfos.size() > 0) {
            // With three or more rows, the newest account is moved toward the middle at index m.
            // For example, five rows a..e give m = 2 and the order b, c, a, d, e; four rows give m
            // = 1 and b, a, c, d; three give m = 1 and b, a, c.
            if (userInfos.size() > 2) {
                // 将最常登录的用户的信息放在 右侧中间位置
                int m;
                if (userInfos.size() % 2 == 0) {
                    m = userInfos.size() / 2 - 1;

                } else {
                    m = userInfos.size() / 2;

                }
                UserInfo recentlyInfo = userInfos.get(0);
                userInfos.remove(0);
                userInfos.add(m, recentlyInfo);
            }
        }

        return userInfos;
    }

    /**
     * 更新SSID为null 的UserInfo为 "" 下缺陷
     */
    public void updateUserInfoSSIDisNUll() {
        // Rewrites every row whose SSID is null to "", turning it into a network-independent
        // account.
        List<UserInfo> users = DataSupport.where("SSID is null").find(UserInfo.class);
        for (int i = 0; i < users.size(); i++) {
            if(users.get(i).getSSID()==null){

                ContentValues values = new ContentValues();

                values.put("autoLogin", users.get(i).isAutoLogin());
                values.put("rememberPsd", users.get(i).isRememberPsd());
                values.put("userName", users.get(i).getUserName());
                values.put("userPsd", users.get(i).getUserPsd());
                // The later put wins: without remember-password, the stored password is replaced
                // by "".
                if (!users.get(i).isRememberPsd()) {// 如果不记住密码
                    values.put("userPsd", "");// 设置为空
                } else {
                    values.put("userPsd", users.get(i).getUserPsd());
                }
                values.put("SSID", "");

                DataSupport.update(UserInfo.class, values, users.get(i).getId());
            }

            // Logs each row found, whether or not it was rewritten; the in-memory SSID shown is
            // still null.
            com.lib.Tool.Log.LogDebug.i("sql", "name:" + users.get(i).getUserName() + "  ssid:"
                    + users.get(i).getSSID());
        }

    }

    /**
     * 从指定item中获取用户信息
     *
     * @param cursor
     * @return
     */
    public UserInfo retrieveUserInfoItem(Cursor cursor) {
        // The cursor must already be positioned on a row; column indexes are looked up by name on
        // each call.
        int idx = cursor.getColumnIndex("id");
        int username = cursor.getColumnIndex("userName");
        int userPsd = cursor.getColumnIndex("userPsd");
        int remeberPsd = cursor.getColumnIndex("rememberPsd");
        int autoLogin = cursor.getColumnIndex("autoLogin");
        int loginTime = cursor.getColumnIndex("loginTime");
        int logoutTime = cursor.getColumnIndex("logoutTime");
        int SSID = cursor.getColumnIndex("SSID");
        UserInfo userInfo = new UserInfo();
        userInfo.setId(cursor.getInt(idx));
        userInfo.setUserName(cursor.getString(username));
        userInfo.setUserPsd(cursor.getString(userPsd));
        // Booleans are stored as integers, and only 1 counts as true.
        if (cursor.getInt(remeberPsd) == 1) {
            userInfo.setRememberPsd(true);
        } else {
            userInfo.setRememberPsd(false);
        }
        if (cursor.getInt(autoLogin) == 1) {
            userInfo.setAutoLogin(true);
        } else {
            userInfo.setAutoLogin(false);
        }
        // Dates are stored as text and parsed by DateFormatter.getDateDMYHMS.
        userInfo.setLoginTime(DateFormatter.getDateDMYHMS(cursor
                .getString(loginTime)));
        userInfo.setLogoutTime(DateFormatter.getDateDMYHMS(cursor
                .getString(logoutTime)));
        userInfo.setSSID(cursor.getString(SSID));
        return userInfo;
    }

    /**
     * 根据当前的ssid 查询最近一次登录的用户帐号密码信息
     *
     * @param currentSSID
     * @return
     */
    public UserInfo getLastUserinfo(String currentSSID) {
        UserInfo lastUserInfo = null;
        if (currentSSID == null) {
            currentSSID = "";
        }
        // Unlike getLastUserinfoBySSID, only rows for exactly this SSID count; the method returns
        // null when there are none.
        List<UserInfo> userInfos = DataSupport.where("SSID = ?",
                currentSSID).order("loginTime desc").limit(1)
                .find(UserInfo.class);
        if (userInfos != null && userInfos.size() > 0) {
            lastUserInfo = userInfos.get(0);
        }

        return lastUserInfo;

    }

    public static UserInfo getLastUserinfoBySSID(String currentSSID) {
        UserInfo lastUserInfo = null;
        if (currentSSID == null) {
            currentSSID = "";
        }
        // Also accepts rows with an empty SSID, so the newest network-independent account can win
        // over one saved for this network.
        List<UserInfo> userInfos = DataSupport
                .where("SSID = '' or SSID = ?", currentSSID).order("loginTime desc").limit(1)
                .find(UserInfo.class);
        if (userInfos != null && userInfos.size() > 0) {
            lastUserInfo = userInfos.get(0);
        }
        return lastUserInfo;
    }

    /**
     * Finds the AccountInfo whose account equals the newest user saved for the current SSID;
     * returns null when either is missing.
     */
    public AccountInfo getLastUserAccountInfo() {
        UserInfo userInfo = getLastUserinfo(WifiToolManagement
                .getSSID(mContext));
        if (userInfo != null) {
            List<AccountInfo> accountInfos = DataSupport.where(
                    "account=?", userInfo.getUserName()).find(
                    AccountInfo.class);
            if (accountInfos.size() > 0) {
                return accountInfos.get(0);
            }
        }
        return null;
    }

    // 根据onlineinfo和ssid获取用户信息
    public UserInfo getLoginedUserInfo(String currentSSID) {
        UserInfo lastUserInfo = null;
        if (currentSSID == null)
            currentSSID = "";
        // Needs DrcomwsApplicationManager.onlineInfo to be set, as it is after loginSuccess.
        String loginAccount = DrcomwsApplicationManager.onlineInfo.loginAccount;
        // A known account is matched by name and SSID and yields null when absent. With no account
        // name, the newest user for this SSID is returned instead.
        if (loginAccount != null && !loginAccount.equals("")) {
            List<UserInfo> userInfos = DataSupport.where(
                    "userName=? and SSID = ?", loginAccount, currentSSID)
                    .find(UserInfo.class);
            if (userInfos.size() > 0) {
                return userInfos.get(0);
            }
        } else {
            return getLastUserinfo(currentSSID);
        }
        return lastUserInfo;
    }

    // 根据onlineinfo获取用户信息 未考虑ssid对应情况
    public UserInfo getLoginedUserInfo() {

        // Matches by name alone across all SSIDs; returns null when the account is empty or not
        // saved.
        String loginAccount = DrcomwsApplicationManager.onlineInfo.loginAccount;
        if (loginAccount != null && !loginAccount.equals("")) {
            List<UserInfo> userInfos = DataSupport.where("userName=?",
                    loginAccount).find(UserInfo.class);
            if (userInfos.size() > 0) {
                return userInfos.get(0);
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * 如果当前登录用户没有在数据库中存在，则进行保存
     */
    public void SaveLoginedNotInDB() {

        // Skips the work when there is no session, no account name, or no current Wi-Fi SSID.
        if (DrcomwsApplicationManager.onlineInfo != null) {

            if (!DrcomwsApplicationManager.onlineInfo.loginAccount.equals("")) {
                // 获取当前wifi信息
                String currentSSID = WifiToolManagement
                        .getSSID(mContext);
                if (currentSSID == null || currentSSID.equals("")) {
                    return;
                }
                // The first lookup is SSID-specific; the second finds the network-independent row.
                UserInfo userInfo = getLoginedUserInfo(currentSSID);
                UserInfo userinfo = getLoginedUserInfo("");
                // When neither row exists, a new row bound to the current SSID is saved with
                // remember-password on and no password.
                if (userInfo == null && userinfo == null) {
                    // 未存储，记住
                    UserInfo newUser = new UserInfo();
                    newUser.setUserName(DrcomwsApplicationManager.onlineInfo.loginAccount);
                    newUser.setServiceId(DrcomwsApplicationManager.onlineInfo.carrier);
                    newUser.setLoginTime(new Date());
                    newUser.setRememberPsd(true);
                    newUser.setSSID(currentSSID);
                    newUser.save();
                } else if (userinfo != null) {
                    // A network-independent row for the same account is moved to the current SSID.
                    int id = userinfo.getId();
                    if (DrcomwsApplicationManager.onlineInfo.loginAccount
                            .equals(userinfo.getUserName())) {
                        userinfo.setSSID(currentSSID);
                        UpdateUsersetting(userinfo, id);
                    }
                }
            }

        }
    }

    // 保存原drcomws版本的用户信息
    public void SaveDrcomwsUser2DB() {
        // The import runs only while the table is empty, so the old-version account is brought in
        // only into an empty table.
        List<UserInfo> userInfos = DataSupport.order("loginTime desc").find(
                UserInfo.class);
        if (userInfos == null || userInfos.size() == 0) {
            OldVersionAccountManagement oldAccount = new OldVersionAccountManagement();
            if (oldAccount.isHasUser()) {
                UserInfo userInfo = new UserInfo();
                userInfo.setUserName(oldAccount.getUsername());
                userInfo.setUserPsd(oldAccount.getPassword());
                userInfo.setLoginTime(new Date());
                userInfo.setAutoLogin(false);
                userInfo.setRememberPsd(true);
                userInfo.save();
            }
        }

    }

    /**
     * 更新用户信息
     */
    public void UpdateUsersetting(UserInfo userInfo) {
        // Finds the row by name and SSID and does nothing when none exists.
        int id = getUserid(userInfo);
        if (id != -1) {
            ContentValues values = new ContentValues();
            values.put("autoLogin", userInfo.isAutoLogin());
            values.put("rememberPsd", userInfo.isRememberPsd());
            values.put("userName", userInfo.getUserName());
            if (!userInfo.isRememberPsd()) {// 如果不记住密码
                values.put("userPsd", "");// 设置为空
            } else {
                values.put("userPsd", userInfo.getUserPsd());
            }
            // The whole object is written first, then the listed columns are overwritten from
            // values, so the password ends up blank whenever remember-password is off.
            userInfo.update(id);
            DataSupport.update(UserInfo.class, values, id);
        }
    }

    /**
     * 更新用户信息
     */
    public void UpdateUsersetting(UserInfo userInfo, int id) {
        // Works like the one-argument overload but takes the row id directly and also writes SSID
        // and serviceId; an id of -1 leaves the table untouched.
        if (id != -1) {
            ContentValues values = new ContentValues();
            values.put("autoLogin", userInfo.isAutoLogin());
            values.put("rememberPsd", userInfo.isRememberPsd());
            values.put("userName", userInfo.getUserName());
            if (!userInfo.isRememberPsd()) {// 如果不记住密码
                values.put("userPsd", "");// 设置为空
            } else {
                values.put("userPsd", userInfo.getUserPsd());
            }
            values.put("SSID", userInfo.getSSID());
            values.put("serviceId", userInfo.getServiceId());
            userInfo.update(id);
            DataSupport.update(UserInfo.class, values, id);
        }
    }

}
