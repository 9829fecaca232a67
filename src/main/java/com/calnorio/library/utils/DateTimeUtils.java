package com.calnorio.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述：时间格式化
 */
public class DateTimeUtils {

    /**
     * 毫秒时间转成可用作文件名的文本，例如 2024-05-01-08-30-05
     */
    public static String getDateTimeFromMillisecond(long millisecond) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        return format.format(new Date(millisecond));
    }
}
