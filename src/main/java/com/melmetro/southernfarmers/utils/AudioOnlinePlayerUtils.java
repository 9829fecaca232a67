/*
 * Streams a voice clip from a URL and animates the row's voice icon while it plays. playVoice
 * always stops and releases any previous player first, shows the animation, then prepares the new
 * player asynchronously. Completion, error and setup failure all route back to stopPlayVoice.
 * stopPlayVoice releases the player, clears the static flag and puts the idle icon back.
 * setIvVoice can be called before each playVoice to point the animation at a different row.
 */
package com.melmetro.southernfarmers.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

/**
 * 功能：播放网络语音，播放时语音图标显示动画
 * <p>
 * One player serves a whole list: setIvVoice moves the icon to the row being played. isPlaying
 * is shared by all instances and is true from playVoice until the clip ends, fails or is stopped.
 */
public class AudioOnlinePlayerUtils {

    //是否正在播放（所有实例共用）
    public static boolean isPlaying = false;

    private final Context mContext;
    //未播放时的图片
    private final int idleIcon;
    //播放时的动画
    private final int playingAnim;
    /**
     * Icon of the row currently bound to this player; may be null, in which case only the sound
     * plays.
     */
    private ImageView ivVoice;
    /**
     * Non-null only between playVoice and the next stopPlayVoice; null means nothing is loaded.
     */
    private MediaPlayer mediaPlayer;

    public AudioOnlinePlayerUtils(Context context, int idleIcon, int playingAnim) {
        this.mContext = context;
        this.idleIcon = idleIcon;
        this.playingAnim = playingAnim;
    }

    /**
     * 设置显示播放动画的图标
     */
    public void setIvVoice(ImageView ivVoice) {
        // The old icon is reset only while a clip is loaded, because otherwise it already shows
        // the idle image.
        if (this.ivVoice != null && this.ivVoice != ivVoice && mediaPlayer != null) {
            Drawable drawable = this.ivVoice.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            this.ivVoice.setImageResource(idleIcon);
        }
        this.ivVoice = ivVoice;
    }

    /**
     * 播放网络语音（边下边播）
     */
    public void playVoice(String url) {
        // Releasing the previous player first keeps at most one MediaPlayer per instance.
        stopPlayVoice();
        // The flag and animation are set before preparation, so the icon animates while the stream
        // buffers.
        isPlaying = true;
        showPlaying();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // A clip that plays to the end releases itself and restores the icon without
                    // any call from the caller.
                    stopPlayVoice();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopPlayVoice();
                    // Returning true marks the error as handled, so the completion listener is not
                    // fired as well.
                    return true;
                }
            });
            // Preparation runs off the main thread; playback begins in onPrepared above.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Setup failures, such as a bad URL in setDataSource, end in the same idle state as a
            // normal stop.
            stopPlayVoice();
        }
    }

    /**
     * 停止播放并恢复图标（未播放时调用无影响）
     */
    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            try {
                // stop can throw if the player never got past setup. The catch lets release still
                // run.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Static, so stopping any instance clears the flag for all instances.
        isPlaying = false;
        if (ivVoice != null) {
            Drawable drawable = ivVoice.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            ivVoice.setImageResource(idleIcon);
        }
    }

    private void showPlaying() {
        if (ivVoice == null) {
            return;
        }
        // The animation resource must be set before getDrawable can return an AnimationDrawable to
        // start.
        ivVoice.setImageResource(playingAnim);
        Drawable drawable = ivVoice.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
