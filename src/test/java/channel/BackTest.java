/*
 * Drives the launch Activity through the back-key exit dialog and the channel's runtime-permission
 * request, and checks the process kill, the log entry and the permission callback results.
 */
package channel;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;

import com.qianqi.integrate.QianqiSDK;
import com.renlara.xiaomi.helper.LifeCycleHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

// X10 back key and exit, X11 runtime permissions through the channel.
public class BackTest extends Base {
    /**
     * Sends a back key-down, clicks the given button on the newest AlertDialog that the key
     * opened, then idles the looper so work posted by the click runs.
     */
    private void back(int button) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    @Test
    public void backKey() {
        start();
        back(DialogInterface.BUTTON_NEGATIVE);
        // The negative button keeps the process alive and leaves "backPress Code1" as the first
        // road7 log entry.
        assertEquals("backPress Code1", ShadowLog.getLogsForTag("road7").get(0).msg);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        back(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backRules() {
        start();
        // Calling exit directly with a null second argument must not open the confirm dialog.
        LifeCycleHelper.getInstance().exit(a, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void permissions() {
        start();
        // One-slot array so the lambda can store the result string.
        String[] got = {null};
        String[] ps = {RECORD_AUDIO, READ_PHONE_STATE};
        shadowOf(a.getApplication()).grantPermissions(RECORD_AUDIO);
        // RECORD_AUDIO is already granted, so only READ_PHONE_STATE is requested, under code 7,
        // and the callback is not called until a result arrives.
        QianqiSDK.requestPermission(a, 7, ps, r -> got[0] = r);
        ShadowActivity.PermissionsRequest q = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_PHONE_STATE}, q.requestedPermissions);
        assertEquals(7, q.requestCode);
        assertNull(got[0]);
        // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED. Any denial gives "1" and all
        // granted gives "0", and the same callback fires for each result.
        a.onRequestPermissionsResult(7, ps, new int[]{0, -1});
        assertEquals("1", got[0]);
        a.onRequestPermissionsResult(7, ps, new int[]{0, 0});
        assertEquals("0", got[0]);
        shadowOf(a.getApplication()).grantPermissions(READ_PHONE_STATE);
        got[0] = null;
        // With both permissions held, the callback answers "0" at once and no new request is made,
        // so the last request code stays 7.
        QianqiSDK.requestPermission(a, 8, ps, r -> got[0] = r);
        assertEquals("0", got[0]);
        assertEquals(7, shadowOf(a).getLastRequestedPermission().requestCode);
    }
}
