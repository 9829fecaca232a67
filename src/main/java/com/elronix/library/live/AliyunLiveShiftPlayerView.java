/*
 * Puts a full-size SurfaceView in a FrameLayout and drives one AliLiveShiftPlayer with it. The
 * SurfaceHolder callbacks attach the display when the surface exists and detach it when it goes
 * away. Player errors and completions pass through relay listeners to the outer listeners, which
 * can be set at any time. Calls run in this order: setDataSource, prepare (auto-play starts it),
 * then retryPlay as needed, and destroy last.
 */
package com.elronix.library.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.aliyun.player.source.LiveShift;

/**
 * 类描述：直播播放控件
 * A SurfaceView showing an AliLiveShiftPlayer. The outer listeners receive the player's live
 * error and completion; retryPlay prepares the same source again.
 */
public class AliyunLiveShiftPlayerView extends FrameLayout {

    private final AliLiveShiftPlayer mPlayer;
    private AliLiveShiftPlayer.OnLiveErrorListener mOutLiveErrorListener;
    private AliLiveShiftPlayer.OnLiveCompletionListener mOutLiveCompletionListener;

    public AliyunLiveShiftPlayerView(Context context) {
        this(context, null);
    }

    public AliyunLiveShiftPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunLiveShiftPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The player is created before the surface, so the holder callbacks always have a player
        // to hand the display to.
        mPlayer = new AliLiveShiftPlayer(context);
        mPlayer.setOnLiveErrorListener(new AliLiveShiftPlayer.OnLiveErrorListener() {
            @Override
            public void onLiveError() {
                // Both relays read the outer field at call time, so a listener set after
                // construction still receives events.
                if (mOutLiveErrorListener != null) {
                    mOutLiveErrorListener.onLiveError();
                }
            }
        });
        mPlayer.setOnLiveCompletionListener(new AliLiveShiftPlayer.OnLiveCompletionListener() {
            @Override
            public void onLiveCompletion() {
                if (mOutLiveCompletionListener != null) {
                    mOutLiveCompletionListener.onLiveCompletion();
                }
            }
        });

        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                mPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                mPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // The display is cleared when the surface is destroyed, so the player keeps no
                // holder that is no longer valid.
                mPlayer.setDisplay(null);
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDataSource(LiveShift liveShift) {
        mPlayer.setDataSource(liveShift);
    }

    public void setmOutLiveErrorListener(AliLiveShiftPlayer.OnLiveErrorListener listener) {
        mOutLiveErrorListener = listener;
    }

    public void setmOutLiveCompletionListener(AliLiveShiftPlayer.OnLiveCompletionListener listener) {
        mOutLiveCompletionListener = listener;
    }

    public void prepare() {
        mPlayer.prepare();
    }

    /**
     * 重新播放：停止后用原来的数据源重新准备
     */
    public void retryPlay() {
        // Stops first, then sets the stored LiveShift again (a null one gives a null uri) and
        // prepares; auto-play starts it again, with no start call.
        mPlayer.stop();
        mPlayer.setDataSource(mPlayer.getDataSource());
        mPlayer.prepare();
    }

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void destroy() {
        // Stop comes before release; after this the player cannot be prepared again.
        mPlayer.stop();
        mPlayer.release();
    }
}
