/*
 * Reads version names from the package manager: getVersionName passes the app's own package name
 * to getAppVersionName, which returns an empty string for a missing package, any other failure, or
 * a null versionName.
 */
package com.melmetro.lib.common.tool;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 类描述：应用信息工具
 */
public class AppUtils {

    /**
     * 指定包的版本名，获取失败返回 ""
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 当前应用的版本名
     */
    public static String getVersionName(Context context) {
        return getAppVersionName(context, context.getPackageName());
    }
}
