/*
 * Creates one SDK player in the constructor, but there is no render view until setSurfaceType adds
 * one. A SurfaceView hands the player its holder, while a TextureView wraps its texture in a
 * Surface that this class owns and releases. Either way, size changes call surfaceChanged and
 * teardown clears the player's output. The remaining methods pass straight through to the player.
 */
package com.elronix.library.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

/**
 * 类描述：单个视频的播放控件
 * Holds one player from the SDK and a render view (TextureView or SurfaceView, chosen by
 * setSurfaceType) whose surface it hands to that player. Playback calls and listeners are passed
 * on to the player as they are.
 */
public class AliyunRenderView extends FrameLayout {

    public enum SurfaceType {
        TEXTURE_VIEW, SURFACE_VIEW
    }

    /**
     * There is one player for the lifetime of this view, and a new render view reuses it.
     */
    private final AliPlayer mAliPlayer;
    private View mRenderView;
    private Surface mSurface;

    public AliyunRenderView(Context context) {
        this(context, null);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No render view is added here, so nothing is drawn until setSurfaceType runs.
        mAliPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
    }

    /**
     * 设置渲染View的类型；再次设置时替换原来的渲染View
     */
    public void setSurfaceType(SurfaceType surfaceType) {
        // On replacement the old view is removed and the player's output is cleared before the new
        // view is added.
        if (mRenderView != null) {
            removeView(mRenderView);
            mAliPlayer.setSurface(null);
        }
        // Any other value, including null, gives a TextureView.
        if (surfaceType == SurfaceType.SURFACE_VIEW) {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    mAliPlayer.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                    mAliPlayer.surfaceChanged();
                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                    // The holder is cleared when the surface is destroyed, so the player keeps no
                    // dead display.
                    mAliPlayer.setDisplay(null);
                }
            });
            mRenderView = surfaceView;
        } else {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                    // The Surface is kept in a field so that it can be released when the texture
                    // is destroyed.
                    mSurface = new Surface(surfaceTexture);
                    mAliPlayer.setSurface(mSurface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                    mAliPlayer.surfaceChanged();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                    mAliPlayer.setSurface(null);
                    if (mSurface != null) {
                        // Releasing the Surface and nulling the field means a later texture gets a
                        // fresh wrapper and an old one is never reused.
                        mSurface.release();
                        mSurface = null;
                    }
                    // Returning true lets the TextureView release its SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
                }
            });
            mRenderView = textureView;
        }
        // Index 0 places the render view beneath any children the layout already holds.
        addView(mRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDataSource(UrlSource urlSource) {
        mAliPlayer.setDataSource(urlSource);
    }

    public void setAutoPlay(boolean autoPlay) {
        mAliPlayer.setAutoPlay(autoPlay);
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

    public void seekTo(long position, IPlayer.SeekMode seekMode) {
        mAliPlayer.seekTo(position, seekMode);
    }

    public long getDuration() {
        return mAliPlayer.getDuration();
    }

    /**
     * 释放播放器，之后不能再播放
     */
    public void release() {
        // Nothing here creates a new player, so every later call reaches a released one.
        mAliPlayer.release();
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        mAliPlayer.setOnInfoListener(listener);
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        mAliPlayer.setOnStateChangedListener(listener);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mAliPlayer.setOnCompletionListener(listener);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mAliPlayer.setOnPreparedListener(listener);
    }
}
