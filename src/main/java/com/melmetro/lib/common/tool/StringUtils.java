package com.melmetro.lib.common.tool;

/**
 * 类描述：字符串工具
 */
public class StringUtils {

    /**
     * null 或 "null" 返回 ""，其余原样返回
     */
    public static String formatNullString(String str) {
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }
}
