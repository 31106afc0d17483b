// Stand-in for the LayaAir engine's native JS runner (no registry serves it): keeps and logs each script.
package layaair.game.browser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ConchJNI {
    public static final List<String> scripts = new ArrayList<>();

    public static void RunJS(String script) {
        scripts.add(script);
        Log.i("LayaConch", "RunJS: " + script);
    }
}
