/*
 * Builds the test Activity under Robolectric and accepts the privacy dialog, and gives helpers
 * that click views by resource name, run queued main-looper work and read toasts. Subclasses call
 * open or start before using a.
 */
package channel;

import android.app.Dialog;
import android.view.View;

import com.qianqi.integrate.QianqiState;
import com.renlara.sdk.common.util.ResourceUtils;
import com.renlara.xiaomi.sdk.MyApplication;
import com.renlara.xiaomi.test.MainActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

// Shared start of the channel test app: its Application and launch Activity, then taps and toasts.
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public abstract class Base {
    MainActivity a;

    /**
     * Runs before and after each test so the shared QianqiState singleton and the default pay
     * result of -18003 do not leak between tests.
     */
    @Before
    @After
    public void reset() {
        MiCommplatform.setPayResultForTest(-18003);
        QianqiState s = QianqiState.getInstance();
        s.gameEvents.clear();
        s.loginResult = null;
        s.privacyAgreed = false;
    }

    MainActivity open() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return a;
    }

    MainActivity start() {
        open();
        // Accepting the privacy dialog starts init. The one-second idle lets delayed init work and
        // its toast finish before a test continues.
        click(ShadowDialog.getLatestDialog(), "btn_positive");
        idle(1000);
        return a;
    }

    static void idle(long ms) {
        // Runs main-looper tasks due within ms from now; with 0 it runs only what is already due.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    void click(Dialog d, String id) {
        // ResourceUtils.getId turns an id name into the app's resource id.
        d.findViewById(ResourceUtils.getId(a, id)).performClick();
        idle(0);
    }

    void tap(String id) {
        View v = a.findViewById(ResourceUtils.getId(a, id));
        v.performClick();
        idle(0);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean showed(String s) {
        return ShadowToast.showedToast(s);
    }
}
