/*
 * Plays a single video passed in the "path" extra. initView hands the path to CustomVideoView,
 * onResume starts playback, onPause pauses it only if it is playing, and onDestroy stops it before
 * the activity is torn down.
 */
package com.calnorio.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calnorio.library.R;
import com.calnorio.library.utils.ScreenUtils;
import com.calnorio.library.view.CustomVideoView;

public class VideoPreviewActivity extends AppCompatActivity {

    private CustomVideoView mVideoPreviewView;

    public static Intent createIntent(Context context, String path) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.transparentStatusBar(this);
        setContentView(R.layout.activity_video_preview);
        initView();
    }

    private void initView() {
        String mVideoPath = getIntent().getStringExtra("path");

        ImageView mBackBtn = findViewById(R.id.ivBack);
        mVideoPreviewView = findViewById(R.id.alivc_previewView);

        //返回按钮
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed gives the back arrow the same behaviour as the
                // system back key.
                onBackPressed();
            }
        });

        // The path is set only once here, and playback itself begins in onResume.
        mVideoPreviewView.setVideoPath(mVideoPath);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPreviewView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mVideoPreviewView.isPlaying()) {
            mVideoPreviewView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy, while the view still exists.
        mVideoPreviewView.stopPlayback();
        super.onDestroy();
    }
}
