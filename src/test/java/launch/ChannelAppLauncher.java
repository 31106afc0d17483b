package launch;

import android.app.Dialog;

import com.renlara.sdk.common.util.ResourceUtils;
import com.renlara.xiaomi.sdk.MyApplication;
import com.renlara.xiaomi.test.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the channel test app with its own Application (MyApplication) and launch Activity,
 * agrees to the privacy dialog, taps login and prints the screen.
 * Run: mvn -q test -Dtest=ChannelAppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChannelAppLauncher {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Screen.print("test app started", activity.getWindow().getDecorView());
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(ResourceUtils.getId(activity, "btn_positive")).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screen.print("after agreeing", activity.getWindow().getDecorView());
        activity.findViewById(ResourceUtils.getId(activity, "login_view_btn")).performClick();
        ShadowLooper.idleMainLooper();
        Screen.print("after login", activity.getWindow().getDecorView());
    }
}
