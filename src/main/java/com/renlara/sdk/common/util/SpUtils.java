package com.renlara.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlara.sdk.common.Road7CommonLib;

/**
 * Flags kept in the "road7_sp" preferences file of Road7CommonLib.getContext().
 */
public class SpUtils {

    private static final String SP_NAME = "road7_sp";

    private static SharedPreferences sp() {
        return Road7CommonLib.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * False when the key was never stored.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
