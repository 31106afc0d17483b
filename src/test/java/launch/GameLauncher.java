package launch;

import android.app.Dialog;

import com.renlara.sdk.common.util.ResourceUtils;

import demo.MainActivity;
import layaair.game.browser.ConchJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game as Android does (demo.GameApplication, then demo.MainActivity), agrees to the
 * privacy dialog and prints the screen and what reached the engine.
 * Run: mvn -q test -Dtest=GameLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Screen.print("game started", activity.getWindow().getDecorView());
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(ResourceUtils.getId(activity, "btn_positive")).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        demo.JSBridge.LayaLoadFinish();
        ShadowLooper.idleMainLooper();
        Screen.print("after agreeing", activity.getWindow().getDecorView());
        System.out.println("== loginResult: " + MainActivity.loginResult);
        ConchJNI.scripts.forEach(s -> System.out.println("== engine: " + s));
    }
}
