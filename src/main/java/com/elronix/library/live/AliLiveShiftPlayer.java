/*
 * Wraps one SDK player for a single live url. Callers set a LiveShift, attach a Surface or
 * SurfaceHolder, then call prepare; auto-play begins playback once it is prepared, with no start
 * call. The SDK error and completion callbacks are installed once in the constructor and forwarded
 * to whatever listener is set when they fire, so listeners can be set or replaced at any time. The
 * LiveShift is kept so it can be read back and prepared again.
 */
package com.elronix.library.live;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.LiveShift;
import com.aliyun.player.source.UrlSource;

/**
 * 类描述：直播播放器
 * Plays a live stream (the LiveShift's url) through the SDK player, starting as soon as it is
 * prepared. A player error is reported as a live error, the end of the stream as live completion.
 */
public class AliLiveShiftPlayer {

    public interface OnLiveErrorListener {
        void onLiveError();
    }

    public interface OnLiveCompletionListener {
        void onLiveCompletion();
    }

    private final AliPlayer mAliPlayer;
    private LiveShift mLiveShift;
    private OnLiveErrorListener mOnLiveErrorListener;
    private OnLiveCompletionListener mOnLiveCompletionListener;

    public AliLiveShiftPlayer(Context context) {
        // The application context is passed, so the player does not hold the caller's Activity.
        mAliPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        mAliPlayer.setAutoPlay(true);
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Looked up when the error fires; with no listener the error is dropped, and
                // ErrorInfo is never passed on.
                if (mOnLiveErrorListener != null) {
                    mOnLiveErrorListener.onLiveError();
                }
            }
        });
        mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (mOnLiveCompletionListener != null) {
                    mOnLiveCompletionListener.onLiveCompletion();
                }
            }
        });
    }

    public void setDataSource(LiveShift liveShift) {
        // Stored as given, null included, so getDataSource returns the same object for a later
        // re-prepare.
        mLiveShift = liveShift;
        UrlSource urlSource = new UrlSource();
        // A null LiveShift gives a UrlSource with a null uri instead of throwing here.
        urlSource.setUri(liveShift == null ? null : liveShift.getUrl());
        mAliPlayer.setDataSource(urlSource);
    }

    public LiveShift getDataSource() {
        return mLiveShift;
    }

    public void setSurface(Surface surface) {
        mAliPlayer.setSurface(surface);
    }

    public void setDisplay(SurfaceHolder holder) {
        mAliPlayer.setDisplay(holder);
    }

    /**
     * Called from the surface callback when the display's format or size changes.
     */
    public void surfaceChanged() {
        mAliPlayer.surfaceChanged();
    }

    public void prepare() {
        mAliPlayer.prepare();
    }

    public void start() {
        mAliPlayer.start();
    }

    public void pause() {
        mAliPlayer.pause();
    }

    public void stop() {
        mAliPlayer.stop();
    }

    public void release() {
        // The player is released here; nothing else in this class can be used afterwards.
        mAliPlayer.release();
    }

    public void setOnLiveErrorListener(OnLiveErrorListener listener) {
        mOnLiveErrorListener = listener;
    }

    public void setOnLiveCompletionListener(OnLiveCompletionListener listener) {
        mOnLiveCompletionListener = listener;
    }
}
