/*
 * Shows short toast messages to the user; showToast is only a second name for showShortToast, with
 * the same behaviour.
 */
package com.fenbevio.tools.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时 Toast 提示。
 */
public class MyToastUtils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showShortToast.
     */
    public static void showToast(Context context, String msg) {
        showShortToast(context, msg);
    }
}
