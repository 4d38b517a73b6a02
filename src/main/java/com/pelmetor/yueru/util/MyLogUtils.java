package com.pelmetor.yueru.util;

/**
 * Same logging as com.fenbevio.tools.utils.MyLogUtils, for the callers that import it from here.
 */
public class MyLogUtils {

    public static void log(String msg) {
        com.fenbevio.tools.utils.MyLogUtils.log(msg);
    }

    public static void info(String msg) {
        com.fenbevio.tools.utils.MyLogUtils.info(msg);
    }

    public static void error(String msg) {
        com.fenbevio.tools.utils.MyLogUtils.error(msg);
    }
}
