/*
 * Turns a payment request into a stream of JSON payment results. pay() sends chargeParams through
 * RetrofitUtils4WebView.FetchCharge to obtain a charge JSON. For each charge, observePayResult
 * listens on the caller-supplied Intent stream and converts every Intent into a PaymentResult JSON
 * that holds a 0/1 result code and the charge id. The fetch runs on a new thread and results are
 * delivered on the Android main thread, so callers can update UI directly in their subscriber.
 */
package com.quanovex.duodianbase.Tool.Payment;

import android.app.Activity;
import android.content.Intent;

import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4WebView;
import com.quanovex.duodianbase.obj.PaymentResult;
import com.quanovex.duodianbase.obj.PingppCharge;
import com.google.gson.Gson;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 多点支付管理类
 *
 */
public class PaymentManager {
    //region 属性
    
    private static PaymentManager paymentManager;
    
    //endregion
    
    //region 单例模式
    
    private PaymentManager() {
    }
    
    /**
     * Double-checked lazy singleton: the outer check skips locking once the instance exists, and
     * the inner check stops two racing threads from both constructing it.
     */
    public static PaymentManager getInstance() {
        if (paymentManager == null) {
            synchronized (PaymentManager.class) {
                if (paymentManager == null)
                    paymentManager = new PaymentManager();
            }
        }
        return paymentManager;
    }
    
    //endregion
    
    //region 功能
    
    /**
     * 获取charge并等待支付结果
     *
     * @param chargeParams   请求支付的相关信息
     * @param activity       当前Android中的Activity
     * @param payResultObs   返回支付结果
     * @return Observable(发布事件) 支付结果的JSON字符串
     */
    public Observable<String> pay(String chargeParams,
                                  Activity activity,
                                  Observable<Intent> payResultObs) {
        LogDebug.i("DuoDianPay", "pay()");

        // 将chargeParams传给FetchCharge
        return RetrofitUtils4WebView.getInstance().FetchCharge(chargeParams)
                .concatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String chargeJson) {
                        LogDebug.i("DuoDianPay", "FetchCharge()---call()---> " + chargeJson);

                        // The charge JSON is captured here so every later Intent result can be
                        // tagged with this charge's id.
                        return observePayResult(payResultObs, chargeJson);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * 根据ping++返回的支付结果返回相应信息
     *
     * @param chargeJson   订单信息 ping++返回
     * @return 由intent extras中的支付结果与订单id生成的JSON字符串
     */
    private Observable<String> observePayResult(Observable<Intent> observable, String chargeJson) {
        // Each Intent emitted by the caller's stream produces one result JSON, so the output emits
        // as many times as payResultObs does.
        return observable
                .observeOn(Schedulers.newThread())
                .map(new Func1<Intent, String>() {
                    @Override
                    public String call(Intent pIntentResult) {
                        // Only an exact "success" value sets the code to 1; "fail", "cancel" or a
                        // missing pay_result all leave it at 0.
                        int resultCode = 0;
                        
                        String payResult = pIntentResult.getExtras().getString("pay_result");
                        LogDebug.i("DuoDianPay", "payResult()---call()--->resultStr: " + payResult);
                        
                        if (!NullUtils.isNull(payResult) && payResult.equals("success")) {
                            resultCode = 1;
                        }
                        
                        Gson gson = new Gson();
                        
                        // The charge is re-parsed for every Intent only to read its id, which
                        // becomes the order id in the result.
                        PingppCharge pingppCharge = gson.fromJson(chargeJson, PingppCharge.class);
                        PaymentResult paymentResult = new PaymentResult(resultCode, pingppCharge.getId());
                        String resultJson = gson.toJson(paymentResult);
                        LogDebug.i("DuoDianPay", "payResult()---call()--->resultJson: " + resultJson);
                        return resultJson;
                    }
                });
    }
    
    //endregion
}
