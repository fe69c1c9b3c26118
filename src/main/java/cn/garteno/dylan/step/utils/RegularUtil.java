/*
 * Checks whether a string is an eleven-digit mobile number whose second digit is 3 to 9.
 */
package cn.garteno.dylan.step.utils;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegularUtil {

    /**
     * 手机号：11位数字，以13-19开头
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 校验手机号
     * @param mobile 手机号
     * @return 是手机号返回true，null或格式不符返回false
     */
    public static boolean isMobile(String mobile) {
        // Null returns false before matcher, which throws on null.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
