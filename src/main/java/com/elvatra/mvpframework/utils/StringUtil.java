/*
 * String helpers for empty checks and for checking and masking mainland mobile numbers.
 */
package com.elvatra.mvpframework.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * The second digit must be 3 to 9: 13800000000 matches, 12345678901 does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 中国大陆手机号: 1 开头的 11 位数字
     */
    public static boolean isMobilePhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 隐藏手机号中间四位, 如 138****1234; 不是 11 位时原样返回
     */
    public static String getSafePhone(String phone) {
        // Only the length is checked, so any 11-character string is masked the same way.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
