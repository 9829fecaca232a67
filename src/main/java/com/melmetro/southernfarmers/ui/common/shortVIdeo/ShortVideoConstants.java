/*
 * Holds the string keys used to pass short-video data between screens and to store a draft in
 * shared preferences, plus one int constant.
 */
package com.melmetro.southernfarmers.ui.common.shortVIdeo;

public class ShortVideoConstants {

    public static class Extra {
        /**
         * The key's text differs from the constant's name, so code that reads or writes it must
         * use the constant rather than retype either word.
         */
        public static final String SHORT_VIDEO_TYPE = "short_video_is_draft";
        public static final int SHORT_VIDEO_COVER = 200;
        public static final String SHORT_VIDEO_LIST_DATA = "short_video_list_data";
        public static final String SHORT_VIDEO_LIST_TYPE = "short_video_list_type";
        public static final String SHORT_VIDEO_LIST_PAGE = "short_video_list_page";
        public static final String SHORT_VIDEO_LIST_COUNT = "short_video_list_count";
        public static final String SHORT_VIDEO_LIST_CONTENT = "short_video_list_content";
        public static final String SHORT_VIDEO_POSITION = "short_video_position";
        public static final String SHORT_VIDEO_URL = "short_video_url";
    }


    public static class SharedPreferenceKey {
        /**
         * Preference key for the saved draft; the code that writes it and the code that reads it
         * must both use this constant.
         */
        public static final String SHORT_VIDEO_DRAFT = "short_video_draft";
    }
}
