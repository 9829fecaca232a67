/*
 * Holds the intent action and extra keys that CheckVersionService uses to pass a download URL and
 * a version string.
 */
package com.melmetro.southernfarmers.ui.common.version;

public class VersionConstants {
    public class Action {
        public static final String PENDING_ACTION = "com.melmetro.samples.ui.other.verison.service";
    }

    public class Extra {
        public static final String EXTRA_STRING_DOWNLOAD_URL = "download_url";
        public static final String EXTRA_STRING_VERSION = "version";
    }
}
