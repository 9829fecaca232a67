// Stand-in: creates the video players (com.aliyun.player); a state machine with no decoding and no network.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类描述：播放器工厂
 * The players keep state only. prepare() with a source: state prepared and onPrepared (posted
 * to the main thread), then started when auto-play is on. start/pause/stop change the state
 * and report it. seekTo stores the position and reports it as InfoCode.CurrentPosition. Nothing
 * plays, so the position never advances and no completion is reported; getDuration() is 0.
 * prepare() without a source reports an error and the error state.
 */
public class AliPlayerFactory {

    /**
     * Both factories return one class that decodes and shows nothing, where the SDK's players load
     * and play the media.
     */
    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new StandInPlayer();
    }

    private static final class StandInPlayer implements AliPlayer, AliListPlayer {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Map<String, String> urls = new LinkedHashMap<>();
        private String url;
        private int state = idle;
        private long position;
        private boolean autoPlay;
        private boolean loop;
        private OnInfoListener onInfoListener;
        private OnStateChangedListener onStateChangedListener;
        private OnCompletionListener onCompletionListener;
        private OnPreparedListener onPreparedListener;
        private OnErrorListener onErrorListener;
        private OnRenderingStartListener onRenderingStartListener;

        private void changeState(int newState) {
            if (state == newState) {
                return;
            }
            state = newState;
            if (onStateChangedListener != null) {
                onStateChangedListener.onStateChanged(newState);
            }
        }

        @Override
        public void setDataSource(UrlSource urlSource) {
            url = urlSource == null ? null : urlSource.getUri();
            position = 0;
            changeState(initalized);
        }

        @Override
        public void addUrl(String url, String uid) {
            urls.put(uid, url);
        }

        @Override
        public boolean moveTo(String uid) {
            if (!urls.containsKey(uid)) {
                return false;
            }
            url = urls.get(uid);
            position = 0;
            changeState(initalized);
            prepare();
            return true;
        }

        @Override
        public void setPreloadCount(int count) {
        }

        /**
         * The surface is ignored here, where the SDK's player draws the video onto it.
         */
        @Override
        public void setSurface(Surface surface) {
        }

        /**
         * The holder is ignored in the same way.
         */
        @Override
        public void setDisplay(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged() {
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        /**
         * Only an empty or missing URL fails here. A source that could not be loaded still reaches
         * the prepared state, which the SDK's player does not allow.
         */
        @Override
        public void prepare() {
            final boolean hasSource = url != null && !url.isEmpty();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!hasSource) {
                        changeState(error);
                        if (onErrorListener != null) {
                            onErrorListener.onError(new ErrorInfo());
                        }
                        return;
                    }
                    changeState(prepared);
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared();
                    }
                    if (autoPlay) {
                        start();
                    }
                }
            });
        }

        @Override
        public void start() {
            if (state == prepared || state == paused || state == completion || state == started) {
                boolean first = state == prepared;
                changeState(started);
                if (first && onRenderingStartListener != null) {
                    onRenderingStartListener.onRenderingStart();
                }
            }
        }

        @Override
        public void pause() {
            if (state == started) {
                changeState(paused);
            }
        }

        @Override
        public void stop() {
            if (state != idle && state != stopped) {
                changeState(stopped);
            }
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            url = null;
            urls.clear();
            changeState(idle);
        }

        @Override
        public void seekTo(long position) {
            seekTo(position, SeekMode.Inaccurate);
        }

        @Override
        public void seekTo(long position, SeekMode seekMode) {
            this.position = Math.max(0, position);
            if (onInfoListener != null) {
                InfoBean info = new InfoBean();
                info.setCode(InfoCode.CurrentPosition);
                info.setExtraValue(this.position);
                onInfoListener.onInfo(info);
            }
        }

        /**
         * Fixed at 0 here, where the SDK's player gives the length of the loaded media in
         * milliseconds.
         */
        @Override
        public long getDuration() {
            return 0;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            onInfoListener = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            onStateChangedListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            onCompletionListener = listener;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            onPreparedListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            onErrorListener = listener;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener listener) {
            onRenderingStartListener = listener;
        }
    }
}
