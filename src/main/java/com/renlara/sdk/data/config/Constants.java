package com.renlara.sdk.data.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared values of the data (event) module.
 */
public class Constants {

    public static final String KEY_IS_CANCEL = "isCancel";

    /**
     * A new extra map marking an event as cancelled: {"isCancel": 1}.
     */
    public static Map<String, Object> getCancelExtraMap() {
        Map<String, Object> map = new HashMap<>();
        map.put(KEY_IS_CANCEL, 1);
        return map;
    }
}
