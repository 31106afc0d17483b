// Stand-in for SpiderMan's crash record (no registry serves it): exception, time, thread name, stack text.
package com.simple.spiderman.utils;

public class CrashModel {
    private final Throwable exception;
    private final long time;
    private final String threadName;
    private final String stackTrace;

    public CrashModel(Throwable exception, long time, String threadName, String stackTrace) {
        this.exception = exception;
        this.time = time;
        this.threadName = threadName;
        this.stackTrace = stackTrace;
    }

    public Throwable getException() {
        return exception;
    }

    public long getTime() {
        return time;
    }

    public String getThreadName() {
        return threadName;
    }

    public String getStackTrace() {
        return stackTrace;
    }
}
