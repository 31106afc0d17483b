package com.renlara.sdk.common.util;

import android.util.Log;

/**
 * SDK log output, all under the tag "Road7".
 */
public class LogUtils {

    private static final String TAG = "Road7";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
