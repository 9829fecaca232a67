// Stand-in: the video player interface (com.aliyun.player); see AliPlayerFactory for the behaviour.
package com.aliyun.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

/**
 * 类描述：播放器
 * State numbers as the SDK names them: idle 0, initalized 1, prepared 2, started 3, paused 4,
 * stopped 5, completion 6, error 7.
 */
public interface IPlayer {

    int unknow = -1;
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    enum SeekMode {
        Accurate, Inaccurate
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder holder);

    void surfaceChanged();

    void setAutoPlay(boolean autoPlay);

    void setLoop(boolean loop);

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long position);

    void seekTo(long position, SeekMode seekMode);

    long getDuration();

    void setOnInfoListener(OnInfoListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);
}
