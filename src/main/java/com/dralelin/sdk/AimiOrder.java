/*
 * Posts one order to the gate URL from a new thread, as a form-encoded body of cuid, roleId,
 * serverId, productId and amount. The body of a 200 answer becomes the params' order id, and
 * iPay.pay then runs on the main thread. Any other status, or any exception, becomes pay result 11
 * with the reason, which is sent through DralelinSdk.onPayResult, also on the main thread.
 */
package com.dralelin.sdk;

import android.content.Context;
import android.util.Log;

import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.base.AimiPayResult;
import com.dralelin.sdk.base.AimiRoleData;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Places the order at the gate off the main thread, then hands the params with its id to iPay.
 */
public class AimiOrder {
    private static AimiOrder instance;

    public static AimiOrder getInstance() {
        if (instance == null) {
            instance = new AimiOrder();
        }
        return instance;
    }

    public void order(AimiRoleData roleData, Context context, AimiPayParams payParams, String gateUrl, AimiIPay iPay) {
        new Thread(() -> {
            String reason;
            try {
                // A null login result or null role data throws here, inside the try, so the game
                // still gets a code 11 result.
                String body = "cuid=" + encode(DralelinSdk.getInstance().getLoginResult().cuid)
                        + "&roleId=" + encode(roleData.roleId) + "&serverId=" + encode(roleData.serverId)
                        + "&productId=" + encode(payParams.getProductId()) + "&amount=" + encode(payParams.getAmount());
                HttpURLConnection connection = (HttpURLConnection) new URL(gateUrl).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.getBytes("UTF-8"));
                boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                // The \\A delimiter makes next() read the whole body as one token. On a non-200
                // status that body comes from the error stream, so the gate's reason reaches the
                // message. An empty body throws and is caught.
                reason = new Scanner(ok ? connection.getInputStream() : connection.getErrorStream(), "UTF-8")
                        .useDelimiter("\\A").next();
                if (ok) {
                    payParams.setOrderId(reason);
                    DralelinSdk.getInstance().runMainThread(() -> iPay.pay(payParams));
                    return;
                }
            } catch (Exception e) {
                reason = e.toString();
            }
            AimiPayResult result = new AimiPayResult(11, "下单失败：" + reason);
            Log.e("MTZXSDK", result.getMsg());
            DralelinSdk.getInstance().runMainThread(() -> DralelinSdk.getInstance().onPayResult(result));
        }).start();
    }

    private static String encode(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }
}
