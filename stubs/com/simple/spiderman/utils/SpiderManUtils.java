// Stand-in for SpiderMan's helpers (no registry serves it): crash record, report text, UTF-8 file save.
package com.simple.spiderman.utils;

import android.content.Context;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SpiderManUtils {
    public static CrashModel parseCrash(Context context, Throwable ex) {
        StringWriter stack = new StringWriter();
        ex.printStackTrace(new PrintWriter(stack));
        return new CrashModel(ex, System.currentTimeMillis(), Thread.currentThread().getName(), stack.toString());
    }

    public static String getShareText(Context context, CrashModel model) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(model.getTime()));
        return "Time: " + time + "\n"
                + "Thread: " + model.getThreadName() + "\n"
                + "Exception: " + model.getException() + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")\n"
                + "Stack trace:\n" + model.getStackTrace();
    }

    public static void saveTextToFile(String text, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
