package com.pelmetor.yueru.util;

import android.content.Context;

/**
 * Same toasts as com.fenbevio.tools.utils.MyToastUtils, for the callers that import it from here.
 */
public class MyToastUtils {

    public static void showShortToast(Context context, String msg) {
        com.fenbevio.tools.utils.MyToastUtils.showShortToast(context, msg);
    }

    public static void showToast(Context context, String msg) {
        com.fenbevio.tools.utils.MyToastUtils.showToast(context, msg);
    }
}
