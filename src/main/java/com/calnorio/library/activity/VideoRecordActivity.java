/*
 * Runs a single-take video recording screen: the camera preview records one take, and the take is
 * then played back so the user can keep or discard it. Recording is set up only after camera,
 * microphone and storage permissions are all granted, either at creation or in the permission
 * result callback. A kept take is registered with the media store and handed to the clip screen,
 * and an album button opens the gallery screen instead. A successful result from either screen
 * supplies an output path, which is sent back to the caller together with the type it was launched
 * with. Lifecycle callbacks pause and resume the camera preview and playback, and a call-state
 * listener that mutes recording during calls exists only between onStart and onStop.
 */
package com.calnorio.library.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.calnorio.library.R;
import com.calnorio.library.bean.AlivcCropOutputParam;
import com.calnorio.library.record.AlivcRecorder;
import com.calnorio.library.record.AlivcRecorderFactory;
import com.calnorio.library.utils.CommDialogUtils;
import com.calnorio.library.utils.PermissionUtils;
import com.calnorio.library.utils.ScreenUtils;
import com.calnorio.library.utils.ThreadUtils;
import com.calnorio.library.utils.ToastUtils;
import com.calnorio.library.utils.UriUtils;
import com.calnorio.library.utils.voice.PhoneStateManger;
import com.calnorio.library.view.AliyunSVideoRecordView;
import com.calnorio.library.view.CustomVideoView;

public class VideoRecordActivity extends AppCompatActivity {

    /**
     * Upper recording limit handed to the record view in initRecord (18 * 1000 * 1000 =
     * 18,000,000).
     */
    public static final int MAX_RECORD_TIME = 18 * 1000 * 1000;
    /**
     * Lower limit of 3000, given to the record view and checked again in onComplete, where a
     * shorter take is thrown away and recording restarts.
     */
    public static final int MIN_RECORD_TIME = 3 * 1000;

    private CustomVideoView mVideoPreviewView;
    private RelativeLayout mFooterRly;
    private AliyunSVideoRecordView mVideoRecordView;
    private TextView mDurationTv;
    private TextView mConfirmTv;
    /**
     * Set once the output has been saved to the media store or scanned, so pressing confirm again
     * after returning from the clip screen does not save it a second time. On Android 10 and later
     * it is written from a background thread.
     */
    private boolean mIsFileSaved;
    private PhoneStateManger mPhoneStateManger;
    // 引导到应用设置中开启权限的提示
    private AlertDialog mOpenAppDetDialog = null;
    // 录制完成后丢弃视频确认弹窗
    private android.app.AlertDialog mDiscardDialog = null;
    /**
     * Path of the last take that was long enough to keep; set in onComplete and used by the save
     * step and the clip screen.
     */
    private String mOutputPath;

    public static final int PERMISSION_REQUEST_CODE = 1000;

    /**
     * Value of the "type" extra, 0 when absent; recording does not use it, and it is only echoed
     * back in the result intent.
     */
    private int type;

    /**
     * initRecord runs only when all four of these are granted.
     */
    String[] mPermission = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Builds the launch intent; the caller should start it for a result to get back the chosen
     * path and the same type.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, VideoRecordActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.transparentStatusBar(this);
        setContentView(R.layout.activity_video_record);
        initView();
        // When any permission is missing, recorder setup is deferred to
        // onRequestPermissionsResult.
        if (!PermissionUtils.checkPermissionsGroup(this, mPermission)) {
            PermissionUtils.requestPermissions(this, mPermission, PERMISSION_REQUEST_CODE);
        } else {
            initRecord();
        }
    }

    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        RelativeLayout mRlRoot = findViewById(R.id.root);
        // Bottom padding equal to the navigation bar height keeps the footer controls clear of
        // that bar.
        mRlRoot.setPadding(0, 0, 0, ScreenUtils.getNavigationHeight(VideoRecordActivity.this));
        mDurationTv = findViewById(R.id.tvDuration);
        ImageView backIv = findViewById(R.id.ivBack);
        TextView alumTv = findViewById(R.id.tvAlbum);
        mConfirmTv = findViewById(R.id.tvConfirm);
        mVideoRecordView = findViewById(R.id.alivc_recordView);
        mVideoPreviewView = findViewById(R.id.alivc_previewView);
        mFooterRly = findViewById(R.id.rlyFooter);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        alumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1111 marks a result from the gallery; onActivityResult handles it
                // the same way as the clip screen's 2222.
                startActivityForResult(VideoGalleryActivity.createIntent(VideoRecordActivity.this), 1111);
            }
        });
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
    }

    /**
     * Disables confirm until onResume enables it again, so repeated taps while the save or the
     * screen switch is pending do nothing. On Android 10 and later the file is saved into
     * MediaStore on a worker thread before the clip screen opens; earlier versions ask the media
     * scanner to index the file in place as video/mp4 and open the clip screen at once.
     */
    private void onConfirm() {
        mConfirmTv.setEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    if (!mIsFileSaved) {
                        UriUtils.saveVideoToMediaStore(getApplicationContext(), mOutputPath);
                        mIsFileSaved = true;
                    }
                    toVideoCrop();
                }
            });
        } else {
            if (!mIsFileSaved) {
                MediaScannerConnection.scanFile(
                        this.getApplicationContext(),
                        new String[]{mOutputPath},
                        new String[]{"video/mp4"}, null);
                mIsFileSaved = true;
            }
            toVideoCrop();
        }
    }

    private void toVideoCrop() {
        startActivityForResult(VideoClipActivity.createIntent(this, mOutputPath), 2222);
    }

    /**
     * Clears the timer text and deletes the recorded parts so the next take starts from zero.
     */
    private void resetRecord() {
        mDurationTv.setText("00:00");
        mVideoRecordView.deleteAllPart();
    }

    /**
     * true switches to playback of the finished take, showing confirm and hiding the record view
     * and footer; false restores recording mode. onBackPressed and onResume read these
     * visibilities to tell which mode is active.
     */
    private void updateConfirmStatue(boolean visible) {
        if (visible) {
            mConfirmTv.setVisibility(View.VISIBLE);
            mVideoRecordView.setVisibility(View.GONE);
            mVideoPreviewView.setVisibility(View.VISIBLE);
            mFooterRly.setVisibility(View.GONE);
        } else {
            mConfirmTv.setVisibility(View.GONE);
            mVideoRecordView.setVisibility(View.VISIBLE);
            mVideoPreviewView.setVisibility(View.GONE);
            mFooterRly.setVisibility(View.VISIBLE);
        }
    }

    private void initRecord() {
// 绑定Activity
        mVideoRecordView.setActivity(this);
// 不使用翻转
        mVideoRecordView.isUseFlip(false);
// 设置最大录制时长
        mVideoRecordView.setMaxRecordTime(MAX_RECORD_TIME);
// 设置最小录制时长
        mVideoRecordView.setMinRecordTime(MIN_RECORD_TIME);
// 设置拍摄界面view的比例，全屏
        mVideoRecordView.setRatioMode(2);
// 分辨率720p
        mVideoRecordView.setResolutionMode(3);
        mVideoRecordView.setSvideoRace(false);
// 单段录制
        mVideoRecordView.setSingleRecord(true);
        mVideoRecordView.setRecordListener(new AliyunSVideoRecordView.RecordListener() {
            @Override
            public void onRecordTimeChanged(String timeText) {
                mDurationTv.setText(timeText);
            }
        });
        // Recorder output is 720x1280 H.264 encoded in hardware at 30 fps; a GOP of 60 puts a key
        // frame every 60 frames, which is every 2 seconds at 30 fps.
        final AlivcRecorder mRecorder = AlivcRecorderFactory.createAlivcRecorderFactory(AlivcRecorderFactory.RecorderType.GENERAL, VideoRecordActivity.this);
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setFps(30);
        mediaInfo.setGop(60);
        mediaInfo.setVideoCodec(VideoCodecs.H264_HARDWARE);
        mediaInfo.setVideoQuality(VideoQuality.HD);
        mediaInfo.setVideoWidth(720);
        mediaInfo.setVideoHeight(1280);
        mRecorder.setMediaInfo(mediaInfo);
// 自动清除分段视频
        mRecorder.setIsAutoClearClipVideos(true);
// 设置传入实现录制功能的实现类
        mVideoRecordView.setRecorder(mRecorder);
        mVideoRecordView.setCompleteListener(new AliyunSVideoRecordView.OnFinishListener() {
            @Override
            public void onComplete(String mOutputPath, int mDuration, int mVideoRatio) {
                // A take shorter than MIN_RECORD_TIME is discarded with a toast and the screen
                // stays in recording mode; for example, a take of 2500 is reset and a take of 3000
                // is kept.
                if (mDuration < MIN_RECORD_TIME) {
                    ToastUtils.show(VideoRecordActivity.this, getString(R.string.alivc_mix_record_continue), Gravity.CENTER, android.widget.Toast.LENGTH_SHORT);
                    resetRecord();
                    updateConfirmStatue(false);
                } else {
                    mVideoRecordView.stopPreview();
                    // The callback parameter shadows the field, so the field is assigned through
                    // the qualified this.
                    VideoRecordActivity.this.mOutputPath = mOutputPath;
                    mVideoPreviewView.setVideoPath(mOutputPath);
                    updateConfirmStatue(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mConfirmTv.setEnabled(true);
        // 可调用业务层手动触发AliyunSVideoRecordView的onResume方法，主要重置状态等
        mVideoRecordView.onResume();
        // Playback resumes every time, but the camera preview restarts only in recording mode,
        // that is, when the playback view is hidden.
        mVideoPreviewView.start();
        if (mVideoPreviewView.getVisibility() != View.VISIBLE) {
            mVideoRecordView.startPreview();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initPhoneStateManger();
    }

    /**
     * Creates and registers a listener only when none exists; onStop unregisters it and clears the
     * field, so each start and stop pair owns exactly one instance.
     */
    private void initPhoneStateManger() {
        if (mPhoneStateManger == null) {
            mPhoneStateManger = new PhoneStateManger(this);
            mPhoneStateManger.registPhoneStateListener();
            // Audio is muted while a call is off-hook or ringing and unmuted when the line is idle
            // again.
            mPhoneStateManger.setOnPhoneStateChangeListener(new PhoneStateManger.OnPhoneStateChangeListener() {
                @Override
                public void stateOff() {
                    mVideoRecordView.setRecordMute(true);
                }

                @Override
                public void stateIdel() {
                    mVideoRecordView.setRecordMute(false);
                }

                @Override
                public void stateRinging() {
                    mVideoRecordView.setRecordMute(true);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: stops keeping the screen on, stops the camera preview and pauses
        // playback only if it is playing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
// 可调用业务层手动触发AliyunSVideoRecordView的onPause方法
        mVideoRecordView.onPause();
        mVideoRecordView.stopPreview();
        if (mVideoPreviewView.isPlaying()) {
            mVideoPreviewView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPhoneStateManger != null) {
            mPhoneStateManger.setOnPhoneStateChangeListener(null);
            mPhoneStateManger.unRegistPhoneStateListener();
            mPhoneStateManger = null;
        }
        if (null != mVideoRecordView) {
            mVideoRecordView.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        // A visible confirm button means a take is waiting, so back asks before discarding it
        // instead of leaving.
        if (mConfirmTv.getVisibility() == View.VISIBLE) {
            showDiscardConfirmDialog();
        } else {
            finish();
        }
    }

    private void showDiscardConfirmDialog() {
        // The dialog is rebuilt on each call; confirm restarts the camera preview, stops playback,
        // deletes the take and returns to recording mode.
        mDiscardDialog = CommDialogUtils.getCommonDialog(VideoRecordActivity.this, R.string.alivc_video_record_discard, R.string.alivc_confirm_dialog_cancel, R.string.alivc_confirm_dialog_confirm, new CommDialogUtils.OnClickCallback() {
            @Override
            public void cancel() {
                mDiscardDialog.dismiss();
            }

            @Override
            public void confirm() {
                mDiscardDialog.dismiss();
                mVideoRecordView.startPreview();
                mVideoPreviewView.stopPlayback();
                resetRecord();
                updateConfirmStatue(false);
            }
        });
        if (!isFinishing()) {
            mDiscardDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // 释放录制器并停止预览播放
        mVideoRecordView.destroyRecorder();
        mVideoPreviewView.stopPlayback();
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Any denied permission shows the settings prompt and skips initRecord. An empty
                // grantResults means the request was interrupted, so initRecord is skipped.
                if (grantResults.length == 0) {
                    break;
                }
                for (int ret : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED == ret) {
                    } else {
                        showPermissionDialog();
                        return;
                    }
                }
                initRecord();
                break;
        }
    }

    /**
     * 显示没有授予权限，提示可以到设置中设置权限
     */
    private void showPermissionDialog() {
        // A new builder is made on each call, but only the first dialog created is kept and
        // reused. It is shown only if it is not already showing, so repeated denials do not stack
        // prompts.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name)
                + getResources().getString(R.string.alivc_recorder_record_dialog_permission_remind));
        builder.setPositiveButton(getResources().getString(R.string
                        .alivc_record_request_permission_positive_btn_text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings; the flags launch it as
                        // a new task that is kept out of history and recents.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    }
                });
        // Not cancelable, so the user must pick a button; the negative button only closes the
        // dialog.
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.alivc_recorder_record_dialog_not_setting),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        if (mOpenAppDetDialog == null) {
            mOpenAppDetDialog = builder.create();
        }
        if (mOpenAppDetDialog != null && !mOpenAppDetDialog.isShowing()) {
            mOpenAppDetDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery (1111) and the clip screen (2222) both return an "outputParam" extra. Its
        // output path is forwarded as "path" with the original type, and this screen then
        // finishes. Cancelled and other results are ignored.
        if (resultCode == RESULT_OK && (requestCode == 1111 || requestCode == 2222)) {
            AlivcCropOutputParam mCropParam = (AlivcCropOutputParam) data.getSerializableExtra("outputParam");
            String path = mCropParam.getOutputPath();
            Intent intent = new Intent();
            intent.putExtra("path", path);
            intent.putExtra("type", type);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
