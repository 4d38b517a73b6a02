/*
 * Writes debug, info and error messages to the Android log, all under one tag so they can be
 * filtered together.
 */
package com.fenbevio.tools.utils;

import android.util.Log;

/**
 * 调试日志，统一使用 TAG。
 */
public class MyLogUtils {

    private static final String TAG = "MyLogUtils";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
