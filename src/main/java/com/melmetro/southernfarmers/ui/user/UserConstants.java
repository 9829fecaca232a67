/*
 * Shared constants for the user screens: request codes for activity results, integer-backed enums
 * for code, registration and sign states, intent extra keys, and fixed display labels for user
 * type, enterprise scale and enterprise scope. A sender and receiver of an Intent must use the
 * same Extra key, as EditAddressActivity and SelectAddressActivity do with the city id and address
 * keys.
 */
package com.melmetro.southernfarmers.ui.user;

public class UserConstants {


    public static final int DEFAULT_CHECK_TIME_LENGTH = 60;
    /**
     * Request codes for startActivityForResult must stay distinct so onActivityResult can tell
     * which screen answered; EditAddressActivity matches REQUEST_CODE_ADDRESS (2) against the
     * SelectAddressActivity result.
     */
    public static final int REQUEST_CODE_TYPE = 0x01;
    public static final int REQUEST_CODE_ADDRESS = 0x02;
    public static final int REQUEST_CODE_SCALE = 0x03;
    public static final int REQUEST_CODE_SCOPE = 0x04;
    public static final int REQUEST_CODE_ADDRESS_DETAIL = 0x05;

    /**
     * 验证码类型（0:注册，1:找回密码，2：绑定手机号）
     */
    public enum CodeType {

        TYPE_REGISTER(0),
        TYPE_RESET_PASS(1),
        TYPE_BIND_PHONE(2);

        /**
         * This is a boxed Integer, so value() returns an Integer, and comparing two such results
         * with == checks identity; equals is the reliable comparison.
         */
        Integer value;

        CodeType(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return value;
        }
    }

    /**
     * 注册类型（注册用户类型1:普通2：三方登录）
     */
    public enum RegisterType {

        NORMAL(1),
        THIRD(2);

        Integer value;

        RegisterType(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return value;
        }
    }

    /**
     * HAVE_SIGN maps to 1 and NO_SIGN to 2, read through value() like the other enums here.
     */
    public enum IsSign {
        HAVE_SIGN(1),
        NO_SIGN(2);

        Integer value;

        IsSign(Integer value) {
            this.value = value;
        }

        public Integer value() {
            return value;
        }
    }

    public class Extra {

        /**
         * EXTRA_STRING_CITY_ID carries a String of three comma-joined region codes from
         * SelectAddressActivity, which EditAddressActivity passes on unchanged to its own caller.
         */
        public static final String EXTRA_STRING_PHONE = "phone";
        public static final String EXTRA_STRING_CODE = "code";
        public static final String EXTRA_STRING_USERID = "userId";
        public static final String EXTRA_INTEGER_REGISTER_TYPE = "register_type";
        public static final String EXTRA_INTEGER_CODE_TYPE = "code_type";
        public static final String EXTRA_INTEGER_THIRD_TYPE = "third_type";
        public static final String EXTRA_STRING_OPENID = "open_id";
        public static final String EXTRA_STRING_USER_TYPE = "user_type";
        public static final String EXTRA_STRING_USER_ADDRESS_DETAIL = "user_address_detail";
        public static final String EXTRA_STRING_CITY_ID = "city_id";
        public static final String EXTRA_STRING_Enterprise_Scope = "enterprise_scope";
        public static final String EXTRA_STRING_Enterprise_Scale = "enterprise_scale";
        public static final String EXTRA_STRING_USER_ADDRESS = "user_address";
    }

    /**
     * 用户类型
     */
    public class UserType {
        /**
         * These inner classes can hold static final Strings because they are compile-time
         * constants, so they are read as UserConstants.UserType.RESULT_STRING_NH and so on without
         * any instance.
         */
        public static final String RESULT_STRING_NH = "农户";
        public static final String RESULT_STRING_NJTGY = "农技推广人员";
        public static final String RESULT_STRING_CPXXY = "产业信息员";
        public static final String RESULT_STRING_JTNC = "家庭农场";
        public static final String RESULT_STRING_NNDLS = "南农大老师";
        public static final String RESULT_STRING_KYYXGLRY = "科研院校管理人员";
        public static final String RESULT_STRING_ZJ = "专家";
        public static final String RESULT_STRING_QY = "企业";
        public static final String RESULT_STRING_HZS = "合作社";
        public static final String RESULT_STRING_QT = "其他";
    }

    /**
     * 企业规模
     */
    public class EnterpriseScale {
        /**
         * RESULT_STRING_QT has the same text here as in UserType and EnterpriseScope, so the group
         * it belongs to is known only from which constant is referenced.
         */
        public static final String RESULT_STRING_GJLT = "国家龙头";
        public static final String RESULT_STRING_SLT = "省龙头";
        public static final String RESULT_STRING_DFZD = "地方重点企业";
        public static final String RESULT_STRING_PT = "普通企业";
        public static final String RESULT_STRING_QT = "其他";
    }

    /**
     * 企业范围
     */
    public class EnterpriseScope {
        public static final String RESULT_STRING_NZ = "农资";
        public static final String RESULT_STRING_ZCJG = "贮藏加工";
        public static final String RESULT_STRING_XS = "销售";
        public static final String RESULT_STRING_DZZ = "地种植";
        public static final String RESULT_STRING_ZM = "种苗";
        public static final String RESULT_STRING_QT = "其他";
    }
}
