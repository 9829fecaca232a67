/*
 * Maps the numeric codes the server uses for user identity, enterprise scale and enterprise scope
 * to their display names and back. Each code is a position in one of three fixed arrays: code n is
 * the name at index n - 1, so the order of the array entries is the mapping. Single values go
 * through codeToName and nameToCode directly. Scope is a comma-joined list, so its two methods
 * split the input, convert each piece through the same helpers and rejoin only the pieces that
 * matched.
 */
package com.melmetro.southernfarmers.ui.user.util;

import android.text.TextUtils;

import com.melmetro.southernfarmers.ui.user.UserConstants;

/**
 * 类描述：用户身份、企业规模、企业范围的编码与名称互转
 * <p>
 * Identity codes: 1 农技推广人员, 2 产业信息员, 3 科研院校管理人员, 4 农户, 5 家庭农场, 6 合作社,
 * 7 企业, 8 其他, 9 专家, 10 南农大老师. This follows the groups the profile screen shows:
 * 1, 2, 3, 9, 10 have a company, duty and specialty (10 also an employee number), 4 to 6 an
 * industry, 7 an enterprise and 8 nothing more.
 * <p>
 * Enterprise scale codes: 1 国家龙头, 2 省龙头, 3 地方重点企业, 4 普通企业, 5 其他.
 * Enterprise scope (several may be chosen): 1 农资, 2 贮藏加工, 3 销售, 4 地种植, 5 种苗, 6 其他;
 * both the codes and the names are joined with ",".
 */
public class TypeSwitch {

    /**
     * Position defines the identity code: index 0 is code 1, index 9 is code 10. Inserting or
     * reordering entries changes what every stored code means.
     */
    private static final String[] USER_TYPES = {
            UserConstants.UserType.RESULT_STRING_NJTGY,
            UserConstants.UserType.RESULT_STRING_CPXXY,
            UserConstants.UserType.RESULT_STRING_KYYXGLRY,
            UserConstants.UserType.RESULT_STRING_NH,
            UserConstants.UserType.RESULT_STRING_JTNC,
            UserConstants.UserType.RESULT_STRING_HZS,
            UserConstants.UserType.RESULT_STRING_QY,
            UserConstants.UserType.RESULT_STRING_QT,
            UserConstants.UserType.RESULT_STRING_ZJ,
            UserConstants.UserType.RESULT_STRING_NNDLS
    };

    /**
     * Index 0 is scale code 1, through index 4 as code 5.
     */
    private static final String[] SCALES = {
            UserConstants.EnterpriseScale.RESULT_STRING_GJLT,
            UserConstants.EnterpriseScale.RESULT_STRING_SLT,
            UserConstants.EnterpriseScale.RESULT_STRING_DFZD,
            UserConstants.EnterpriseScale.RESULT_STRING_PT,
            UserConstants.EnterpriseScale.RESULT_STRING_QT
    };

    /**
     * Index 0 is scope code 1, through index 5 as code 6.
     */
    private static final String[] SCOPES = {
            UserConstants.EnterpriseScope.RESULT_STRING_NZ,
            UserConstants.EnterpriseScope.RESULT_STRING_ZCJG,
            UserConstants.EnterpriseScope.RESULT_STRING_XS,
            UserConstants.EnterpriseScope.RESULT_STRING_DZZ,
            UserConstants.EnterpriseScope.RESULT_STRING_ZM,
            UserConstants.EnterpriseScope.RESULT_STRING_QT
    };

    private static final String SEPARATOR = ",";

    /**
     * 身份编码转名称，未知编码返回""
     */
    public static String userTypeIntToString(int identity) {
        return codeToName(USER_TYPES, identity);
    }

    /**
     * 身份名称转编码，未知名称返回0
     */
    public static int userTypeStringToInt(String name) {
        return nameToCode(USER_TYPES, name);
    }

    /**
     * 企业规模编码转名称，未知编码返回""
     */
    public static String scaleIntToString(int scale) {
        return codeToName(SCALES, scale);
    }

    /**
     * 企业规模名称转编码，未知名称返回0
     */
    public static int scaleStringToInt(String name) {
        return nameToCode(SCALES, name);
    }

    /**
     * 企业范围编码转名称，如 "1,3" 为 "农资,销售"；未知编码略去
     */
    public static String scopeIntToString(String codes) {
        // A null or empty input gives "" before any split.
        if (TextUtils.isEmpty(codes)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // String.split drops trailing empty pieces, so "1,3," behaves like "1,3". An inner empty
        // piece such as the one in "1,,3" reaches parseInt and is skipped by the catch below.
        for (String code : codes.split(SEPARATOR)) {
            String name;
            // Example: " 2, x, 7" gives the second SCOPES name only. " 2" trims to 2. "x" throws
            // and becomes "". 7 is beyond the six entries, so codeToName gives "".
            try {
                name = codeToName(SCOPES, Integer.parseInt(code.trim()));
            } catch (NumberFormatException e) {
                name = "";
            }
            // Unknown or unparsable pieces are dropped without leaving an empty slot. The
            // separator is added only between names that were kept.
            if (!name.isEmpty()) {
                if (builder.length() > 0) {
                    builder.append(SEPARATOR);
                }
                builder.append(name);
            }
        }
        return builder.toString();
    }

    /**
     * 企业范围名称转编码，如 "农资,销售" 为 "1,3"；未知名称略去
     */
    public static String scopeStringToInt(String names) {
        if (TextUtils.isEmpty(names)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String name : names.split(SEPARATOR)) {
            // Each name is trimmed here because nameToCode compares with an exact equals.
            // userTypeStringToInt and scaleStringToInt do not trim, so a name with stray spaces
            // maps to 0 there.
            int code = nameToCode(SCOPES, name.trim());
            // 0 is the helpers' "not found" value, never a real code, so it marks names to skip.
            if (code != 0) {
                if (builder.length() > 0) {
                    builder.append(SEPARATOR);
                }
                builder.append(code);
            }
        }
        return builder.toString();
    }

    private static String codeToName(String[] names, int code) {
        // The bounds check turns 0, negative numbers and too-large codes into "" instead of an
        // index error.
        return code >= 1 && code <= names.length ? names[code - 1] : "";
    }

    /**
     * Linear search that returns the first matching position plus one, or 0 for null or no match.
     */
    private static int nameToCode(String[] names, String name) {
        if (name == null) {
            return 0;
        }
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i + 1;
            }
        }
        return 0;
    }
}
