// Stand-in for the channel's pay plugin (a billing service, not rebuilt): it always answers unpaid.
package stub;

import android.util.Log;

import com.dralelin.sdk.AimiIPay;
import com.dralelin.sdk.DralelinSdk;
import com.dralelin.sdk.base.AimiPayParams;
import com.dralelin.sdk.base.AimiPayResult;

public class ChannelPay implements AimiIPay {
    @Override
    public void pay(AimiPayParams payParams) {
        Log.e("MTZXSDK", "渠道支付：" + payParams.getOrderId());
        DralelinSdk.getInstance().onPayResult(new AimiPayResult(11, "未支付，订单号：" + payParams.getOrderId()));
    }
}
