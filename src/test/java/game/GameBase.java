/*
 * Base class for the game's Robolectric tests. It starts MainActivity and offers helpers to reach
 * the agreed or logged-in state, run queued main-thread work, and read the scripts sent to the
 * engine. Static state used by the fakes is cleared before each test, and the default crash
 * handler is dropped after each test. Call start or login before using ctl or act, because both
 * stay null until then.
 */
package game;

import android.graphics.Bitmap;
import android.util.Base64;

import com.qianqi.integrate.QianqiState;
import com.renlara.sdk.common.util.ResourceUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import demo.JSBridge;
import demo.MainActivity;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the game as Android does (GameApplication, MainActivity) and resets the static state tests read. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameBase {
    ActivityController<MainActivity> ctl;
    MainActivity act;

    /** Each GameApplication's crash listener wraps the previous default handler: keep one per test. */
    @BeforeClass
    public static void dropHandlers() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @After
    public void done() {
        // Runs after every test as well, so a handler installed during one test is not still
        // wrapped by the next test's application.
        dropHandlers();
    }

    @Before
    public void reset() {
        // These are static fields, so without this block a test would see scripts, callbacks,
        // flags or events left behind by an earlier test.
        ConchJNI.scripts.clear();
        ExportJavaFunction.callbacks.clear();
        MainActivity.loginResult = null;
        MainActivity.layaLoadFinished = false;
        JSBridge.roleInfo = "";
        QianqiState s = QianqiState.getInstance();
        s.init = false;
        s.gameEvents.clear();
        s.trackedEvents.clear();
        CrashReport.userData.clear();
        MiCommplatform.setLoginResultForTest(0);
    }

    MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, as a real launch
        // would.
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctl.get();
        idle(0);
        // Scripts produced during startup are dropped, so js() lists only what the test itself
        // causes.
        ConchJNI.scripts.clear();
        return act;
    }

    void agree() {
        // getLatestDialog returns null when no dialog was shown, so this throws
        // NullPointerException unless start showed its dialog.
        ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getId(act, "btn_positive")).performClick();
        idle(1000);
    }

    MainActivity login() {
        start();
        agree();
        return act;
    }

    static void idle(long ms) {
        // Runs main-looper tasks that fall due within ms, advancing the fake clock by that much; 0
        // runs only tasks already due.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static List<String> js() {
        idle(0);
        // Returns the live list, not a copy, so a later call also shows scripts added in between.
        return ConchJNI.scripts;
    }

    static String last() {
        List<String> s = js();
        // For example, ["a", "b"] gives "b", and an empty list gives null.
        return s.isEmpty() ? null : s.get(s.size() - 1);
    }

    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(msg));
    }

    static String png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the Base64 on one line, so the data URL contains no line breaks.
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
