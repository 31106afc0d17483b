package update;

import layaair.game.config.config;

/**
 * Update settings from config.ini: updateType (0 in-app download, 1 browser, 2 app store) and
 * the app store package.
 */
public class UpdateConfig {

    public static int getType() {
        try {
            return Integer.parseInt(config.GetInstance().getProperty("updateType").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getMarketPackageName() {
        String name = config.GetInstance().getProperty("marketPackageName");
        return name == null ? "" : name;
    }
}
