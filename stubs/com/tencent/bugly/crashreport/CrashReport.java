// Stand-in for the Bugly crash reporter (no registry serves it): keeps user data in memory.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {
    public static final Map<String, String> userData = new HashMap<>();

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
        Log.i("Bugly", "putUserData " + key + "=" + value);
    }
}
