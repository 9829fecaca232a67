/*
 * Marks a no-argument activity method that MPermission calls through reflection when the request
 * with this code is denied; runtime retention lets it be found then.
 */
package com.melmetro.lib.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类描述：权限被拒绝时调用的方法（public、无参数），value 为请求码
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionDenied {
    int value();
}
