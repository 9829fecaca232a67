/*
 * Shows a picked video full screen, with a back arrow and a confirm label laid over its top edge.
 * Callers build the launch intent with createIntent, which stores the path under "path". onCreate
 * reads that path back, builds the views, and only then hands the path to the video view. Playback
 * starts in onResume, pauses in onPause and is stopped in onDestroy, so the activity lifecycle
 * alone drives the player.
 */
package com.calnorio.library.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calnorio.library.R;
import com.calnorio.library.bean.AlivcCropOutputParam;
import com.calnorio.library.utils.DensityUtils;
import com.calnorio.library.utils.ScreenUtils;
import com.calnorio.library.view.CustomVideoView;

/**
 * 类描述：视频裁剪确认
 * Plays the chosen clip; confirming returns RESULT_OK with an AlivcCropOutputParam under
 * "outputParam" whose output path is the clip itself (the whole clip is kept: there is no
 * re-encoding here). Back returns without a result. The views are built in code.
 */
public class VideoClipActivity extends AppCompatActivity {

    private CustomVideoView mVideoView;
    private String mVideoPath;

    /**
     * The extra key must match the one onCreate reads with getStringExtra.
     */
    public static Intent createIntent(Context context, String path) {
        Intent intent = new Intent(context, VideoClipActivity.class);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.transparentStatusBar(this);
        mVideoPath = getIntent().getStringExtra("path");
        setContentView(createContentView());
        // This call must come after setContentView, because mVideoView is only assigned inside
        // createContentView; called earlier, it would throw a NullPointerException.
        mVideoView.setVideoPath(mVideoPath);
    }

    private View createContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        mVideoView = new CustomVideoView(this);
        root.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // The 48 dp square gives the back arrow its touch area, and the same height is used for
        // the confirm label. With 12 dp of padding on each side, the icon is drawn in the middle
        // 24 dp.
        int barHeight = DensityUtils.dip2px(this, 48);
        // The status bar height is used as the top margin for both controls, so they sit just
        // below the status bar.
        int top = ScreenUtils.getStatusBarHeight(this);

        ImageView backIv = new ImageView(this);
        int padding = DensityUtils.dip2px(this, 12);
        backIv.setPadding(padding, padding, padding, padding);
        backIv.setImageResource(R.drawable.ic_back);
        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(barHeight, barHeight, Gravity.TOP | Gravity.START);
        backParams.topMargin = top;
        root.addView(backIv, backParams);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through onBackPressed with no setResult call, so the caller sees no
                // result, just as with the system back key.
                onBackPressed();
            }
        });

        TextView confirmTv = new TextView(this);
        confirmTv.setText(R.string.alivc_confirm_dialog_confirm);
        confirmTv.setTextColor(Color.WHITE);
        confirmTv.setTextSize(15);
        confirmTv.setGravity(Gravity.CENTER);
        confirmTv.setPadding(padding, 0, padding, 0);
        FrameLayout.LayoutParams confirmParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight, Gravity.TOP | Gravity.END);
        confirmParams.topMargin = top;
        root.addView(confirmTv, confirmParams);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        return root;
    }

    /**
     * The whole clip is accepted as it is, so the caller gets back the same path it passed in.
     */
    private void onConfirm() {
        AlivcCropOutputParam outputParam = new AlivcCropOutputParam();
        outputParam.setOutputPath(mVideoPath);
        Intent data = new Intent();
        data.putExtra("outputParam", outputParam);
        // setResult has to run before finish for the result to reach the caller.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start is called on every resume, including the first, so playback begins without a tap
        // and continues after the app returns from the background.
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pause is called only while the video is playing, so a view that never started or has
        // already finished is left alone.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // onPause only pauses, which keeps the player across trips to the background; this is the
        // one place where playback is stopped.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
