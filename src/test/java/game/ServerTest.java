package game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.renlara.sqh5.R;

import demo.JSBridge;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import layaair.game.config.config;

import okhttp3.mockwebserver.*;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Push registration and config, update check with CustomUpdatePrompter (types 0/1/2, forced, not newer, failed download). */
public class ServerTest extends GameBase {
    final MockWebServer server = new MockWebServer();
    /**
     * These are volatile because the dispatcher runs on the server's threads while the test thread
     * writes version, force and apkCode and reads apkServed.
     */
    volatile int version = 1;
    volatile boolean force;
    volatile int apkCode = 200, apkServed;

    @Before
    public void up() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // For example, version 813962 with force false gives
                // {"versionCode":813962,…,"force":false}; every path not starting with /update
                // gets the body "APK".
                String body = r.getPath().startsWith("/update") ? "{\"versionCode\":" + version + ",\"versionName\":\"2.0\",\"updateContent\":\"fixes\","
                        + "\"downloadUrl\":\"http://127.0.0.1:18090/app.apk\",\"force\":" + force + "}" : "APK";
                // Only /app.apk is counted and answered with apkCode; all other paths get 200.
                if (!r.getPath().equals("/app.apk")) return new MockResponse().setBody(body);
                apkServed++;
                return new MockResponse().setResponseCode(apkCode).setBody(body);
            }
        });
        // The port is fixed to match the downloadUrl above; start throws if the port is already
        // taken.
        server.start(InetAddress.getByName("127.0.0.1"), 18090);
    }

    @After
    public void down() throws Exception {
        // The properties object belongs to the config singleton and outlives the test, so
        // updateType is put back to "0".
        type("0");
        server.shutdown();
    }

    static void type(String t) throws Exception {
        Field f = config.class.getDeclaredField("properties");
        f.setAccessible(true);
        ((Properties) f.get(config.GetInstance())).setProperty("updateType", t);
    }

    static AlertDialog await(String message) throws Exception {
        // This polls up to 250 times at 20 ms, about 5 s. Only the latest AlertDialog is checked,
        // and it is returned once its message contains the given text.
        for (int i = 0; i < 250; i++) {
            idle(0);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d != null && shadowOf(d).getMessage().toString().contains(message)) return d;
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog " + message);
    }

    /** Waits until n APK downloads were served and the progress dialog is closed again. */
    void awaitDownload(int n) throws Exception {
        for (int i = 0; i < 250; i++) {
            idle(0);
            // apkServed counts every APK request across the test, so n includes earlier downloads.
            if (apkServed >= n && ShadowDialog.getShownDialogs().stream().noneMatch(x -> x instanceof ProgressDialog && x.isShowing())) return;
            Thread.sleep(20);
        }
        fail("progress dialog left open");
    }

    static Intent started() {
        // Intents started through the application context are recorded on the application's
        // shadow, not the activity's.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void push() throws Exception {
        start();
        JSBridge.registerPush("open1");
        idle(0);
        RecordedRequest r;
        // Skips other requests, such as the update check that start() triggers. If nothing arrives
        // within 5 s, takeRequest gives null and this throws NullPointerException.
        do {
            r = server.takeRequest(5, TimeUnit.SECONDS);
        } while (!r.getPath().equals("/push/token"));
        JSONObject b = new JSONObject(r.getBody().readUtf8());
        assertEquals("open1", b.getString("openId"));
        assertTrue(b.getString("token").length() > 0);
        assertEquals("1001", new JSONObject(JSBridge.getConfigData()).getString("sourceId"));
    }

    @Test
    public void updateInApp() throws Exception {
        // 813962 is one above the app's versionCode, 813961, which StartTest checks, so the server
        // reports a newer version.
        version = 813962;
        start();
        AlertDialog d = await("fixes");
        assertEquals("是否升级到2.0版本？", shadowOf(d).getTitle().toString());
        // The negative button stays visible when force is false.
        assertEquals(View.VISIBLE, d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog t = await(act.getString(R.string.continue_install));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(x -> x instanceof ProgressDialog));
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", i.getType());
        // The file is named after versionName 2.0, not the code.
        assertTrue(i.getData().getPath().endsWith("xupdate/2.0.apk"));
        // Install from the prompt once the APK is gone: a failed and then a finished download close the progress.
        assertTrue(new File(i.getData().getPath()).delete());
        apkCode = 500;
        t.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The 500 answer is the second APK request served, since the first download succeeded.
        awaitDownload(2);
        apkCode = 200;
        t.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitDownload(3);
        // The finished third download opens the same install Uri again.
        assertEquals(i.getData(), shadowOf(act).getNextStartedActivity().getData());
    }

    @Test
    public void updateDownloadFails() throws Exception {
        version = 813962;
        apkCode = 500;
        start();
        await("fixes").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The first and only download fails, and the progress dialog must still close.
        awaitDownload(1);
    }

    @Test
    public void updateBrowserStoreForced() throws Exception {
        version = 813962;
        force = true;
        type("1");
        start();
        AlertDialog d = await("fixes");
        // force true hides the negative button, so the forced dialog cannot be declined.
        assertEquals(View.GONE, d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("http://127.0.0.1:18090/app.apk", started().getDataString());
        // updateType is read at click time, and the forced dialog is still open, so a second click
        // uses type 2.
        type("2");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent i = started();
        assertEquals("market://details?id=com.renlara.sqh5.mi", i.getDataString());
        assertEquals("com.xiaomi.market", i.getPackage());
    }

    @Test
    public void updateNotNewer() throws Exception {
        // This equals the app's own versionCode, so no update is offered.
        version = 813961;
        start();
        String path = server.takeRequest(5, TimeUnit.SECONDS).getPath();
        assertEquals("/update?versionCode=813961&appKey=com.renlara.sqh5.mi", path);
        // The update library logs 2004 in this case; the test polls up to about 5 s for it before
        // checking that no dialog appeared.
        for (int i = 0; i < 250 && !logged("XUpdate", "2004"); i++) Thread.sleep(20);
        idle(0);
        assertTrue(logged("XUpdate", "2004"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
