/*
 * DralelinSdk forwards its onResult and onPayResult calls to this.
 */
package com.dralelin.sdk;

import com.dralelin.sdk.base.AimiPayResult;

/**
 * The game's callbacks from the SDK.
 */
public interface AimiSdkListener {
    void onResult(int code, String msg);

    void onPayResult(AimiPayResult result);
}
