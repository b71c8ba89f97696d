/*
 * Robolectric tests of AimiSdkPay against a local GateServer. Each test starts a fresh gate, inits
 * the SDK with this listener, logs in u1 and sets role r1 on s1. Pay results land in pays as code
 * plus message, and onResult calls land in results.
 */
package com.dralelin.sdk;

import static org.junit.Assert.*;

import android.os.Looper;

import com.dralelin.sdk.base.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;

import stub.GateServer;

@RunWith(RobolectricTestRunner.class)
public class AimiSdkPayTest implements AimiSdkListener {
    private final List<String> pays = new ArrayList<>(), results = new ArrayList<>();
    private final AimiLoginResult login = new AimiLoginResult();
    private GateServer gate;
    private AimiSdkPay sdkPay;

    @Override
    public void onResult(int code, String msg) {
        results.add(code + msg);
    }

    @Override
    public void onPayResult(AimiPayResult result) {
        // Any pay result delivered off the main thread fails the test.
        assertSame(Looper.getMainLooper(), Looper.myLooper());
        pays.add(result.getCode() + result.getMsg());
    }

    @Before
    public void setUp() throws Exception {
        gate = new GateServer(0);
        AimiSDKVersionInfo info = new AimiSDKVersionInfo();
        info.gateUrl = gate.url();
        DralelinSdk.getInstance().init(RuntimeEnvironment.getApplication(), info, this);
        login.cuid = "u1";
        DralelinSdk.getInstance().onLoginResult(login);
        AimiRoleData role = new AimiRoleData();
        role.roleId = "r1";
        role.serverId = "s1";
        AimiSdkAccount.getInstance().setRoleData(role);
        sdkPay = new AimiSdkPay(); // the singleton would keep its 3 s guard from test to test
        sdkPay.init();
    }

    @After
    public void tearDown() {
        gate.stop();
    }

    private static AimiPayParams params(String amount) {
        AimiPayParams params = new AimiPayParams();
        params.setAmount(amount);
        params.setProductId("gem60");
        return params;
    }

    private String awaitPay() throws InterruptedException {
        // Waits up to 250 rounds of 20 ms, idling the main looper each round so posted results
        // run; if none comes, remove(0) throws.
        for (int i = 0; i < 250 && pays.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return pays.remove(0);
    }

    /**
     * Reads the result without idling the looper, so refusals must be reported synchronously, even
     * by an instance that was never initialized.
     */
    private void refused(AimiPayParams params, String msg) {
        new AimiSdkPay().pay(params);
        assertEquals("11" + msg, pays.remove(0));
    }

    @Test
    public void pluginFactoryGivesNullForUnknownType() {
        assertNull(AimiPluginFactory.getInstance().create(5));
    }

    @Test
    public void refusedPaymentsReportAndStop() {
        refused(null, "支付参数不能为空");
        DralelinSdk.getInstance().onLoginResult(null);
        refused(params("6"), "用户必须登陆才能支付");
        DralelinSdk.getInstance().onLoginResult(login);
        refused(params(""), "支付金额不能为空");
        refused(params("六元"), "支付金额必须为数字");
        refused(params("0"), "支付金额必须大于0");

        DralelinSdk.getInstance().getSDKVersionInfo().gateUrl = "";
        new AimiSdkPay().pay(params("6"));
        assertEquals("[11支付金额必须大于0]", results.toString());

        // Two back-to-back calls on one instance leave a single result, so the second falls inside
        // the guard named in setUp.
        sdkPay.pay(null);
        sdkPay.pay(null);
        assertEquals(1, pays.size());
        ShadowLooper.idleMainLooper();
        // Idling first lets any posted work run before the check that no refused call reached the
        // gate.
        assertTrue(gate.orders.isEmpty());
    }

    @Test
    public void payWithOrderHandsGateOrderIdToPluginOrReports11() throws Exception {
        sdkPay.pay(params("6"));
        String answer = awaitPay();
        Map.Entry<String, Map<String, String>> order = gate.orders.entrySet().iterator().next();
        assertEquals("11未支付，订单号：" + order.getKey(), answer);
        // The gate keeps the fields in a TreeMap, hence the sorted order.
        assertEquals("{amount=6, cuid=u1, productId=gem60, roleId=r1, serverId=s1}", order.getValue().toString());

        // onLoginResult stored this same object, so clearing cuid reaches the next order at once,
        // and the gate answers 400 with its reason.
        login.cuid = "";
        new AimiSdkPay().pay(params("6"));
        assertEquals("11下单失败：缺少cuid", awaitPay());

        // With the gate stopped, the connection fails, the exception text becomes the reason, and
        // only the first order stays recorded.
        gate.stop();
        new AimiSdkPay().pay(params("6"));
        assertTrue(awaitPay().startsWith("11下单失败：java.net.ConnectException"));
        assertEquals(1, gate.orders.size());
    }

    @Test
    public void payWithoutOrderCallsPluginOnMainThread() {
        // Without ordering, the game's own order id reaches the plugin, and the result arrives
        // only after the main looper idles.
        sdkPay.setNeedOrder(false);
        AimiPayParams params = params("6");
        params.setOrderId("game-1");
        sdkPay.pay(params);
        assertTrue(pays.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals("[11未支付，订单号：game-1]", pays.toString());
        assertTrue(gate.orders.isEmpty());
    }
}
