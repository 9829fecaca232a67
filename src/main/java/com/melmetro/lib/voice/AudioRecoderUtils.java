/*
 * Records voice clips to MP3 files in a folder under app storage, driven by press-and-hold on a
 * countdown view. The constructor creates the folder and wires the touch listener. Pressing starts
 * the countdown and then startRecord. Releasing calls stopRecord and stops the countdown. If the
 * countdown ends first, its callback stops recording and tells the caller. mp3Recorder is non-null
 * only while a recording is active, so stopRecord and cancelRecord do nothing otherwise.
 */
package com.melmetro.lib.voice;

import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;

import com.czt.mp3recorder.MP3Recorder;
import com.melmetro.lib.common.tool.StorageUtils;

import java.io.File;
import java.io.IOException;

/**
 * 功能：录制声音的工具
 */
public class AudioRecoderUtils {
    //文件路径
    private String FolderPath;

    private MP3Recorder mp3Recorder;

    //录制开始时间
    private long startTime;
    //录制结束时间
    private long endTime;

    private MediaRecorder mMediaRecorder;

    //最长录制时间，单位毫秒
    public static final int MAX_LENGTH = 1000 * 60;

    public AudioRecoderUtils(String FolderName, CountDownProgress countDownProgress, CountDownProgress.OnCountdownFinishListener onCountdownFinishListener) {
        File file = new File(StorageUtils.getStorageFile(), FolderName);
        if (!file.exists()) {
            file.mkdirs();
        }
        FolderPath = file.getAbsolutePath();

        countDownProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // The countdown callback stops recording before notifying the finish
                        // listener, so the recorder is released by the time the caller learns the
                        // countdown ended.
                        countDownProgress.startCountDownTime(() -> { stopRecord(); onCountdownFinishListener.countdownFinished(); });
                        startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        stopRecord();
                        countDownProgress.stop();

                        break;

                }
                // Returning true consumes every event, which keeps the view receiving the gesture
                // through to ACTION_UP.
                return true;
            }
        });
    }

    private final String TAG = "fan";

    //录音文件
    private String filePath;

    public void startRecord() {
        //开始录音
        filePath = FolderPath + File.separator + TimeUtils.getCurrentTime() + ".mp3";
        File file = new File(filePath);
        mp3Recorder = new MP3Recorder(file);
        startTime = System.currentTimeMillis();
        try {
            mp3Recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing the recorder on failure makes a later stopRecord return 0 and skip the
            // listener.
            mp3Recorder = null;
        }
    }

    private OnAudioListener audioListener;

    public long stopRecord() {
        if (mp3Recorder == null) {
            return 0;
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        // The listener gets whole seconds by integer division, so 2500 ms becomes 2. This value is
        // taken before mp3Recorder.stop(), while the returned milliseconds are measured after it.
        if (audioListener != null) audioListener.onStop(filePath, currentTimeMillis / 1000);
        mp3Recorder.stop();
        mp3Recorder = null;
        endTime = System.currentTimeMillis();
        return endTime - startTime;
    }

    public void cancelRecord() {
        if (mp3Recorder == null) return;
        mp3Recorder.stop();
        mp3Recorder = null;

        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        filePath = "";
    }

    public void setOnAudioListener(OnAudioListener audioListener) {
        this.audioListener = audioListener;
    }

    public interface OnAudioListener {
        void onStop(String path, long duration);
    }
}
