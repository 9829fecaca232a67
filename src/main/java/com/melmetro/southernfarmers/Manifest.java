/*
 * Declares the custom push-message permission string as a nested constant.
 */
package com.melmetro.southernfarmers;

/**
 *
 *         权限说明
 */
public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.melmetro.southernfarmers.permission.JPUSH_MESSAGE";
    }
}
