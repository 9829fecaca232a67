/*
 * Plays a local audio file through MediaPlayer and switches the given ImageView between an idle
 * image and a playing image, starting the playing image's frame animation if it has one. playVoice
 * first stops any earlier playback of this instance, and stopPlayVoice is where the player is
 * released: it runs on completion, on a setup error and when called directly, clearing the shared
 * isPlaying flag and restoring the idle image.
 */
package com.melmetro.lib.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

/**
 * 功能：播放本地录音，播放时 ImageView 显示播放动画
 */
public class AudioPlayerUtils {
    //是否正在播放（所有实例共用）
    public static boolean isPlaying = false;

    private final Context mContext;
    private final ImageView ivVoice;
    //未播放时的图片
    private final int idleRes;
    //播放时的图片（可为动画）
    private final int playingRes;
    private MediaPlayer mediaPlayer;

    /**
     * @param idleRes    the image shown while not playing (restored when playing stops)
     * @param playingRes the image shown while playing; an animation-list is started
     */
    public AudioPlayerUtils(Context context, ImageView ivVoice, int idleRes, int playingRes) {
        this.mContext = context;
        this.ivVoice = ivVoice;
        this.idleRes = idleRes;
        this.playingRes = playingRes;
    }

    /**
     * 播放本地文件
     */
    public void playVoice(String localPath) {
        // Releases the earlier player of this instance before making another one.
        stopPlayVoice();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(localPath);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            // prepare is synchronous, so start may follow at once; a bad path fails here or in
            // setDataSource.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Frees the half-built player; the return skips setting the playing image.
            stopPlayVoice();
            return;
        }
        // Set only after start succeeded.
        isPlaying = true;
        ivVoice.setImageResource(playingRes);
        Drawable drawable = ivVoice.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /**
     * 停止播放并恢复图片
     */
    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in states where stopping isn't allowed;
                // catching it lets release still run.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        // The animation is stopped before the image is replaced, since afterwards getDrawable
        // returns the idle image.
        Drawable drawable = ivVoice.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        ivVoice.setImageResource(idleRes);
    }
}
