package com.melmetro.southernfarmers.constants;

/**
 * 类描述：应用常量
 */
public class AppConstants {

    /**
     * 安装包下载目录，相对于存储根目录（与 video、voice 缓存目录同在 nannongyinong 下）
     */
    public static final String APK_DIRECTORY = "nannongyinong/apk";
}
