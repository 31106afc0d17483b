// Stand-in for the LayaAir engine's Java-to-JS callback bridge (no registry serves it): keeps and logs each callback.
package layaair.game.browser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ExportJavaFunction {
    public static final List<String> callbacks = new ArrayList<>();

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        String call = cls.getSimpleName() + "." + method + "(" + value + ")";
        callbacks.add(call);
        Log.i("LayaConch", "CallBackToJS: " + call);
    }
}
