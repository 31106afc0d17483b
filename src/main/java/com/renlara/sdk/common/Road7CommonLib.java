package com.renlara.sdk.common;

import android.content.Context;

/**
 * Holds the application context that the common utilities read.
 */
public class Road7CommonLib {

    private static Context context;

    /**
     * Keeps the application context, or c itself when it has none.
     */
    public static void init(Context c) {
        Context app = c.getApplicationContext();
        context = app != null ? app : c;
    }

    public static Context getContext() {
        return context;
    }
}
