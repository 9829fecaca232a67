/*
 * Groups key-name strings as static final fields that callers read directly, without creating an
 * instance.
 */
package com.melmetro.southernfarmers.constants;

/**
 * 类描述：个人偏好常量类型
 */
public class AnyPrefConstants {

    public static final String OPEN_ID = "open_id";
    public static final String THIRD_TYPE = "third_type";
    public static final String PASSWORD = "password";

    public static final String LOOP_TIME = "loop_time";


    public static final String VERSION_TIME = "version_time";
    /**
     * Uses a dot rather than an underscore, so any lookup must repeat this literal exactly.
     */
    public static final String CLIENT_TOKEN = "client.token";

}
