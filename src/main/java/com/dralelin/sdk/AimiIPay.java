package com.dralelin.sdk;

import com.dralelin.sdk.base.AimiPayParams;

/**
 * The channel's pay plugin, created by b for type 2.
 */
public interface AimiIPay {
    void pay(AimiPayParams payParams);
}
