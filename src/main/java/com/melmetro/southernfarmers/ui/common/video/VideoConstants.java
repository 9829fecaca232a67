/*
 * Holds the integer request codes that screens in the video area use to tell their results apart.
 */
package com.melmetro.southernfarmers.ui.common.video;

/**
 * 视频 常量
 * 只读
 */
public class VideoConstants {

    /**
     * 请求码
     */
    public class RequestCode {
        public static final int PICK_REQUEST_CODE = 0;
        public static final int SEARCH_SHORT_VIDEO_CODE = 1;
    }

}
