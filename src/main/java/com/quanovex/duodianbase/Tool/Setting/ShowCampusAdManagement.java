/*
 * Works out whether campus ads are shown and whether the user may switch them in settings, from
 * the last stored blacklist record whose adtype is above zero. The result lives in three static
 * flags shared through the singleton. getSettingNow re-reads the database, or forces demo values,
 * then reports through the callback. getSetting reports the cached flags without any lookup, so
 * before getSettingNow runs it reports the initial values: show ad, switch hidden. setShowAd
 * stores the user's choice, updates the cached flag and submits a statistics event.
 */
package com.quanovex.duodianbase.Tool.Setting;

import android.content.Context;

import com.quadafen.duodianstatistics.obj.KeyValueMap;
import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Statistics.STAsheet.STASheetFactory;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.ADBlacklistInfo;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.UserSettingManagement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 校园广告显示设置 管理类
 */
public class ShowCampusAdManagement {

    private static ShowCampusAdManagement mInstance;
    /**
     * Whether the ad switch is offered in settings; only grey (2) and white (1) records set it to
     * true.
     */
    private static boolean mIsShowInSetting = false;
    /**
     * Current show state handed to isShowAd; it is overwritten both by the record type and by
     * setShowAd.
     */
    private static boolean mIsShowAd = true;
    /**
     * Default show state for the record type; together with mIsShowInSetting it chooses between
     * the isShowAd and isShowAdPageCheckbox(false) callbacks.
     */
    private static boolean mDefaultIsShowAd = true;


    public interface ICampusAdCallback {
        void isShowInSetting(boolean isShowInSetting);

        void isShowAd(boolean isShowAd);

        public void isShowAdPageCheckbox(boolean isShowAdPageCheckbox);
    }

    /**
     * 单例
     */
    public static ShowCampusAdManagement getInstance() {

        // Every call takes the class lock, so two threads cannot build two instances.
        synchronized (ShowCampusAdManagement.class) {

            if (null == mInstance) {
                mInstance = new ShowCampusAdManagement();
            }

            return mInstance;
        }
    }


    private ShowCampusAdManagement() { }

    /**
     * 立即从本地数据库读取黑名单，更新显示设置
     */
    public void getSettingNow(Context context, ICampusAdCallback Callback) {

        // In demo mode the flags are forced to "switch shown, ad hidden" and the callback is never
        // invoked, because all callback calls sit in the else branch.
        if (GlobalVariables.gIsBossDemo) {
            LogDebug.i("CampusAd", "getSettingNow--老板演示模式");
            mIsShowInSetting = true;
            mIsShowAd = false;
            mDefaultIsShowAd = false;

        } else {
            LogDebug.i("CampusAd", "getSettingNow--非 老板演示模式");
            // 本地获取黑名单
            ADBlacklistInfo blacklistInfo = checkDb();
            if (blacklistInfo != null) {
                LogDebug.i("CampusAd", "从SQLite获取黑名单记录PortalId:" + blacklistInfo.getPortalId()
                        + "....type:" + blacklistInfo.getAdType());

                // 判断黑名单 类型
                checkType(context, blacklistInfo);

            } else {
                LogDebug.i("CampusAd", "从SQLite获取黑名单记录:" + "没有黑名单");
                // With no record, the saved user choice is cleared, so a later grey or white
                // record starts from that type's default instead of an old choice.
                UserSettingManagement.clearShowCampusAdKey(context);
                setWhite();
            }

            if (Callback == null) {
                return;
            }
            Callback.isShowInSetting(mIsShowInSetting);

            // Example: a type 3 record leaves both flags false, so only
            // isShowAdPageCheckbox(false) fires; types 1 and 2 report the actual show state.
            if (mDefaultIsShowAd || mIsShowInSetting) {
                Callback.isShowAd(mIsShowAd);
            } else {
                Callback.isShowAdPageCheckbox(false);
            }
        }
    }

    /**
     * 本地判断 存在的黑白名单
     */
    private ADBlacklistInfo checkDb() {

        // Among rows with adtype above zero the last one is used, so a later record overrides
        // earlier ones.
        return DataSupport.where("adtype > ?", "0").findLast(ADBlacklistInfo.class);
    }


    /**
     * 获取 本地存板上的设置信息
     *
     * @param CampusAdCallback
     */
    public void getSetting(ICampusAdCallback CampusAdCallback) {
        if (CampusAdCallback == null) {
            return;
        }

        // Unlike getSettingNow, isShowInSetting is only reported when it is true.
        if (mIsShowInSetting) {
            CampusAdCallback.isShowInSetting(mIsShowInSetting);
        }

        if (mDefaultIsShowAd || mIsShowInSetting) {
            CampusAdCallback.isShowAd(mIsShowAd);
        } else {
            CampusAdCallback.isShowAdPageCheckbox(false);
        }
    }


    /**
     * The choice is saved whatever the record type; the statistics event then reads the database
     * again for the portal id.
     */
    public void setShowAd(Context context, boolean isShow) {
        UserSettingManagement.setShowCampusAd(context, isShow);
        mIsShowAd = isShow;

        stat();
    }

    /**
     * 保存STA
     */
    private void stat() {

        STASheetFactory.CreatEvent(STASheetFactory.Type.EVENT_SCHOOL_NEWS_SWITCH)
                .Summit(createStatParam(mIsShowAd));
        LogDebug.i("STASheetEventSuper", "-------校园设置开关状态变化保存STA数据----------");
    }

    /**
     * 生成开关状态统计参数
     */
    private List<KeyValueMap> createStatParam(boolean isShow) {

        List<KeyValueMap> paramList = new ArrayList<>();

        // The portal id falls back to an empty string when there is no record or its id is null.
        ADBlacklistInfo blacklistInfo = checkDb();
        String portalId = "";
        if (blacklistInfo != null) {
            if (blacklistInfo.getPortalId() != null) {
                portalId = blacklistInfo.getPortalId();
            }
        }

        String portalAccount = DrcomwsApplicationManager.onlineInfo.loginAccount;
        String ssoAccount = PassportManagement.getInstance().getUserName();
        String switchType = isShow ? "1" : "0";// 1-开启， 0-关闭
        // Seconds since the epoch, using integer division; for example 1700000000123 ms becomes
        // "1700000000".
        String ts = String.valueOf(new Date().getTime() / 1000);

        paramList.add(new KeyValueMap("portalid", portalId));
        paramList.add(new KeyValueMap("portalaccount", portalAccount));
        paramList.add(new KeyValueMap("ssoaccount", ssoAccount));
        paramList.add(new KeyValueMap("switch", switchType));
        paramList.add(new KeyValueMap("ts", ts));

        return paramList;
    }


    /**
     * 区分 黑名单的类型并对应修改 缓存
     *
     * @param context
     * @param blacklistInfo
     */
    private void checkType(Context context, ADBlacklistInfo blacklistInfo) {
        int type = blacklistInfo.getAdType();

        // Because only rows with adtype above zero are loaded, the default branch handles type
        // values above 3 by treating them as white.
        switch (type) {
            case 3: // 黑名单,设置 默认为 不显示，且checkbox 隐藏
                mDefaultIsShowAd = false;
                mIsShowAd = false;
                mIsShowInSetting = false;
                break;

            case 2:// 灰名单， 保存 该记录最后的操作结果
                mDefaultIsShowAd = false;
                // For a grey record with no saved choice, the ad stays hidden but the switch is
                // shown, so the user can turn it on.
                mIsShowAd = UserSettingManagement.getShowCampusAd(context, false);
                mIsShowInSetting = true;
                break;

            case 1: // 白名单，检测 本地是否有操作过的记录，有的话 以该记录为准，没有 则默认
                mDefaultIsShowAd = true;
                // For a white record the saved choice wins; without one the ad is shown.
                mIsShowAd = UserSettingManagement.getShowCampusAd(context, true);
                mIsShowInSetting = true;
                break;
            default:
                setWhite();
                break;
        }
    }

    /**
     * Shows the ad with no switch; used both when no record exists and for unrecognised types.
     */
    private void setWhite() {
        mDefaultIsShowAd = true;
        mIsShowAd = true;
        mIsShowInSetting = false;
    }

}
