package com.pelmetor.yueru.util;

import android.util.Log;

/**
 * 日志：new LogUtil(tag, msg, level) 立即输出。
 * <p>
 * Same rule as the old BaseActivity.setLog: only levels up to Log.DEBUG (3) are written, as
 * Log.i; an empty message is written as the error "信息为空".
 */
public class LogUtil {

    public LogUtil(String tag, String msg, int level) {
        if (level <= Log.DEBUG) {
            if (msg.isEmpty()) {
                Log.e(tag, "信息为空");
            } else {
                Log.i(tag, msg);
            }
        }
    }
}
