/*
 * isEmpty is true for null and for a zero-length string, but not for whitespace.
 */
package com.dralelin.sdk.utils;

public class AimiStringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
