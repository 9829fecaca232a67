/*
 * Validates phone numbers with a precompiled regex; null returns false, and the whole string must
 * match.
 */
package com.melmetro.lib.common.tool;

import java.util.regex.Pattern;

/**
 * 类描述：输入校验
 */
public class VerificationUtils {
    //手机号：1 开头的 11 位数字
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * 是否为手机号码
     */
    public static boolean matcherPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
