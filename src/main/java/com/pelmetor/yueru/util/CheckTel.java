package com.pelmetor.yueru.util;

import java.util.regex.Pattern;

/**
 * 手机号格式校验。
 */
public class CheckTel {

    /**
     * Mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public boolean telCheck(String tel) {
        return tel != null && MOBILE.matcher(tel).matches();
    }
}
