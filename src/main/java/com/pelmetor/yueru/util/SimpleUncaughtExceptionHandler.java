/*
 * Logs the crashing thread's name and stack trace, then passes the exception to whichever handler
 * was the default when this object was created.
 */
package com.pelmetor.yueru.util;

import android.util.Log;

/**
 * 程序崩溃时记录异常日志，再交给原来的默认处理器（结束进程）。
 */
public class SimpleUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "UncaughtException";

    private final Thread.UncaughtExceptionHandler defaultHandler;

    public SimpleUncaughtExceptionHandler() {
        // Create this before installing it as the default; created afterwards, it would capture
        // itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "线程 " + thread.getName() + " 崩溃", ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
