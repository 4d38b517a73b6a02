/*
 * Cuts the simple class name out of a toString result such as "a.b.Name@1f", from just after the
 * last dot before '@' up to '@'.
 */
package com.pelmetor.yueru.util;

/**
 * 从对象的 toString()（"包名.类名@哈希"）中取出类名。
 */
public class StringUtil {

    private String objToString;

    public StringUtil() {
    }

    public StringUtil(String objToString) {
        this.objToString = objToString;
    }

    /**
     * "com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseInfo@1a2b3c" gives
     * "Activity_YRY_HouseInfo".
     */
    public String getActName() {
        int end = objToString.indexOf('@');
        if (end < 0) {
            end = objToString.length();
        }
        // With no dot, lastIndexOf gives -1 and the name starts at 0; with no '@' the name runs to
        // the end. This needs the string constructor, because objToString is otherwise null.
        return objToString.substring(objToString.lastIndexOf('.', end) + 1, end);
    }
}
