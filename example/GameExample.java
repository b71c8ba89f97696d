// A game's part, under Robolectric as its host: mvn -q test -Dtest=GameExample
import static android.content.DialogInterface.BUTTON_POSITIVE;

import android.app.Activity;
import android.app.AlertDialog;

import com.dralelin.sdk.*;
import com.dralelin.sdk.base.*;
import com.ralmevio.dialog.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import stub.GateServer;

@RunWith(RobolectricTestRunner.class)
public class GameExample implements AgreementListener, AimiSdkListener {
    private Activity game;
    /**
     * Set only by onPayResult; play's wait loop stops on it or after 250 rounds of 20 ms, about
     * five seconds.
     */
    private boolean paid;

    @Test
    public void play() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // OnAgreementOk runs only after the player agrees; as AgreementDialogTest shows, the last
        // three texts are the user, privacy and permission texts.
        AgreementDialog.ShowDialog(game, this, "用户协议与隐私政策", "请阅读《用户协议》和《隐私协议》。",
                "账号仅限本人使用。", "只收集游戏所需的设备信息。", "游戏需要网络权限，用于下单。");
        for (int tap = 0; tap < 2; tap++) { // the player taps 同意, then 确定
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
            // Idling runs the work posted by the click, so the dialog opened by the first tap is
            // the latest one when the second tap comes.
            ShadowLooper.idleMainLooper();
        }
        // The order is placed on a worker thread and its result is posted to the main looper, so
        // each round sleeps to let the worker run and then idles to deliver the callback.
        for (int i = 0; i < 250 && !paid; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Override
    public void OnAgreementOk() {
        AimiSDKVersionInfo info = new AimiSDKVersionInfo();
        try {
            // Port 0 lets the system choose a free port, which url() then reports.
            info.gateUrl = new GateServer(0).url();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        // init must come before pay, because DralelinSdk.onPayResult calls the listener stored
        // here.
        DralelinSdk.getInstance().init(game, info, this);
        AimiLoginResult login = new AimiLoginResult();
        login.cuid = "player-42";
        DralelinSdk.getInstance().onLoginResult(login);
        AimiRoleData role = new AimiRoleData();
        role.roleId = "hero-7";
        role.serverId = "s1";
        AimiSdkAccount.getInstance().setRoleData(role);
        AimiSdkPay.getInstance().init();
        AimiPayParams item = new AimiPayParams();
        item.setProductId("gem60");
        item.setAmount("6");
        AimiSdkPay.getInstance().pay(item);
    }

    @Override
    public void OnAgreementCancel() {
        game.finish();
    }

    @Override
    public void onResult(int code, String msg) {
        System.out.println("onResult: " + code + " " + msg);
    }

    @Override
    public void onPayResult(AimiPayResult result) {
        System.out.println("onPayResult: " + result.getCode() + " " + result.getMsg());
        paid = true;
    }
}
