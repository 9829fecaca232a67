/*
 * Formats video durations and viewer counts for display, builds a start-time label from a string
 * resource, and passes a video path back to a Handler.Callback on the main thread.
 */
package com.melmetro.southernfarmers.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.southernfarmers.R;

import java.util.Locale;

/**
 * 类描述：视频相关工具
 */
public class VideoUtils {

    /**
     * 播放时间，不足1小时为 mm:ss，否则为 HH:mm:ss
     */
    public static String formatVideoTime(long millis) {
        // Negative input is clamped to zero. For example, 3,725,000 ms gives 3725 s, which is 1 h,
        // 2 min and 5 s, printed as "01:02:05".
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 观看人数，一万以上以"万"为单位
     */
    public static String formatVideoViewers(Context context, long viewers) {
        if (viewers >= 10000) {
            // For example, 25,300 viewers is 2.53 in units of ten thousand, printed with one
            // decimal as "2.5万人观看".
            return String.format(Locale.CHINA, "%.1f万人观看", viewers / 10000f);
        }
        return viewers + "人观看";
    }

    /**
     * 开播时间
     */
    public static String getVideoBeginTime(Context context, long beginAt) {
        return context.getString(R.string.live_start_time, TimeUtil.timeFormatLiveBegin(beginAt));
    }

    /**
     * 压缩视频，结果路径放在 Message.obj 中回调（主线程，异步）。
     * <p>
     * No video transcoder is part of this build, so the clip is handed back as recorded, as the
     * callers expect after a failed compression.
     */
    public static void compressVideo(Context context, final String videoPath, final Handler.Callback callback) {
        // The callback is posted, not called directly, so it always runs on the main thread and
        // only after this method has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.obj = videoPath;
                callback.handleMessage(message);
            }
        });
    }
}
