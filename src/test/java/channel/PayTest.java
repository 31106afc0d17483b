/*
 * Checks the demo pay button and how each pay result code set on MiCommplatform reaches the game
 * pay callback.
 */
package channel;

import static org.junit.Assert.*;

import com.qianqi.integrate.QianqiSDK;
import com.qianqi.integrate.bean.PayParams;
import com.qianqi.integrate.callback.GamePayCallBack;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

// X3 pay button; pay codes, count and missing activity.
public class PayTest extends Base {
    @Test
    public void payButton() {
        start();
        tap("pay_btn");
        // Base.reset leaves -18003, so the first tap fails: the generic failure toast comes first
        // and the detailed code toast comes last.
        assertTrue(showed("支付失败！"));
        assertEquals("errorCode:111101   xiao mi pay fail code:-18003", toast());
        MiCommplatform.setPayResultForTest(0);
        tap("pay_btn");
        assertEquals("支付成功！", toast());
    }

    @Test
    public void payCodes() {
        start();
        List<String> got = new ArrayList<>();
        GamePayCallBack cb = new GamePayCallBack() {
            @Override
            public void paySuccess(String o) {
                got.add("ok " + o);
            }

            @Override
            public void payFail(int type, int code, String msg, String o) {
                got.add("fail " + code + " " + o);
            }

            @Override
            public void payCancel(String o) {
                got.add("cancel " + o);
            }

            @Override
            public void payCancel() {
                got.add("cancel");
            }
        };
        PayParams p = new PayParams();
        p.setOrderId("o1");
        p.setProductId("gem");
        // In order, the codes map to success, cancel with the order id, cancel without it, and
        // failure 111101.
        for (int c : new int[]{0, -18004, -18006, -7}) {
            MiCommplatform.setPayResultForTest(c);
            QianqiSDK.pay(a, p, cb);
            idle(0);
            List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("MiCommplatform");
            // Each pay logs one MiCommplatform line with the transaction id read back from p,
            // product gem and quantity 1.
            assertEquals("miUniPay " + p.getTransactionId() + " gem x1 -> " + c, log.get(log.size() - 1).msg);
        }
        // A null Activity adds a fifth entry: failure 111101 with the order id.
        QianqiSDK.pay(null, p, cb);
        assertEquals(List.of("ok o1", "cancel o1", "cancel", "fail 111101 o1", "fail 111101 o1"), got);
        // The repeat-pay toast must have appeared during the run.
        assertTrue(showed("支付正在进行中，请不要重复操作"));
    }
}
