// Stand-in: short-video SDK thumbnail fetcher (com.aliyun.svideosdk); real frames when the platform can read them, else generated ones.
package com.aliyun.svideosdk.common.impl;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

/**
 * 类描述：缩略图获取器工厂
 * getTotalDuration(): the source's duration read by MediaMetadataRetriever, or DEFAULT_DURATION
 * (10 s) when it cannot be read or is under 1 s, so callers always see at least 1000 ms.
 * requestThumbnailImage answers on the main thread with one bitmap per time at the size given
 * to setParameters: the frame at that time when the platform decodes it, otherwise a plain grey
 * bitmap whose shade follows the time. Never null or recycled. Returns 0 (success).
 */
public class AliyunThumbnailFetcherFactory {

    public static final long DEFAULT_DURATION = 10000;

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new StandInFetcher();
    }

    private static final class StandInFetcher implements AliyunIThumbnailFetcher {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private String path;
        private long duration = -1;
        private int width = 1;
        private int height = 1;

        @Override
        public int addVideoSource(String path, long startTime, long endTime, long overlapTime) {
            this.path = path;
            this.duration = -1;
            return 0;
        }

        @Override
        public long getTotalDuration() {
            if (duration < 0) {
                duration = DEFAULT_DURATION;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (value != null && Long.parseLong(value) >= 1000) {
                        duration = Long.parseLong(value);
                    }
                } catch (RuntimeException e) {
                    // unreadable source: keep the default
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                        // nothing left to free
                    }
                }
            }
            return duration;
        }

        @Override
        public int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize) {
            this.width = Math.max(1, width);
            this.height = Math.max(1, height);
            return 0;
        }

        @Override
        public void setFastMode(boolean fastMode) {
        }

        @Override
        public int requestThumbnailImage(final long[] times, final OnThumbnailCompletion callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < times.length; i++) {
                        callback.onThumbnailReady(frameAt(times[i]), times[i], i);
                    }
                }
            });
            return 0;
        }

        private Bitmap frameAt(long timeMs) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null) {
                    return Bitmap.createScaledBitmap(frame, width, height, true);
                }
            } catch (RuntimeException e) {
                // fall back to a generated frame
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing left to free
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            int shade = 64 + (int) ((timeMs / 1000) * 16 % 160);
            bitmap.eraseColor(Color.rgb(shade, shade, shade));
            return bitmap;
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
