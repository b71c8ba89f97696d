/*
 * Singleton that checks a payment request and hands it on to be paid. init must run before pay so
 * that iPay holds the plugin from AimiPluginFactory. pay throttles repeated calls and rejects bad
 * input by sending code 11 and a message through DralelinSdk. Otherwise it either passes the
 * request to AimiOrder with the role data, context, gate URL and iPay, or calls iPay.pay on the
 * main thread, depending on needOrder.
 */
package com.dralelin.sdk;

import android.util.Log;

import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.base.AimiPayResult;
import com.dralelin.sdk.utils.AimiStringUtils;

public class AimiSdkPay {
    private String TAG = "MTZXSDK";
    private AimiIPay iPay;
    private static AimiSdkPay aimiSdkPay;
    /**
     * Chooses the route at the end of pay: true sends the request through AimiOrder, false calls
     * the plugin directly.
     */
    private Boolean needOrder=true;
    
    public static AimiSdkPay getInstance() {
        if (aimiSdkPay == null) {
            aimiSdkPay = new AimiSdkPay();
        }
        return aimiSdkPay;
    }

    private long lastPayTime = 0;

    public void init() {
        iPay = (AimiIPay) AimiPluginFactory.getInstance().create(2);
        Log.e(TAG, "iPay 初始化成功！");
    }
    public void pay(final AimiPayParams payParams) {
        // 防止用户频繁点击pay
        synchronized (this) {
            // The check and the update share one synchronized block, so two quick taps can't both
            // pass. lastPayTime is set before any validation, so even a request that is rejected
            // later starts a new 3000 ms window. After a call at 10000 ms, a call at 12500 is
            // dropped (2500 < 3000) and a call at 13000 goes ahead.
            long currTime = System.currentTimeMillis();
            if (currTime - lastPayTime < 3000) {
                Log.e(TAG, "pay 操作过于频繁，请稍后再试");
                return;
            }
            lastPayTime = currTime;
        }

        Log.e(TAG, "拉起PAY----");
        if (payParams == null) {
            Log.e(TAG, "payParams is empty");
            DralelinSdk.getInstance().onPayResult(new AimiPayResult(11, "支付参数不能为空"));
            return;
        }
        if (DralelinSdk.getInstance().getLoginResult() == null) {
            Log.e(TAG, "cuid is empty");
            DralelinSdk.getInstance().onPayResult(new AimiPayResult(11, "用户必须登陆才能支付"));
            return;
        }

        if (AimiStringUtils.isEmpty(payParams.getAmount())) {
            DralelinSdk.getInstance().onPayResult(new AimiPayResult(11, "支付金额不能为空"));
            return;
        }
        double money = 0;
        try {
            money = Double.parseDouble(payParams.getAmount());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            DralelinSdk.getInstance().onPayResult(new AimiPayResult(11, "支付金额必须为数字"));
            return;
        }
        // Parsing succeeds for "0" and for negatives such as "-5", so those amounts are refused
        // here.
        if (money <= 0) {
            Log.e(TAG, "money <=0");
            DralelinSdk.getInstance().onPayResult(new AimiPayResult(11, "支付金额必须大于0"));
            return;
        }
        String gateUrl = DralelinSdk.getInstance().getSDKVersionInfo().gateUrl;

        if (AimiStringUtils.isEmpty(gateUrl)) {
            Log.e(TAG, "gateUrl is null");
            DralelinSdk.getInstance().onResult(11, "支付金额必须大于0");
            return;
        }

        if (needOrder) {
            AimiOrder.getInstance().order(AimiSdkAccount.getInstance().getRoleData(), DralelinSdk.getInstance().getContext(), payParams, gateUrl, iPay);
        } else {
            DralelinSdk.getInstance().runMainThread(new Runnable() {
                @Override
                public void run() {
                    iPay.pay(payParams);
                }
            });
        }
    }
    public void setNeedOrder(Boolean needOrder) {
        this.needOrder = needOrder;
    }
}
