package com.calnorio.library.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calnorio.library.record.AlivcRecorder;
import com.calnorio.library.utils.DensityUtils;

import java.util.Locale;

/**
 * 类描述：短视频录制控件
 * Camera preview (a SurfaceView) with a round record button near the bottom, built in code. In
 * single-record mode a tap starts a clip and the next tap ends it; the clip also ends by itself
 * at the maximum time. While recording, the elapsed time goes to the record listener as "mm:ss";
 * at the end the complete listener gets the clip's path, its duration in ms and the ratio mode.
 * The short-clip check belongs to the caller (the minimum time is only kept here). Only the back
 * camera is used, without beauty filters; flip, beauty and resolution settings are kept as given.
 */
public class AliyunSVideoRecordView extends FrameLayout {

    private static final String TAG = AliyunSVideoRecordView.class.getSimpleName();
    private static final long TICK_INTERVAL = 200;

    private Activity mActivity;
    private AlivcRecorder mRecorder;
    private RecordListener mRecordListener;
    private OnFinishListener mOnFinishListener;

    private boolean mUseFlip;
    private int mMaxRecordTime = Integer.MAX_VALUE;
    private int mMinRecordTime;
    private int mRatioMode;
    private int mResolutionMode;
    private boolean mSvideoRace;
    private boolean mSingleRecord = true;

    private final SurfaceView mSurfaceView;
    private final View mRecordBtn;
    private final GradientDrawable mRecordBtnDrawable;
    private boolean mSurfaceReady;
    private boolean mWantPreview;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null || !mRecorder.isRecording()) {
                return;
            }
            long duration = mRecorder.getRecordingDuration();
            notifyTime(duration);
            if (duration >= mMaxRecordTime) {
                finishRecording();
            } else {
                mHandler.postDelayed(this, TICK_INTERVAL);
            }
        }
    };

    public AliyunSVideoRecordView(Context context) {
        this(context, null);
    }

    public AliyunSVideoRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunSVideoRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                mSurfaceReady = true;
                if (mWantPreview) {
                    startPreview();
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                mSurfaceReady = false;
                if (mRecorder != null) {
                    mRecorder.stopPreview();
                }
            }
        });
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int size = DensityUtils.dip2px(context, 72);
        mRecordBtnDrawable = new GradientDrawable();
        mRecordBtnDrawable.setShape(GradientDrawable.OVAL);
        mRecordBtnDrawable.setStroke(DensityUtils.dip2px(context, 4), Color.WHITE);
        mRecordBtn = new View(context);
        mRecordBtn.setBackground(mRecordBtnDrawable);
        updateRecordButton(false);
        LayoutParams btnParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        btnParams.bottomMargin = DensityUtils.dip2px(context, 80);
        addView(mRecordBtn, btnParams);
        mRecordBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordClick();
            }
        });
    }

    private void updateRecordButton(boolean recording) {
        mRecordBtnDrawable.setColor(recording ? 0xffff3b30 : 0x99ff3b30);
        mRecordBtn.setSelected(recording);
    }

    private void onRecordClick() {
        if (mRecorder == null) {
            return;
        }
        if (mRecorder.isRecording()) {
            finishRecording();
        } else {
            startRecording();
        }
    }

    private void startRecording() {
        if (mActivity != null) {
            mRecorder.setOrientationHint(cameraOrientation());
        }
        if (!mRecorder.startRecording()) {
            Log.w(TAG, "recording could not start");
            return;
        }
        updateRecordButton(true);
        notifyTime(0);
        mHandler.postDelayed(mTickRunnable, TICK_INTERVAL);
    }

    private void finishRecording() {
        mHandler.removeCallbacks(mTickRunnable);
        long duration = mRecorder.stopRecording();
        updateRecordButton(false);
        notifyTime(duration);
        if (mOnFinishListener != null) {
            mOnFinishListener.onComplete(mRecorder.getOutputPath(), (int) duration, mRatioMode);
        }
    }

    /**
     * Back-camera rotation for the activity's current display rotation.
     */
    private int cameraOrientation() {
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            case Surface.ROTATION_0:
            default:
                degrees = 0;
                break;
        }
        // Back cameras are mounted at 90 degrees on phones.
        return (90 - degrees + 360) % 360;
    }

    private void notifyTime(long durationMs) {
        if (mRecordListener != null) {
            long seconds = durationMs / 1000;
            mRecordListener.onRecordTimeChanged(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * 是否使用翻转（本控件只用后置摄像头）
     */
    public void isUseFlip(boolean useFlip) {
        mUseFlip = useFlip;
    }

    /**
     * 最长录制时间（毫秒），到时自动结束
     */
    public void setMaxRecordTime(int maxRecordTime) {
        mMaxRecordTime = maxRecordTime;
    }

    /**
     * 最短录制时间（毫秒），由调用方检查
     */
    public void setMinRecordTime(int minRecordTime) {
        mMinRecordTime = minRecordTime;
    }

    /**
     * 画面比例模式，原样交给完成回调（2 为全屏）
     */
    public void setRatioMode(int ratioMode) {
        mRatioMode = ratioMode;
    }

    /**
     * 分辨率档位（3 为720p）；实际尺寸取录制器的 MediaInfo
     */
    public void setResolutionMode(int resolutionMode) {
        mResolutionMode = resolutionMode;
    }

    /**
     * 美颜（不提供）
     */
    public void setSvideoRace(boolean svideoRace) {
        mSvideoRace = svideoRace;
    }

    /**
     * 单段录制：点一下开始，再点一下结束
     */
    public void setSingleRecord(boolean singleRecord) {
        mSingleRecord = singleRecord;
    }

    public void setRecordListener(RecordListener recordListener) {
        mRecordListener = recordListener;
    }

    public void setCompleteListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    public void setRecorder(AlivcRecorder recorder) {
        mRecorder = recorder;
        if (mWantPreview) {
            startPreview();
        }
    }

    /**
     * 开始预览；画面还没准备好时，准备好后开始
     */
    public void startPreview() {
        mWantPreview = true;
        if (mRecorder != null && mSurfaceReady) {
            mRecorder.startPreview(mSurfaceView.getHolder());
        }
    }

    /**
     * 停止预览并释放相机；录制中的片段被丢弃
     */
    public void stopPreview() {
        mWantPreview = false;
        mHandler.removeCallbacks(mTickRunnable);
        updateRecordButton(false);
        if (mRecorder != null) {
            mRecorder.stopPreview();
        }
    }

    public void setRecordMute(boolean mute) {
        if (mRecorder != null) {
            mRecorder.setMute(mute);
        }
    }

    /**
     * 删除已录制的分段
     */
    public void deleteAllPart() {
        if (mRecorder != null) {
            mRecorder.deleteAllPart();
        }
    }

    public void onResume() {
        updateRecordButton(mRecorder != null && mRecorder.isRecording());
        if (mRecorder != null && mRecorder.isRecording()) {
            mHandler.removeCallbacks(mTickRunnable);
            mHandler.post(mTickRunnable);
        }
    }

    public void onPause() {
        mHandler.removeCallbacks(mTickRunnable);
    }

    public void onStop() {
        mHandler.removeCallbacks(mTickRunnable);
    }

    /**
     * 释放录制器
     */
    public void destroyRecorder() {
        mHandler.removeCallbacksAndMessages(null);
        if (mRecorder != null) {
            mRecorder.release();
        }
    }

    public interface RecordListener {
        void onRecordTimeChanged(String timeText);
    }

    public interface OnFinishListener {
        /**
         * @param outputPath 视频路径
         * @param duration   时长（毫秒）
         * @param ratioMode  画面比例模式
         */
        void onComplete(String outputPath, int duration, int ratioMode);
    }
}
