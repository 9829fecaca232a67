// Stand-in: short-video SDK thumbnail fetcher interface (com.aliyun.svideosdk); see AliyunThumbnailFetcherFactory.
package com.aliyun.svideosdk.common;

import android.graphics.Bitmap;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

/**
 * 类描述：视频缩略图获取
 */
public interface AliyunIThumbnailFetcher {

    enum CropMode {
        Mediate
    }

    interface OnThumbnailCompletion {
        void onThumbnailReady(Bitmap frameBitmap, long time, int index);

        void onError(int errorCode);
    }

    int addVideoSource(String path, long startTime, long endTime, long overlapTime);

    long getTotalDuration();

    int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize);

    void setFastMode(boolean fastMode);

    int requestThumbnailImage(long[] times, OnThumbnailCompletion callback);

    void release();
}
