/*
 * Holds the gate URL; the tests point it at a local order server.
 */
package com.dralelin.sdk.base;

public class AimiSDKVersionInfo {
    public String gateUrl;
}
