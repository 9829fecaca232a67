package com.calnorio.library.record;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;

import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.calnorio.library.bean.Constants;
import com.calnorio.library.utils.DateTimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：视频录制器
 * Records one clip at a time from the back camera with the platform's camera and MediaRecorder:
 * MP4, H.264 video at the MediaInfo's size and frame rate, AAC audio (none while muted; the mute
 * setting applies from the next recording on, since audio cannot be switched off mid-file).
 * The MediaInfo's GOP has no platform setting and is not applied. Each clip goes to a new file
 * under {@link Constants.SDCardConstants#getDir}. The recorded files are the "parts";
 * deleteAllPart forgets them and, with auto-clear on, deletes them from disk.
 */
public class AlivcRecorder {

    private static final String TAG = AlivcRecorder.class.getSimpleName();
    private static final int DEFAULT_FPS = 30;
    private static final int DEFAULT_WIDTH = 720;
    private static final int DEFAULT_HEIGHT = 1280;
    /**
     * HD 码率（bit/s）
     */
    private static final int HD_BIT_RATE = 4 * 1000 * 1000;

    private final Context mContext;
    private MediaInfo mMediaInfo;
    private boolean mIsAutoClearClipVideos;
    private boolean mMute;
    private int mOrientationHint = 90;

    private Camera mCamera;
    private SurfaceHolder mPreviewHolder;
    private MediaRecorder mMediaRecorder;
    private String mOutputPath;
    private long mStartTime;
    private final List<String> mParts = new ArrayList<>();

    AlivcRecorder(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 录制参数（帧率、分辨率、码率档位）
     */
    public void setMediaInfo(MediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
    }

    /**
     * 删除分段时是否同时删除分段文件
     */
    public void setIsAutoClearClipVideos(boolean isAutoClearClipVideos) {
        mIsAutoClearClipVideos = isAutoClearClipVideos;
    }

    /**
     * 静音：之后的录制不录声音
     */
    public void setMute(boolean mute) {
        mMute = mute;
    }

    /**
     * 画面方向（度），写入文件的旋转信息，同时用作预览方向
     */
    public void setOrientationHint(int degrees) {
        mOrientationHint = degrees;
        if (mCamera != null) {
            mCamera.setDisplayOrientation(degrees);
        }
    }

    private boolean openCamera() {
        if (mCamera != null) {
            return true;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                return false;
            }
            mCamera.setDisplayOrientation(mOrientationHint);
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "camera not available", e);
            mCamera = null;
            return false;
        }
    }

    /**
     * 开始预览；打不开相机时返回false
     */
    public boolean startPreview(SurfaceHolder holder) {
        mPreviewHolder = holder;
        if (!openCamera()) {
            return false;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "startPreview failed", e);
            return false;
        }
    }

    /**
     * 停止预览并释放相机；录制中的片段会被丢弃
     */
    public void stopPreview() {
        if (isRecording()) {
            cancelRecording();
        }
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                Log.w(TAG, "stopPreview failed", e);
            }
            mCamera.release();
            mCamera = null;
        }
    }

    public boolean isRecording() {
        return mMediaRecorder != null;
    }

    /**
     * 开始录制一段；失败时返回false
     */
    public boolean startRecording() {
        if (isRecording() || !openCamera()) {
            return false;
        }
        String basePath = Constants.SDCardConstants.getDir(mContext)
                + DateTimeUtils.getDateTimeFromMillisecond(System.currentTimeMillis());
        mOutputPath = basePath + "-record.mp4";
        for (int i = 1; mParts.contains(mOutputPath) || new File(mOutputPath).exists(); i++) {
            mOutputPath = basePath + "-" + i + "-record.mp4";
        }
        int width = DEFAULT_WIDTH;
        int height = DEFAULT_HEIGHT;
        int fps = DEFAULT_FPS;
        if (mMediaInfo != null) {
            if (mMediaInfo.getVideoWidth() > 0 && mMediaInfo.getVideoHeight() > 0) {
                width = mMediaInfo.getVideoWidth();
                height = mMediaInfo.getVideoHeight();
            }
            if (mMediaInfo.getFps() > 0) {
                fps = mMediaInfo.getFps();
            }
        }
        MediaRecorder recorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new MediaRecorder(mContext) : new MediaRecorder();
        try {
            mCamera.unlock();
            recorder.setCamera(mCamera);
            if (!mMute) {
                recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (!mMute) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            // The camera delivers landscape frames; the portrait size is restored by the
            // orientation hint.
            recorder.setVideoSize(Math.max(width, height), Math.min(width, height));
            recorder.setVideoFrameRate(fps);
            recorder.setVideoEncodingBitRate(HD_BIT_RATE);
            recorder.setOrientationHint(mOrientationHint);
            recorder.setOutputFile(mOutputPath);
            if (mPreviewHolder != null) {
                recorder.setPreviewDisplay(mPreviewHolder.getSurface());
            }
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "startRecording failed", e);
            recorder.release();
            relockCamera();
            new File(mOutputPath).delete();
            return false;
        }
        mMediaRecorder = recorder;
        mStartTime = SystemClock.elapsedRealtime();
        mParts.add(mOutputPath);
        return true;
    }

    /**
     * 已录制时长（毫秒），未在录制时为0
     */
    public long getRecordingDuration() {
        return isRecording() ? SystemClock.elapsedRealtime() - mStartTime : 0;
    }

    /**
     * 停止录制，返回这一段的时长（毫秒）；文件无效时（如刚开始就停止）删除文件并返回0
     */
    public long stopRecording() {
        if (!isRecording()) {
            return 0;
        }
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no valid data was recorded.
            Log.w(TAG, "stopRecording: no valid clip", e);
            mParts.remove(mOutputPath);
            new File(mOutputPath).delete();
            duration = 0;
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        relockCamera();
        return duration;
    }

    private void cancelRecording() {
        stopRecording();
        mParts.remove(mOutputPath);
        new File(mOutputPath).delete();
    }

    private void relockCamera() {
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (RuntimeException e) {
                Log.w(TAG, "camera lock failed", e);
            }
        }
    }

    /**
     * 最近一段的文件路径
     */
    public String getOutputPath() {
        return mOutputPath;
    }

    /**
     * 删除所有分段
     */
    public void deleteAllPart() {
        if (mIsAutoClearClipVideos) {
            for (String part : mParts) {
                new File(part).delete();
            }
        }
        mParts.clear();
    }

    /**
     * 释放相机与录制器
     */
    public void release() {
        stopPreview();
    }
}
