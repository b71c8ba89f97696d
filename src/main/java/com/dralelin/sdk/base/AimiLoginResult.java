/*
 * Carries the channel user id that AimiOrder sends as cuid.
 */
package com.dralelin.sdk.base;

public class AimiLoginResult {
    public String cuid;
}
