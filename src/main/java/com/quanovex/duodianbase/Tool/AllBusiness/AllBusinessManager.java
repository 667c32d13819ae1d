/*
 * Fetches a user's business and account detail from a service whose address and interface
 * credentials come from an AllBusinessInfo, and reports the outcome through a callback.
 * getAllBusinessDetail builds one AccountDetailInfo per call. When no portal id or no info is
 * present, it fills that object at once and calls back synchronously. Otherwise the Retrofit
 * request runs on the io scheduler and delivers on the main thread. The server's result code
 * decides success ("E00") or failure, and processErrorCode turns other codes into the messages
 * stored in errorStr.
 */
package com.quanovex.duodianbase.Tool.AllBusiness;

import android.content.Context;

import com.quanovex.duodianbase.Global.GlobalVariables;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4CustomURL;
import com.quanovex.duodianbase.obj.AccountDetail;
import com.quanovex.duodianbase.obj.AccountDetailResult;
import com.quanovex.duodianbase.obj.AllBusinessInfo;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.DA.BindMobiManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllBusinessManager {
    private Context context = null;

    /**
     * Cached by getInstance: the first Context passed is kept, later calls return this same object
     * whatever Context they pass, and creation is not locked.
     */
    private static AllBusinessManager allBusinessManager = null;

    public static AllBusinessManager getInstance(Context context) {
        if (allBusinessManager == null) {
            allBusinessManager = new AllBusinessManager(context);
        }
        return allBusinessManager;
    }


    /**
     * 构造
     */
    public AllBusinessManager(Context context) {
        // The context is used to read the bound mobile key and to obtain the Retrofit client for
        // the request.
        this.context = context;
    }

    /**
     * 查询业务详情
     */
    public void getAllBusinessDetail(final AccountDetailCallback callback, AllBusinessInfo info) {
        LogDebug.i("AllBusinessDetail", "getAllBusinessDetail");
        // A new result object per call, captured by the subscriber below, so concurrent calls
        // never share state through it.
        final AccountDetailInfo accountDetailInfo = new AccountDetailInfo();

        //检查是否含有配置
        BindMobiManagement bindMobiManagement = new BindMobiManagement(context);
        // Read before the configuration check and passed to the request as is, even when null.
        String mobileKey = bindMobiManagement.getMobilekey();
        // When Portalid_ID is null the caller is told "not configured", as in the null-info
        // branch below.
        if (NullUtils.isNull(GlobalVariables.Portalid_ID)) {
            accountDetailInfo.setConfigService(false);
            accountDetailInfo.setResult(0);
            callback.onCallback(accountDetailInfo);
            return;
        }

        //含有，发查询请求
        if (info != null) {
            //1 获得url
            String url = info.getService_url() + "/";
            //2 获得登录名
            String loginName = DrcomwsApplicationManager.onlineInfo.loginAccount;
            //3 获得接口账号和验证码
            String iusername = info.getService_account();
            String verifykey = info.getService_key();

            LogDebug.i("AllBusinessDetail", "url=" + url);
            LogDebug.i("AllBusinessDetail", "loginName=" + loginName);
            LogDebug.i("AllBusinessDetail", "iusername=" + iusername);
            // Only whether the key is present is logged, never its value; the mobile key below is
            // handled the same way.
            LogDebug.i("AllBusinessDetail", "verifykey set=" + (verifykey != null));
            LogDebug.i("AllBusinessDetail", "mobileKey set=" + (mobileKey != null));

            // Set before the request, so both onError and onNext report isConfigService true.
            accountDetailInfo.setConfigService(true);

            RetrofitUtils4CustomURL.getInstance(this.context).getAllBusinessDetail(url,
                    loginName,
                    iusername,
                    verifykey,
                    mobileKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AccountDetailResult>() {
                        @Override
                        public void onCompleted() {
                            LogDebug.i("AllBusinessDetail", "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogDebug.i("AllBusinessDetail", "onError =" + e.toString());
                            //设置返回错误
                            try {
                                // Every failure, whatever the Throwable, is reported as result 0
                                // with the same timeout message; an exception thrown by the
                                // callback itself is caught and only logged.
                                accountDetailInfo.setResult(0);
                                accountDetailInfo.setErrorStr("连接服务器超时");
                                callback.onCallback(accountDetailInfo);
                            } catch (Exception el) {
                                LogDebug.i("AllBusinessDetail", "onError el=" + e.toString());
                            }
                        }

                        @Override
                        public void onNext(AccountDetailResult accountDetailResult) {
                            LogDebug.i("AllBusinessDetail", "onNext");
                            //设置每一个卡项目
                            if (accountDetailResult != null) {
                                // Only "E00" counts as success (result 1, list replaced by the
                                // server's list); any other code gives result 0 and its message. A
                                // null response leaves result 0 and errorStr "", yet the callback
                                // below still runs.
                                if (accountDetailResult.getResult().equals("E00")) {
                                    accountDetailInfo.setResult(1);
                                    accountDetailInfo.setList(accountDetailResult.getList());
                                } else {
                                    accountDetailInfo.setResult(0);
                                    String errorStr = processErrorCode(accountDetailResult.getResult());
                                    accountDetailInfo.setErrorStr(errorStr);
                                }
                            }

                            callback.onCallback(accountDetailInfo);
                        }
                    });
        } else {
            //设置没有配置标志
            accountDetailInfo.setConfigService(false);
            // Missing service info is reported like a missing portal id: not configured, result 0,
            // empty list and message.
            accountDetailInfo.setResult(0);
            callback.onCallback(accountDetailInfo);
        }
    }

    /**
     * Maps a failure code to its message through nested ternaries; for example "X05" yields the
     * signature-check message, while any code not listed, including "E00", yields "".
     */
    private String processErrorCode(String errorCode) {
        return errorCode.equals("X01") ? "接口用户账号为空" :
                (errorCode.equals("X02") ? "接口用户账号不存在或已停用" :
                        (errorCode.equals("X03") ? "业务指令串为空或格式有误" :
                                (errorCode.equals("X04") ? "你的IP未被授权于访问接口" :
                                        (errorCode.equals("X05") ? "验证签名不通过" :
                                                (errorCode.equals("X06") ? "解密失败" :
                                                        (errorCode.equals("X07") ? "指令代码有误" :
                                                                (errorCode.equals("X10") ? "缺少必要参数或必要参数的值为空" :
                                                                        (errorCode.equals("X40") ? "查询无记录" :
                                                                                (errorCode.equals("X41") ? "查询参数匹配错误" :
                                                                                        (errorCode.equals("X42") ? "结果字段映射未配置" :
                                                                                                (errorCode.equals("E14") ? "账号不存在" :
                                                                                                        (errorCode.equals("E98") ? "数据库连接失败" :
                                                                                                                (errorCode.equals("X99") ? "未定义错误" : "")))))))))))));
    }

    /**
     * Non-static inner class, so each instance holds a reference to its manager. Defaults mean not
     * configured, result 0 (failure or not configured; 1 is success), empty message and empty
     * list.
     */
    public class AccountDetailInfo {
        private boolean isConfigService = false;
        private int result = 0;
        private String errorStr = "";
        private List<AccountDetail> list = new ArrayList<AccountDetail>();

        public boolean isConfigService() {
            return isConfigService;
        }

        public void setConfigService(boolean configService) {
            isConfigService = configService;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getErrorStr() {
            return errorStr;
        }

        public void setErrorStr(String errorStr) {
            this.errorStr = errorStr;
        }

        public List<AccountDetail> getList() {
            return list;
        }

        public void setList(List<AccountDetail> list) {
            this.list = list;
        }
    }

    /**
     * Called on the caller's thread in the two not-configured branches, and on the main thread
     * once the request answers.
     */
    public interface AccountDetailCallback {
        public void onCallback(AccountDetailInfo accountDetailInfo);
    }
}
