/*
 * Implemented by the pay plugin that AimiOrder calls once an order id exists.
 */
package com.dralelin.sdk;

import com.dralelin.sdk.base.AimiPayParams;

/**
 * The channel's pay plugin, created by AimiPluginFactory for type 2.
 */
public interface AimiIPay {
    void pay(AimiPayParams payParams);
}
