/*
 * Client for the credit (points) service: it fetches the user's points, level and mission list,
 * fetches point details, and reports completed missions so points are awarded. Each request first
 * calls PassportManagement.checkStatus, whose online callback copies the user name and token into
 * this singleton's fields. It then sends a Retrofit request on a new thread and delivers the
 * result on the main thread to a listener. A successful mission fetch replaces the single cached
 * CreditMissionResult row in the LitePal database. A successful award broadcasts an update, marks
 * the mission done in the in-memory list and writes the new totals to the database.
 */
package com.quanovex.duodianbase.Tool.Credit;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanovex.duodianbase.Activity.Credit.CreditMainActivity;
import com.quanovex.duodianbase.InterFace.CreditRequestListener;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SSO;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.CreditDetailResult;
import com.quanovex.duodianbase.obj.CreditMissionItem;
import com.quanovex.duodianbase.obj.CreditMissionResult;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.quanovex.duodianbase.obj.PointsInfo;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分业务的管理
 * 需要访问的URL包括：
 * 1.GetCreditMission: 获取用户积分、等级、及可完成的积分任务列表
 * 2.GetCreditDetail: 获取用户积分明细列表
 * 3.AddPoints: 用户完成指定积分项目，积分，用于累积分
 */
public class CreditManagement {
    /**
     * Created once, lazily, under the class lock; all callers share its credentials and mission
     * list.
     */
    private static CreditManagement instance = null;

    /**
     * Read by checkMission and changeMissionState; starts empty and changes only through
     * setCreditMissionList or changeMissionState.
     */
    private List<CreditMissionItem> creditMissionList = new ArrayList<>();
    /**
     * Shared by all request methods: each online callback overwrites them and
     * clearAccessTokenAndName resets both to "".
     */
    private String name = "";
    private String accessToken = "";

    public static CreditManagement getInstance() {
        if (instance == null) {
            synchronized (CreditManagement.class) {
                if (instance == null) {
                    instance = new CreditManagement();
                }
            }
        }

        return instance;
    }

    /**
     * 获取用户积分、等级、及可完成的积分任务列表
     *
     * @param listener
     */
    public void GetCreditMission(final CreditRequestListener listener) {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo passportInfo) {
                name = passportInfo.getUserName();
                accessToken = passportInfo.getAccessToken();
            }
        });
        // The request uses name and accessToken as they stand once checkStatus returns; if the
        // online callback has not run by then, the earlier values, or "" at start or after
        // clearing, are sent.
        RetrofitUtils4SSO.getInstance().GetCreditMission(name, accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreditMissionResult>() {
                    @Override
                    public void onCompleted() {
                        LogDebug.d("retrofit", "GetCreditMission onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.d("retrofit", "GetCreditMission onError()");
                        if (listener != null) {
                            listener.onError(e);
                        }

                    }

                    @Override
                    public void onNext(final CreditMissionResult creditMissionResult) {
                        LogDebug.d("retrofit", "GetCreditMission onNext()");
                        // Only code "0" triggers saving, keyed to PassportManagement's current
                        // user name; the listener receives the raw result either way.
                        if (creditMissionResult.getResultMsg().getCode().equals("0")) {
                            PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
                                @Override
                                public void online(PassportInfo passportInfo) {
                                    String name = PassportManagement.getInstance().getUserName();
                                    saveCredit(name, creditMissionResult);
                                }
                            });

                        }
                        if (listener != null) {
                            listener.onObtainedData(creditMissionResult);
                        }

                    }
                });
    }

    /**
     * Keeps at most one row: all CreditMissionResult rows are deleted, then the given one is saved
     * with the user name. Returns whether the save succeeded, and the log re-reads the first row
     * to show the stored points.
     */
    public boolean saveCredit(String userName, CreditMissionResult result) {
        DataSupport.deleteAll(CreditMissionResult.class);
        result.setUserName(userName);
        LogDebug.i("CreditManagement", "saveCredit,points=" + result.getPoints());
        boolean ok = result.save();
        LogDebug.i("CreditManagement", "saveCredit ok,points=" + findCreditFromDb().getPoints());
        return ok;
    }

    /**
     * Returns the first stored row, or null when the table is empty; savePointInfo uses that null
     * to choose insert over update.
     */
    public CreditMissionResult findCreditFromDb() {
        return DataSupport.findFirst(CreditMissionResult.class);
    }

    /**
     * 获取用户积分明细列表
     *
     * @param detailType
     * @param detailValue
     * @param listener
     */
    public void GetCreditDetail(String detailType, String detailValue, final CreditRequestListener listener) {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo passportInfo) {
                name = passportInfo.getUserName();
                accessToken = passportInfo.getAccessToken();
            }
        });
        RetrofitUtils4SSO.getInstance().GetCreditDetail(name, accessToken, detailType, detailValue).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreditDetailResult>() {
                    @Override
                    public void onCompleted() {
                        LogDebug.d("retrofit", "GetCreditDetail onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.d("retrofit", "GetCreditDetail onError()");
                        // Unlike GetCreditMission, the listener is called without a null check
                        // here, so callers must pass one.
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(CreditDetailResult creditDetailResult) {
                        LogDebug.d("retrofit", "GetCreditDetail onNext()");
                        listener.onObtainedData(creditDetailResult);
                    }
                });
    }


    /**
     * 添加并上传积分
     *
     * @param ruleId
     * @param listener
     */
    private void AddPoints(String ruleId, final CreditRequestListener listener) {
        // Private worker behind both public AddPoints overloads: the outcome and any error go
        // straight to the listener, which must not be null.
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo passportInfo) {
                name = passportInfo.getUserName();
                accessToken = passportInfo.getAccessToken();
            }
        });
        RetrofitUtils4SSO.getInstance().AddPoints(name, accessToken, ruleId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PointsInfo>() {
                    @Override
                    public void onCompleted() {
                        LogDebug.d("retrofit", "AddPoints onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.d("retrofit", "AddPoints onError()");
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(PointsInfo info) {
                        LogDebug.d("retrofit", "AddPoints onNext()");
                        listener.onObtainedData(info);
                    }
                });
    }

    /**
     * Fire-and-forget award that runs only once the passport reports online. On code "0" it
     * broadcasts BASE_UPDATE_CREDIT, may show a toast, marks the mission done and saves the
     * totals. Other codes and errors are only logged or ignored.
     */
    public void AddPoints(final Context context, final String ruleId) {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo passportInfo) {
                // Goes through getInstance, which returns this same singleton.
                CreditManagement.getInstance().AddPoints(ruleId, new CreditRequestListener() {
                    @Override
                    public void onObtainedData(Object obj) {
                        PointsInfo result = (PointsInfo) obj;
                        if (result == null) {
                            LogDebug.i("CreditManagement", "result null");
                            return;
                        }
                        if (result.getResultMsg().getCode().equals("0")) {
                            Intent intent = new Intent("lib.broadcastactions.BASE_UPDATE_CREDIT");
                            context.sendBroadcast(intent);
                            LogDebug.i("CreditManagement", "getChangeValue=" + result.getChangeValue());
                            // Rule "2" is awarded silently; any other rule, for example "5", shows
                            // the change value as a long toast.
                            if (!ruleId.equals("2")) {
                                Toast.makeText(context, result.getChangeValue(), Toast.LENGTH_LONG).show();
                            }
                            changeMissionState(ruleId);
                            savePointInfo(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i("CreditManagement", "yonError" + e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Same flow for callers that need an outcome: onSuccess with the PointsInfo after the
     * broadcast on code "0", and onFail on a null result, any other code, or a request error. No
     * toast is shown.
     */
    public void AddPoints(final Context context, final String ruleId, final CreditMainActivity.IOnCreditSignInListener listener) {
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportOnlineObserver() {
            @Override
            public void online(PassportInfo passportInfo) {
                CreditManagement.getInstance().AddPoints(ruleId, new CreditRequestListener() {
                    @Override
                    public void onObtainedData(Object obj) {
                        LogDebug.i("CreditManagement", " onObtainedData:" + ruleId);
                        PointsInfo result = (PointsInfo) obj;
                        if (result == null) {
                            LogDebug.i("CreditManagement", "result null");
                            listener.onFail();
                            return;
                        }
                        if (result.getResultMsg().getCode().equals("0")) {
                            Intent intent = new Intent("lib.broadcastactions.BASE_UPDATE_CREDIT");
                            context.sendBroadcast(intent);
                            listener.onSuccess(result);
                            LogDebug.i("CreditManagement", "getChangeValue=" + result.getChangeValue());
                            ruleId.equals("2");
                            // The mission is marked done and the totals saved only after onSuccess
                            // returns, so the listener still sees the old list and stored values.
                            changeMissionState(ruleId);
                            savePointInfo(result);
                        } else {
                            LogDebug.i("CreditManagement", "result.getResultMsg().getCode()" + result.getResultMsg().getCode() +
                                    result.getResultMsg().getMsg());
                            listener.onFail();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i("CreditManagement", "onError" + e.getMessage());
                        listener.onFail();
                    }
                });
            }
        });
    }

    /**
     * Null or empty points and totalscore are stored as "". With no stored row, a new one is built
     * and saved through saveCredit; otherwise the existing rows are updated. Both paths write only
     * when PassportManagement has a user name.
     */
    public void savePointInfo(PointsInfo result) {
        if (result == null) {
            return;
        }
        String points = result.getPoints();
        String totalscore = result.getTotalscore();
        int level = result.getLevel();
        if (findCreditFromDb() == null) {
            //存
            CreditMissionResult resultDb = new CreditMissionResult();
            resultDb.setPoints(NullUtils.isNull(points) ? "" : points);
            resultDb.setTotalscore(NullUtils.isNull(totalscore) ? "" : totalscore);
            resultDb.setLevel(level);
            if (!NullUtils.isNull(PassportManagement.getInstance().getUserName())) {
                saveCredit(PassportManagement.getInstance().getUserName(), resultDb);
            }
        } else {
            ContentValues values = new ContentValues();
            // 对要更新的对象传入新值
            values.put("userName", PassportManagement.getInstance().getUserName());
            values.put("points", NullUtils.isNull(points) ? "" : points);
            values.put("totalscore", NullUtils.isNull(totalscore) ? "" : totalscore);
            values.put("level", level);

            LogDebug.i("CreditManagement", "updateCredit,points=" + points);
            if (!NullUtils.isNull(PassportManagement.getInstance().getUserName())) {
                // "id >= ?" with 0 matches every row, so all rows get the new values; saveCredit
                // keeps that to at most one.
                String[] tt = {"id >= ?", "0"};
                DataSupport.updateAll(CreditMissionResult.class, values, tt);
            }
            LogDebug.i("CreditManagement", "updateCredit ok,points=" + points);

        }
    }


    /**
     * Looks at the first mission whose ruleId equals the number as text, for example 3 matches
     * "3", and returns true only if its state is "1". A state of "0", no match or an empty list
     * gives false.
     */
    public boolean checkMission(int ruleId) {
        if (creditMissionList == null || creditMissionList.size() == 0) {
            return false;
        }
        for (int i = 0; i < creditMissionList.size(); i++) {
            if (creditMissionList.get(i).getRuleId().equals("" + ruleId)) {
                if (creditMissionList.get(i).getRuleState().equals("1")) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Sets state "0" on every matching mission, not just the first, so checkMission then returns
     * false for that rule.
     */
    public void changeMissionState(String ruleId) {
        if (creditMissionList == null || creditMissionList.size() == 0) {
            return;
        }
        for (int i = 0; i < creditMissionList.size(); i++) {
            if (creditMissionList.get(i).getRuleId().equals("" + ruleId)) {
                creditMissionList.get(i).setRuleState("0");
            }
        }
    }

    /**
     * Returns the held list itself, so caller changes are seen by checkMission and
     * changeMissionState.
     */
    public List<CreditMissionItem> getCreditMissionList() {
        return creditMissionList;
    }

    public void setCreditMissionList(List<CreditMissionItem> creditMissionList) {
        this.creditMissionList = creditMissionList;
    }

    /**
     * The next request sends "" for both unless the online callback refills them first.
     */
    public void clearAccessTokenAndName() {
        this.accessToken = "";
        this.name = "";
    }
}
