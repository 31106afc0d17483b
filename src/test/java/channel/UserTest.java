/*
 * Taps the demo buttons for login, personal center, game events, customer service, account switch
 * and logout, and calls the evaluation API. It checks the toasts and the shared QianqiState.
 */
package channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.qianqi.integrate.QianqiSDK;
import com.qianqi.integrate.QianqiState;

import org.junit.Test;

import java.util.List;

// X2 login, X4 personal center, X5 game events, X6 customer service, X8 switch, X9 logout, X13 evaluation.
public class UserTest extends Base {
    /**
     * Shared singleton that Base.reset clears before and after each test.
     */
    private static final QianqiState S = QianqiState.getInstance();

    private void loggedIn() {
        // The login toast must carry the user id now stored in the state, so this also checks that
        // loginResult was set.
        assertEquals("登录成功！userId:" + S.loginResult.getUserId(), toast());
    }

    @Test
    public void login() {
        start();
        tap("login_view_btn");
        loggedIn();
        // Clearing the result shows that the second button logs in again on its own.
        S.loginResult = null;
        tap("login_btn");
        loggedIn();
    }

    @Test
    public void personalCenter() {
        start();
        tap("person_center_btn");
        assertEquals("暂未开启", toast());
        int[] got = {0};
        QianqiSDK.openPersonalCenter(a, "demo_user", (c, m) -> got[0] = c);
        // The API reports code 2 to its callback, where the button only shows the not-open toast.
        assertEquals(2, got[0]);
    }

    @Test
    public void gameEvents() {
        start();
        tap("point");
        List<String> ev = S.gameEvents;
        int[] codes = {1040, 1024, 1042, 1061, 1065};
        assertEquals(5, ev.size());
        // The role part is taken from the first event, from ", roleParams" on. All five events
        // must share it and differ only in code, in the order of codes.
        String role = ev.get(0).substring(ev.get(0).indexOf(", roleParams"));
        assertTrue(role.contains("hunter"));
        for (int i = 0; i < 5; i++) {
            assertEquals("SubmitExtraDataParams{code=" + codes[i] + role, ev.get(i));
        }
    }

    @Test
    public void customerService() {
        start();
        tap("help");
        assertEquals("暂未开启", toast());
    }

    @Test
    public void switchAccount() {
        start();
        tap("btn_switch");
        // showed finds the earlier switch toast, while the latest toast is the new login.
        assertTrue(showed("切换账号"));
        loggedIn();
    }

    @Test
    public void logout() {
        start();
        tap("login_view_btn");
        tap("btn_logout");
        assertEquals("账号注销成功", toast());
        assertNull(S.loginResult);
    }

    @Test
    public void evaluation() {
        start();
        QianqiSDK.openEvaluationSystem(a, "", null);
        // With nothing resolving the market intent no Activity starts. Once a resolver is
        // registered, the same call opens the market details URI for this package.
        assertNull(shadowOf(a).getNextStartedActivity());
        Intent m = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a.getPackageName()));
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "store";
        ri.activityInfo.name = "store.Main";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(m, ri);
        QianqiSDK.openEvaluationSystem(a, "", null);
        assertEquals(m.getData(), shadowOf(a).getNextStartedActivity().getData());
    }
}
