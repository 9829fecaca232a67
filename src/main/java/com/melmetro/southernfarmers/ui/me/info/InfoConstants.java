/*
 * Holds a request code, two intent-extra key names and Chinese display titles for profile fields,
 * all as compile-time constants.
 */
package com.melmetro.southernfarmers.ui.me.info;

public class InfoConstants {
    /**
     * Equals 10; callers inline it, so changing it requires recompiling them.
     */
    public static final int REQUEST_EDIT_CODE = 0x0a;

    public class Extra {
        public static final String EXTRA_TITLE = "title";
        public static final String EXTRA_CONTENT = "content";
    }

    /**
     * The field constant names serve as keys and the strings are the shown labels.
     */
    public class Title {
        public static final String NAME = "姓名";
        public static final String JJGH = "教师工号";
        public static final String COMPANY_NAME = "单位名称";
        public static final String INDUSTRY = "产业信息";
        public static final String SPECIALTY = "专业特长";
        public static final String ENTERPRISE_NAME = "企业名称";
        public static final String DUTY = "职称/职务";
        public static final String ADDRESS_DETAIL = "详细地址";
    }

}
