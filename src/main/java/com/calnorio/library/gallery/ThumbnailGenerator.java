/*
 * Produces one square frame per video path and keeps up to 100 of them in an LRU map keyed by
 * path. Each uncached request gets its own fetcher, which stays in mRunning until its single frame
 * or an error arrives. finish then removes and releases the fetcher, and its return value tells
 * the frame callback whether the request was still live. cancelAllTask releases every pending
 * fetcher and empties the list, so answers that arrive later are dropped.
 */
package com.calnorio.library.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.impl.AliyunThumbnailFetcherFactory;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：相册视频缩略图生成
 * Takes the first frame of a video through the short-video SDK's thumbnail fetcher, square and a
 * quarter of the screen wide, and keeps the recent ones in memory by video path. Answers on the
 * main thread.
 */
public class ThumbnailGenerator {

    private static final int CACHE_COUNT = 100;

    /**
     * The LruCache counts entries, not bytes, because sizeOf is not overridden: it holds 100
     * bitmaps whatever their size.
     */
    private final LruCache<String, Bitmap> mCache = new LruCache<>(CACHE_COUNT);
    /**
     * Fetchers still waiting for their frame; cancelAllTask releases them.
     */
    private final List<AliyunIThumbnailFetcher> mRunning = new ArrayList<>();
    private final int mThumbSize;

    public ThumbnailGenerator(Context context) {
        // For example, a screen 1080 px wide gives 270 px thumbnails; max keeps the size at least
        // 1 if the width is reported as zero.
        mThumbSize = Math.max(1, context.getResources().getDisplayMetrics().widthPixels / 4);
    }

    /**
     * 生成缩略图；已缓存时立即回调
     */
    public void generateThumbnail(final String videoPath, final OnThumbnailGenerateListener listener) {
        if (videoPath == null) {
            return;
        }
        Bitmap cached = mCache.get(videoPath);
        // A recycled bitmap found in the cache counts as a miss, so the frame is fetched again.
        if (cached != null && !cached.isRecycled()) {
            listener.onThumbnailGenerate(videoPath, cached);
            return;
        }
        final AliyunIThumbnailFetcher fetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        fetcher.addVideoSource(videoPath, 0, Integer.MAX_VALUE, 0);
        fetcher.setParameters(mThumbSize, mThumbSize, AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.FILL, 1);
        mRunning.add(fetcher);
        fetcher.requestThumbnailImage(new long[]{0}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(Bitmap frameBitmap, long time, int index) {
                // A cancelled task reports nothing.
                if (!finish(fetcher)) {
                    return;
                }
                if (frameBitmap != null && !frameBitmap.isRecycled()) {
                    // Only a usable bitmap is cached and reported; a null frame leaves the
                    // caller's view empty and calls no listener.
                    mCache.put(videoPath, frameBitmap);
                    listener.onThumbnailGenerate(videoPath, frameBitmap);
                }
            }

            @Override
            public void onError(int errorCode) {
                // On error the fetcher is released but the listener is not called, so callers keep
                // their placeholder.
                finish(fetcher);
            }
        });
    }

    private boolean finish(AliyunIThumbnailFetcher fetcher) {
        // remove returns false once cancelAllTask has cleared the list, which is how late
        // callbacks are told apart from live ones.
        if (mRunning.remove(fetcher)) {
            fetcher.release();
            return true;
        }
        return false;
    }

    /**
     * 取消所有未完成的任务，之后不再回调
     */
    public void cancelAllTask() {
        for (AliyunIThumbnailFetcher fetcher : mRunning) {
            fetcher.release();
        }
        mRunning.clear();
    }

    public interface OnThumbnailGenerateListener {
        void onThumbnailGenerate(String videoPath, Bitmap thumbnail);
    }
}
