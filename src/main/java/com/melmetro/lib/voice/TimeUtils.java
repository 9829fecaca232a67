package com.melmetro.lib.voice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能：当前时间的字符串
 */
public class TimeUtils {

    /**
     * Current time as "yyyy-MM-dd HH-mm-ss": readable as a chat time, and safe as a file name
     * (no '/' or ':').
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault()).format(new Date());
    }
}
