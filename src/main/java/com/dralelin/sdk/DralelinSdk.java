/*
 * Keeps, in a lazily created singleton, the context, version info and listener from init and the
 * login result from onLoginResult, and hands them out through getters. onPayResult and onResult
 * forward straight to the listener, so init must run first. runMainThread lets worker threads send
 * work to the main looper.
 */
package com.dralelin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralelin.sdk.base.AimiLoginResult;
import com.dralelin.sdk.base.AimiPayResult;
import com.dralelin.sdk.base.AimiSDKVersionInfo;

/**
 * The SDK's main class: keeps what the game hands in and passes results on to its listener.
 */
public class DralelinSdk {
    private static DralelinSdk dralelinSdk;
    private Context context;
    private AimiSDKVersionInfo versionInfo;
    private AimiSdkListener listener;
    private AimiLoginResult loginResult;

    public static DralelinSdk getInstance() {
        if (dralelinSdk == null) {
            dralelinSdk = new DralelinSdk();
        }
        return dralelinSdk;
    }

    public void init(Context context, AimiSDKVersionInfo versionInfo, AimiSdkListener listener) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public AimiSDKVersionInfo getSDKVersionInfo() {
        return versionInfo;
    }

    public AimiLoginResult getLoginResult() {
        return loginResult;
    }

    // 渠道登录结果
    public void onLoginResult(AimiLoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public void onPayResult(AimiPayResult result) {
        // Runs on the caller's thread; before init the listener is null and this throws
        // NullPointerException.
        listener.onPayResult(result);
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void runMainThread(Runnable runnable) {
        // The runnable always runs later, when the main looper next handles messages, even when
        // posted from the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
