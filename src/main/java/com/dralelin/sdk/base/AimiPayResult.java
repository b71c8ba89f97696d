/*
 * Immutable code and message pair; AimiOrder uses code 11 for a failed order.
 */
package com.dralelin.sdk.base;

public class AimiPayResult {
    private final int code;
    private final String msg;

    public AimiPayResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
