// Stand-in for the SpiderMan crash viewer (no registry serves it): a crash listener ahead of the previous default handler.
package com.simple.spiderman;

public class SpiderMan {
    public interface OnCrashListener {
        void onCrash(Thread t, Throwable e);
    }

    public static void setTheme(int themeId) {
    }

    public static void setOnCrashListener(OnCrashListener listener) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            try {
                listener.onCrash(t, e);
            } finally {
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
