/*
 * Tests startup and the calls between native code and script. After start and agreement it checks
 * the application and activity singletons, SDK initialisation, login result format and the HTTP
 * and update library settings. It checks the exact ordered script sequence sent by LayaLoadFinish
 * before login. It covers showLogin, autoLogin, logout and switchAccount, and the back-key exit
 * dialog. It also checks how each JSBridge callJS_ method formats its script.
 */
package game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Process;
import android.view.KeyEvent;

import com.qianqi.integrate.QianqiSDK;
import com.qianqi.integrate.QianqiState;
import com.xuexiang.xupdate.XUpdate;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zyq.easypermission.EasyPermissionHelper;

import demo.GameApplication;
import demo.JSBridge;
import demo.MainActivity;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import update.http.OKHttpUpdateHttpService;

/** Start, LayaLoadFinish, login from the script, the back key and the other native-to-script calls. */
public class StartTest extends GameBase {
    @Test
    public void startsGame() {
        start();
        assertSame(RuntimeEnvironment.getApplication(), GameApplication.getInstance());
        // The application and bridge statics hold the instances Robolectric created.
        assertSame(act, JSBridge.mMainActivity);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // Before agreement, the splash is showing and no login has happened.
        assertNull(MainActivity.loginResult);
        agree();
        assertTrue(QianqiState.getInstance().isInit());
        // appId and userId are digits, packageId is "1", channelId is "12", and token is
        // non-empty.
        assertTrue(MainActivity.loginResult.matches("\\{\"appId\":\"\\d+\",\"packageId\":\"1\",\"channelId\":\"12\",\"userId\":\"\\d+\",\"token\":\".+\"}"));
        assertEquals("去开启", EasyPermissionHelper.getInstance().getDialogStyle().confirmText);
        assertEquals(20000, OkHttpUtils.getInstance().getOkHttpClient().readTimeoutMillis());
        assertEquals(813961, XUpdate.get().params.get("versionCode"));
        assertTrue(XUpdate.get().httpService instanceof OKHttpUpdateHttpService);
    }

    @Test
    public void loadFinish() {
        start();
        JSBridge.LayaLoadFinish();
        // The status bar height is capped at 80; for example, 120 gives 80.
        int h = Math.min(MainActivity.statusBarHeight, 80);
        // Before login, every login field is sent as -1. The list is compared in order, so the
        // order of these calls matters.
        assertEquals(List.of("NativeChannel.nativeCallJs({\"appId\":-1,\"packageId\":-1,\"channelId\":-1,\"userId\":-1,\"token\":-1})",
                "NativeChannel.nativeCallJs_packageInfo(\"com.renlara.sqh5.mi\", \"1.9.0\", 813961)",
                "NativeChannel.getNoSafeAreaHeight(" + h + "," + h + "," + MainActivity.sreenRotation + ")",
                "NativeChannel.nativeCallJs_language(\"" + Locale.getDefault() + "\")",
                "NativeChannel.nativeCallJs_sourceId(\"1001\")",
                "NativeChannel.nativeCallJs_ADId(\"sqh5_mi_ad\")"), js());
        agree();
        // After agreement, the newest script hands loginResult to the game.
        assertEquals("NativeChannel.nativeCallJs(" + MainActivity.loginResult + ")", last());
    }

    @Test
    public void loginFromScript() {
        login();
        QianqiState s = QianqiState.getInstance();
        // Clearing init and loginResult makes showLogin initialise and log in again.
        s.init = false;
        MainActivity.loginResult = null;
        JSBridge.showLogin();
        idle(0);
        assertNull(MainActivity.loginResult);
        // The login is posted with a delay, so it is not done after idle(0) but is done within 600
        // ms.
        idle(600);
        assertTrue(s.isInit());
        String first = MainActivity.loginResult;
        JSBridge.autoLogin();
        // autoLogin clears the result at once, and a new, different result arrives on the next
        // looper pass.
        assertNull(MainActivity.loginResult);
        idle(0);
        assertNotNull(MainActivity.loginResult);
        assertNotEquals(first, MainActivity.loginResult);
        first = MainActivity.loginResult;
        JSBridge.logout();
        // logout clears QianqiState's result immediately, and the next login refills it.
        assertNull(s.loginResult);
        idle(0);
        assertNotNull(s.loginResult);
        assertNotEquals(first, MainActivity.loginResult);
        QianqiSDK.switchAccount(act);
        assertEquals("NativeChannel.switchAccount(true)", last());
    }

    @Test
    public void backKey() {
        login();
        // Returning true means the key is consumed and the activity keeps running; the process is
        // killed only from the dialog's positive button.
        assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(d).getTitle().toString());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void nativeCalls() {
        start();
        JSBridge.callJS_showAlert("t", 1);
        JSBridge.callJS_getPing(5);
        JSBridge.callJS_getLostPkg(0.5);
        JSBridge.nativeCallJs_loginState(2);
        JSBridge.callJS_switchForeground();
        // Strings are quoted and numbers such as 0.5 are written as they are.
        assertEquals(List.of("NativeChannel.showAlert(\"t\", 1)", "NativeChannel.getPing(5)", "NativeChannel.getLostPkg(0.5)",
                "NativeChannel.nativeCallJs_loginState(2)", "NativeChannel.switchForeground()"), js());
    }
}
