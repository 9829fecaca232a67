/*
 * Groups live-broadcast constants: intent extra keys for a broadcast and its host, the three
 * status codes for not begun, playing and ended, and two request codes.
 */
package com.melmetro.southernfarmers.ui.common.live;

public class LiveConstants {
    /**
     * These inner classes are non-static but hold only static constants, so code reads them as
     * LiveConstants.Extra.LIVE_ID without any instance.
     */
    public class Extra {
        public static final String LIVE_ID = "live_id";
        public static final String LIVE_HOST_ID = "live_host_id";
        public static final String LIVE_HOST_NAME = "live_host_name";
        public static final String LIVE_HOST_AVATAR = "live_host_avatar";
    }

    public class LiveStatus {
        public static final int NOT_BEGIN = 1;
        public static final int ON_PLAYING = 2;
        public static final int END = 3;
    }


    public class RequestCode {
        public static final int DETAIL_REQUEST_CODE = 111;
        public static final int SEARCH_RESULT_CODE = 222;
    }
}
