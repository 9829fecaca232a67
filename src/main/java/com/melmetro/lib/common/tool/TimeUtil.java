/*
 * Formats epoch-millisecond times as local-time date strings, or as relative Chinese labels for
 * times less than a week old.
 */
package com.melmetro.lib.common.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述：时间格式化工具（时间均为毫秒）
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 按格式转换时间，本地时区
     */
    public static String time2Date(long time, String pattern) {
        // A new SimpleDateFormat per call, since that class is not safe to share across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 发布时间：刚刚 / x分钟前 / x小时前 / x天前 / 日期
     */
    public static String timeFormat(long time) {
        // A time in the future gives a negative diff and is shown as 刚刚.
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            // Integer division truncates: a diff of 7,260,000 ms is 2 hours 1 minute and shows
            // 2小时前.
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        // Times seven or more days old show the calendar date instead.
        return time2Date(time, "yyyy-MM-dd");
    }

    /**
     * 直播开始时间，如 05-01 10:30
     */
    public static String timeFormatLiveBegin(long beginAt) {
        return time2Date(beginAt, "MM-dd HH:mm");
    }

    /**
     * 我的直播中显示的开始时间，如 2024-05-01 10:30
     */
    public static String timeFormatMyLive(long beginAt) {
        return time2Date(beginAt, "yyyy-MM-dd HH:mm");
    }
}
