// Stand-in for the LayaAir engine's settings reader (no registry serves it): assets/config.ini as java.util.Properties.
package layaair.game.config;

import android.util.Log;

import com.renlara.sdk.common.Road7CommonLib;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class config {
    private static config instance;
    private final Properties properties = new Properties();

    private config() {
        try (InputStream in = Road7CommonLib.getContext().getAssets().open("config.ini")) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("LayaConch", "config.ini not loaded: " + e);
        }
    }

    public static synchronized config GetInstance() {
        if (instance == null) {
            instance = new config();
        }
        return instance;
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }
}
