// Stand-in: the live pusher (com.alivc.live.pusher); records its state, no camera and no network.
package com.alivc.live.pusher;

import android.content.Context;
import android.view.SurfaceView;

/**
 * 类描述：推流器
 * init -> startPreviewAysnc -> startPushAysnc(url) -> pause / resume -> stopPush -> destroy.
 * isPushing() is true from startPushAysnc until stopPush or destroy (also while paused).
 * Calls out of order throw IllegalStateException, as the SDK does; a null preview view throws
 * IllegalArgumentException. getPushUrl() is the last URL pushed to.
 */
public class AlivcLivePusher {

    private boolean inited;
    private boolean previewing;
    private boolean pushing;
    private boolean paused;
    private String pushUrl;
    private AlivcLivePushConfig config;

    public void init(Context context, AlivcLivePushConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        this.config = config;
        inited = true;
    }

    public void setLogLevel(AlivcLivePushLogLevel level) {
    }

    public void startPreviewAysnc(SurfaceView surfaceView) {
        checkInited();
        if (surfaceView == null) {
            throw new IllegalArgumentException("surfaceView is null");
        }
        previewing = true;
    }

    public void startPushAysnc(String url) {
        checkInited();
        if (!previewing) {
            throw new IllegalStateException("start the preview first");
        }
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("url is empty");
        }
        pushUrl = url;
        pushing = true;
        paused = false;
    }

    public void switchCamera() {
        checkInited();
    }

    public void pause() {
        checkInited();
        if (!previewing) {
            throw new IllegalStateException("nothing to pause");
        }
        paused = true;
    }

    public void resume() {
        checkInited();
        if (!paused) {
            throw new IllegalStateException("not paused");
        }
        paused = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void stopPush() {
        checkInited();
        if (!pushing) {
            throw new IllegalStateException("not pushing");
        }
        pushing = false;
        paused = false;
    }

    public void destroy() {
        inited = false;
        previewing = false;
        pushing = false;
        paused = false;
        config = null;
    }

    private void checkInited() {
        if (!inited) {
            throw new IllegalStateException("pusher not initialised");
        }
    }
}
