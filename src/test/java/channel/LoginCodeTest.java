/*
 * Checks how login result codes set on MiCommplatform reach the game login callback, and what
 * happens when there is no Activity.
 */
package channel;

import static org.junit.Assert.*;

import com.qianqi.integrate.QianqiSDK;
import com.qianqi.integrate.bean.LoginResult;
import com.qianqi.integrate.callback.GameLoginCallBack;
import com.renlara.xiaomi.helper.LoginHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

// X2 rules: Mi login codes -12, -18006, others and no activity (needs MiCommplatform.setLoginResultForTest).
public class LoginCodeTest extends Base {
    /**
     * Base.reset does not touch the login result, so it is set back to 0 after each test.
     */
    @After
    public void signIn() {
        MiCommplatform.setLoginResultForTest(0);
    }

    @Test
    public void loginCodes() {
        start();
        List<String> got = new ArrayList<>();
        QianqiSDK.setLoginCallback(new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult r) {
                got.add("ok");
            }

            @Override
            public void loginFail(int type, int code, String msg) {
                got.add(type + "/" + code);
            }
        });
        // Each code drives one login tap. -12 maps to failure 111103, while -18006 and -102 both
        // map to -1, all with type 0.
        for (int c : new int[]{-12, -18006, -102}) {
            MiCommplatform.setLoginResultForTest(c);
            tap("login_view_btn");
        }
        // A null Activity adds no callback entry, which leaves three. The repeat-login toast must
        // have been shown during the run.
        LoginHelper.getInstance().showLogin(null, 0);
        assertEquals(List.of("0/111103", "0/-1", "0/-1"), got);
        assertTrue(showed("登录正在进行中，请不要重复操作"));
    }
}
