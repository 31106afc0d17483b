/*
 * Tests the app's lifecycle paths as seen from the bridge. Reload and the network alert's two
 * buttons are covered, with System.exit intercepted by a security manager. Relaunch is checked to
 * restart MainActivity and kill the process. Log upload zips the external-cache log folder into
 * the bucket folder. The crash handler writes a log file. A return from the background sends only
 * switchForeground before the 60 s mark and reloads at it.
 */
package game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.renlara.sqh5.R;

import demo.JSBridge;
import demo.MainActivity;
import demo.SplashDialog;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.zip.ZipFile;

import layaair.game.browser.ConchJNI;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Reload/relaunch/network alert, uploadLog, crash log, background/foreground (60 s reload rule). */
public class LifeTest extends GameBase {
    /**
     * Thrown from checkExit, so System.exit inside the click handler unwinds into this test
     * instead of ending the JVM.
     */
    static class Exit extends SecurityException {
    }

    static final String RELOAD = "window.location.reload()";

    AlertDialog alert(String tips) {
        JSBridge.showNetworkAlert(tips);
        idle(0);
        // showNetworkAlert posts its work, so the looper is run before the newest AlertDialog is
        // read.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void reload() {
        login();
        MainActivity.layaLoadFinished = true;
        JSBridge.reload();
        assertFalse(MainActivity.layaLoadFinished);
        assertEquals(List.of(RELOAD), js());
        // With empty tips, the message falls back to the network_has_problem string; non-empty
        // tips such as "down" are shown as they are.
        AlertDialog d = alert("");
        assertEquals(act.getString(R.string.network_has_problem), shadowOf(d).getMessage().toString());
        SplashDialog old = MainActivity.mSplashDialog;
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of(RELOAD, RELOAD), js());
        assertFalse(old.isShowing());
        assertTrue(MainActivity.mSplashDialog != old && MainActivity.mSplashDialog.isShowing());
        d = alert("down");
        assertEquals("down", shadowOf(d).getMessage().toString());
        // The empty checkPermission allows every other check, including the later
        // setSecurityManager(null); only exit is blocked.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
            }

            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle(0);
            // fail throws AssertionError, not Exit, so it is not caught below and reports that no
            // exit was attempted.
            fail("no exit");
        } catch (Exit e) {
            // stopped at System.exit
        } finally {
            System.setSecurityManager(null);
        }
        // The settings screen was requested before System.exit was reached, because the thrown
        // Exit ends that path.
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(act).getNextStartedActivity().getAction());
        JSBridge.relaunch();
        idle(0);
        assertTrue(act.isFinishing());
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void uploadLog() throws Exception {
        login();
        File logs = new File(act.getExternalCacheDir(), "wartuneLog");
        File bucket = new File(act.getFilesDir(), "cos/wartune-bucket-YOUR_APPID");
        // Without a log folder, nothing is uploaded and the bucket folder is not even created.
        JSBridge.uploadLog("x");
        idle(0);
        assertFalse(bucket.exists());
        logs.mkdirs();
        Files.writeString(new File(logs, "log-1.txt").toPath(), "boom");
        JSBridge.uploadLog("x");
        idle(0);
        File[] up = bucket.listFiles();
        assertEquals(1, up.length);
        // The name is wartuneLog, then the argument, then digits, for example
        // wartuneLog-x-<digits>.zip.
        assertTrue(up[0].getName().matches("wartuneLog-x-\\d+\\.zip"));
        try (ZipFile z = new ZipFile(up[0])) {
            assertNotNull(z.getEntry("wartuneLog/log-1.txt"));
        }
        // After an upload, both the log folder and the temporary zip in the external cache are
        // deleted.
        assertFalse(logs.exists());
        assertFalse(new File(act.getExternalCacheDir(), "wartuneLog.zip").exists());
    }

    @Test
    public void crashLog() throws Exception {
        start();
        // The installed handler is called directly, so the test thread keeps running; start()
        // alone installs it, and no agreement is needed.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        File[] f = new File(act.getExternalCacheDir(), "wartuneLog").listFiles();
        assertEquals(1, f.length);
        assertTrue(f[0].getName().matches("log-\\d+\\.txt"));
        assertTrue(Files.readString(f[0].toPath()).contains("IllegalStateException: boom"));
    }

    @Test
    public void background() {
        login();
        JSBridge.LayaLoadFinish();
        ctl.pause().stop();
        idle(59000);
        // Scripts sent while pausing are dropped, so only what resuming sends is compared.
        ConchJNI.scripts.clear();
        ctl.restart().resume();
        assertEquals(List.of("NativeChannel.switchForeground()"), js());
        assertTrue(MainActivity.layaLoadFinished);
        ctl.pause().stop();
        // 60000 ms reaches the reload limit, whereas 59000 ms above did not.
        idle(60000);
        ctl.restart().resume();
        // The list was not cleared, so this resume added only the reload, with no second
        // switchForeground.
        assertEquals(List.of("NativeChannel.switchForeground()", RELOAD), js());
        assertFalse(MainActivity.layaLoadFinished);
    }
}
