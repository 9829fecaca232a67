/*
 * Runs the host's screen for one live session. It polls the presenter for the session's details
 * every two minutes, and on the first result picks a layout from the status value: 1 for not yet
 * begun, 2 for live, 3 for ended. From there it starts the session on the server, asks for
 * permissions, creates one pusher, previews and pushes the camera stream, pauses and ends it, or
 * plays back the recording of an ended session. The state field `mLiveState` is refreshed by every
 * poll and decides whether the lifecycle callbacks drive the player or the pusher. Opening the
 * screen also posts a coin reward, and completed shares are reported for score.
 */
package com.melmetro.southernfarmers.ui.me.live.push;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushLogLevel;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.SurfaceStatus;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.calnorio.library.utils.ScreenUtils;
import com.elronix.library.video.AliyunRenderView;
import com.melmetro.lib.net.ApiException;
import com.melmetro.lib.permission.MPermission;
import com.melmetro.lib.permission.annotation.OnMPermissionDenied;
import com.melmetro.lib.permission.annotation.OnMPermissionGranted;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.BaseActivity;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;
import com.melmetro.southernfarmers.ui.common.share.ShareConstants;
import com.melmetro.southernfarmers.ui.common.share.ShareContract;
import com.melmetro.southernfarmers.ui.common.share.SharePresenter;
import com.melmetro.southernfarmers.ui.index.icon.live.LiveDetailResult;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.utils.CommDialogUtils;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.utils.QMUIStatusBarHelper;
import com.melmetro.southernfarmers.utils.ShareUtil;
import com.melmetro.southernfarmers.utils.VideoUtils;
import com.melmetro.southernfarmers.widget.EditPopupWindow;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 直播推流
 */
public class LivePushActivity extends BaseActivity<LivePushPresenter> implements LivePushContract.LivePushView,
        ShareContract.ShareView {

    /**
     * Period of the detail poll in `getLiveInfo`. The unit comes from the `TimeUnit.MINUTES`
     * argument there, not from this value.
     */
    private static final int LIVE_INFO_UPDATE_DURATION = 2;//分钟

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.previewView)
    SurfaceView previewView;
    @BindView(R.id.videoView)
    AliyunRenderView playbackView;
    @BindView(R.id.ivCover)
    ImageView ivCover;

    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.btnCenter)
    TextView btnCenter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvViewCount)
    TextView tvViewCount;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvLike)
    TextView tvLike;

    @BindView(R.id.tvBegin)
    TextView btnBegin;
    @BindView(R.id.tvPause)
    TextView btnPause;
    @BindView(R.id.tvEnd)
    TextView btnEnd;

    @BindView(R.id.videoController)
    LinearLayout videoController;
    //进度条
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    //播放暂停按钮
    @BindView(R.id.btnPlay)
    ImageView btnPlay;
    //当前时间
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    //总时间
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.rootView)
    FrameLayout rootView;

    @BindView(R.id.errorLayout)
    EmptyLayout errorLayout;

    /**
     * Read from the intent in `initIntentValue` and used as the key for every server call, the
     * reward request and the push URL suffix.
     */
    private String mLiveId;
    /**
     * Last non-null detail result. The back-press check and sharing read its status, id and title,
     * so it must be set before they run.
     */
    private LiveDetailResult mLiveData;
    /**
     * Status from the latest poll. It is 0 until the first result arrives, so both `isLiveEnd` and
     * `isNotBegin` return false at that point.
     */
    private int mLiveState;
    /**
     * Makes `success` pick a layout and load the cover only once, so later polls refresh just the
     * counters and status.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Both dialogs are built on first use and then reused.
     */
    private AlertDialog mExitDialog, mEndDialog;
    SharePresenter sharePresenter;

    /**
     * Builds the launch intent. The "live_id" key must match the one read back in
     * `initIntentValue`.
     */
    public static Intent createIntent(Context context, String liveId) {
        Intent feedIntent = new Intent(context, LivePushActivity.class);
        feedIntent.putExtra("live_id", liveId);
        return feedIntent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mLiveId = getIntent().getStringExtra("live_id");
    }

    @Override
    public void initWindow() {
        super.initWindow();
        // The status bar becomes transparent, and `initView` then sizes the `statusBar` spacer to
        // its height.
        QMUIStatusBarHelper.transparentStatusBar(this);
    }

    @Override
    public void initView() {
        sharePresenter = new SharePresenter();
        sharePresenter.attachV(mContext, this);
        // Sets the spacer to the real status bar height so the content starts below it.
        statusBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
        // The pusher has to render into this surface, so the callback tracks its lifecycle from
        // the start.
        previewView.getHolder().addCallback(mPreviewCallback);
        // The loading state stays until `success` hides it. Tapping the layout retries the detail
        // request by hand.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getLiveDetail(mLiveId);
            }
        });
        // Starts the detail polling loop, which also fires the first request right away.
        getLiveInfo();

        //增加积分
        HashMap<String, String> paramsList = new HashMap<>();
        // Asks for a coin reward for opening this session and sends the user id, the fixed type
        // code and the session id.
        paramsList.put("userId", UserSessionManager.getInstance().getUserId());
        paramsList.put("type", "16");
        paramsList.put("contentId", mLiveId);
        HTTPUtil.POST("/coin/save", paramsList, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    // The body can be read only once, so it is kept in a string for both logging
                    // and parsing.
                    String jsonData = response.body().string();
                    Log.d(TAG, "onSuccess: " + jsonData);
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int code = jsonObject.getInt("code");
                    // Only a code of 200 counts. Its `data` field is the user's new coin total,
                    // which is saved and broadcast as "change_info" for other screens.
                    if (code == 200) {
                        int userCoinCount = jsonObject.getInt("data");
                        UserSessionManager.getInstance().setUserCoinCount(userCoinCount);
                        mPresenter.mRxManager.post("change_info", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failures and error responses are only logged, and the screen goes on without the
                // reward.
                Log.d(TAG, "onFailure: " + request.toString());
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onError(Response response) {
                try {
                    Log.d(TAG, "onError: " + response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取最新的直播信息
    private void getLiveInfo() {
        // `interval` first emits only after one full period. `doOnSubscribe` therefore issues an
        // immediate fetch, giving requests at subscription and then at 2, 4 and 6 minutes and so
        // on. The subscription is registered with the presenter's Rx manager.
        mPresenter.mRxManager.add(Observable.interval(LIVE_INFO_UPDATE_DURATION, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mPresenter.getLiveDetail(mLiveId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((count) -> {
                    // Each tick only asks the presenter. The results come back through `success`
                    // or `detailError` on the view.
                    mPresenter.getLiveDetail(mLiveId);
                }, (throwable) -> throwable.printStackTrace()));

    }

    private void startLivePreview() {
        // Calls made before `initPusher` has run do nothing.
        if (mAlivcLivePusher == null) {
            return;
        }

        try {
            // The first call after `onLivePrepare` starts the camera preview on `previewView`.
            // Later calls, for example "continue" after `onLivePause`, land in the catch below.
            mAlivcLivePusher.startPreviewAysnc(previewView);
        } catch (IllegalStateException e) {
            // A preview that was already started and then paused is resumed instead.
            try {
                mAlivcLivePusher.resume();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void startLivePush() {
        // No pusher means permissions were never granted or preparation never ran, so there is
        // nothing to push.
        if (mAlivcLivePusher == null) {
            return;
        }

        try {
            // The stream path is the fixed push base followed by the session id. An
            // `IllegalStateException`, such as one from pushing before the preview is ready, is
            // only logged.
            mAlivcLivePusher.startPushAysnc("rtmp://livepush.farmlive.example/live_app/" + mLiveId);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the surface callback: UNINITED becomes CREATED on the first create only, and later
     * changes set CHANGED or DESTROYED.
     */
    private SurfaceStatus mSurfaceStatus = SurfaceStatus.UNINITED;
    private AlivcLivePushConfig mAlivcLiveConfig = null;
    private AlivcLivePusher mAlivcLivePusher = null;
    /**
     * Creates the pusher only once per activity. The permission path and the pre-Marshmallow path
     * both call this before `onLivePrepare`, and the early return keeps a second tap from creating
     * another pusher.
     */
    private void initPusher() {
        if (mAlivcLivePusher != null) {
            return;
        }
        // Each setting below must be applied to the config before `init` consumes it, so the order
        // here matters.
        mAlivcLiveConfig = new AlivcLivePushConfig();
        // 清空屏幕录制授权数据
        AlivcLivePushConfig.setMediaProjectionPermissionResultData(null);
        //配置预览模式 即画面铺满屏幕，多出部分截取掉
        mAlivcLiveConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        // 开启自适应分辨率
        mAlivcLiveConfig.setEnableAutoResolution(true);
        // 设置帧率
        mAlivcLiveConfig.setFps(AlivcFpsEnum.FPS_25);
        // 打开码率控制
        mAlivcLiveConfig.setEnableBitrateControl(true);
        // 视频质量 流畅度优先
        mAlivcLiveConfig.setQualityMode(AlivcQualityModeEnum.QM_FLUENCY_FIRST);
        // 锁定屏幕方向竖屏
        mAlivcLiveConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
        // 设置音频编码格式
        mAlivcLiveConfig.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);
        // 设置初始化时是否打开自动对焦功能
        mAlivcLiveConfig.setAutoFocus(true);

        //创建推流类
        mAlivcLivePusher = new AlivcLivePusher();
        // 完成推流类的初始化配置
        mAlivcLivePusher.init(getApplicationContext(), mAlivcLiveConfig);
        //设置sdk日志等级
        mAlivcLivePusher.setLogLevel(AlivcLivePushLogLevel.AlivcLivePushLogLevelAll);
    }

    /**
     * Only records the surface state. It does not start or stop preview or push.
     */
    private SurfaceHolder.Callback mPreviewCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The guard keeps a later create, after a destroy, from moving the state back to
            // CREATED.
            if (mSurfaceStatus == SurfaceStatus.UNINITED) {
                mSurfaceStatus = SurfaceStatus.CREATED;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            mSurfaceStatus = SurfaceStatus.CHANGED;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            mSurfaceStatus = SurfaceStatus.DESTROYED;
        }
    };

    @Override
    public void showError(Throwable throwable) {
        // Uses the server's message for API errors and the exception message for anything else.
        if (throwable instanceof ApiException) {
            showShortToast(((ApiException) throwable).getErrorMsg());
        } else {
            showShortToast(throwable.getMessage());
        }
    }

    @Override
    public void success(LiveDetailResult data) {
        // A null result shows the no-data layout and leaves `mLiveState` and `mLiveData`
        // untouched.
        if (data == null) {
            errorLayout.setErrorType(EmptyLayout.NODATA);
            return;
        }
        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        contentLayout.setVisibility(View.VISIBLE);

        mLiveData = data;
        // Updated on every poll, so a session ended elsewhere switches the lifecycle callbacks to
        // the player. The layout switch below still runs only once.
        mLiveState = data.getStatus();
        tvTitle.setText(data.getTitle());
        tvViewCount.setText(VideoUtils.formatVideoViewers(this, data.getViewers()));
        tvCollect.setText(String.valueOf(data.getCollectNum()));
        tvLike.setText(String.valueOf(data.getUpvoteNum()));
        if (mIsFirstLoad) {
            GlideHelper.showVideoCover(mContext, data.getCover(), ivCover);
            // Values other than 1, 2 or 3 leave the initial layout untouched, but `mIsFirstLoad`
            // is still cleared.
            switch (data.getStatus()) {
                case 1:
                    onLiveNotice(data);
                    break;
                case 2:
                    onLiveBegin(data);
                    break;
                case 3:
                    onLiveEnd(data);
                    break;
            }
            mIsFirstLoad = false;
        }
    }

    @Override
    public void detailError(Throwable throwable) {
        // The error layout is still visible only before the first successful load has hidden it.
        // Failed polls after that just toast through `error`.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        error(throwable);
    }

    /**
     * Layout for a session that has not begun: the cover, the scheduled start time, the
     * introduction and a "prepare" button that leads to `startLive` on the server.
     */
    private void onLiveNotice(LiveDetailResult data) {
        previewView.setVisibility(View.INVISIBLE);
        ivCover.setVisibility(View.VISIBLE);
        tvStartTime.setVisibility(View.VISIBLE);
        tvStartTime.setText(VideoUtils.getVideoBeginTime(this, data.getBeginAt()));
        tvHint.setText(data.getIntroduction());
        tvHint.setVisibility(View.VISIBLE);
        btnCenter.setVisibility(View.VISIBLE);
        btnCenter.setText(R.string.live_prepare);
    }

    /**
     * A session already live when the screen opens starts in the paused layout. With no pusher
     * yet, `stopLivePush` does nothing and only the "continue" UI is shown.
     */
    private void onLiveBegin(LiveDetailResult data) {
        ivCover.setVisibility(View.VISIBLE);
        ivCamera.setVisibility(View.VISIBLE);
        onLivePause();
    }

    /**
     * Reached from the center button once the session has ended. `loadPlayback` already set the
     * source and autoplay, so preparing here starts playback.
     */
    private void startPlayback() {
        playbackView.setVisibility(View.VISIBLE);
        videoController.setVisibility(View.VISIBLE);

        ivCover.setVisibility(View.GONE);
        tvHint.setVisibility(View.GONE);
        btnCenter.setVisibility(View.GONE);

        playbackView.prepare();
    }


    /**
     * 准备推流,检测权限
     * 低版本直接进入推流准备阶段
     */
    private  void prepareLive(){
        //6.0及以上 request permission
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, the result comes back through `onRequestPermissionsResult` to the
            // method annotated with the same request code.
            MPermission.with(this)
                    .addRequestCode(REQUEST_CODE_PERMISSION)
                    .permissions(mPermissionManifest)
                    .request();
        } else {
            // Below API 23 the manifest permissions are granted at install time, so preparation
            // goes on at once.
            initPusher();
            onLivePrepare();
        }
    }

    /**
     * Preview state: the camera preview shows with only the "begin" button. Pushing does not start
     * until `onLiving`.
     */
    private void onLivePrepare() {
        ivCover.setVisibility(View.GONE);
        tvStartTime.setVisibility(View.INVISIBLE);
        tvHint.setVisibility(View.GONE);
        ivCamera.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.GONE);
        btnCenter.setVisibility(View.GONE);
        btnBegin.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.GONE);
        btnEnd.setVisibility(View.GONE);
        previewView.setVisibility(View.VISIBLE);
        startLivePreview();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to MPermission, which calls the `@OnMPermissionGranted` or
        // `@OnMPermissionDenied` method for `REQUEST_CODE_PERMISSION`.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(REQUEST_CODE_PERMISSION)
    public void onPermissionGranted() {
        initPusher();
        onLivePrepare();
    }

    @OnMPermissionDenied(REQUEST_CODE_PERMISSION)
    public void onPermissionDenied() {
        // A denial leaves the current layout as it is, so the user can tap the center button again
        // to ask again.
        showShortToast(getString(R.string.live_permission_hint));
    }

    @OnClick({R.id.ivShare, R.id.ivClose, R.id.tvBegin, R.id.tvPause, R.id.tvEnd, R.id.btnCenter,
            R.id.btnPlay, R.id.ivCamera})
    public void onClick(View v) {
        switch (v.getId()) {
            // The center button does different work by status. Ended (3) plays back the recording.
            // Not begun (1) marks the session as started on the server, and preparation continues
            // in `startLiveSuccess`. Any other status prepares the pusher directly.
            case R.id.btnCenter:
                if (isLiveEnd()) {
                    startPlayback();
                } else {
                    if (isNotBegin()) {
                        showDialog();
                        mPresenter.startLive(mLiveId);
                    } else {
                        //点击直播直接进入推流准备阶段，并切已开播，
                        prepareLive();
                    }
                }
                break;
            case R.id.btnPlay:
                // The state listener selects the button whenever the player is not started, so a
                // selected button means "play".
                if (btnPlay.isSelected()) {
                    playbackView.start();
                } else {
                    playbackView.pause();
                }
                break;
            case R.id.ivCamera:
                switchCameraOrientation();
                break;
            case R.id.ivClose:
                onBackPressed();
                break;
            case R.id.ivShare:
                showSharePopupWindow();
                break;
            case R.id.tvBegin:
                onLiving();
                break;
            case R.id.tvEnd:
                showEndLiveDialog();
                break;
            case R.id.tvPause:
                onLivePause();
                break;
        }
    }

    private void showEndLiveDialog() {
        // The callback only runs after a confirm. `endLive` then reports through `endLiveSuccess`
        // or `error`, which both hide the progress dialog shown here.
        if (mEndDialog == null) {
            mEndDialog = CommDialogUtils.getCommonDialog(this, getString(R.string.end_live_hint),
                    getString(R.string.exit_live_left), getString(R.string.exit_live_right), new CommDialogUtils.OnClickCallback() {
                        @Override
                        public void cancel() {
                            mEndDialog.dismiss();
                        }

                        @Override
                        public void confirm() {
                            mEndDialog.dismiss();
                            showDialog(getString(R.string.ending));
                            mPresenter.endLive(mLiveId);
                        }
                    });
        }

        // Skips showing the dialog while the activity is finishing, since it would be attached to
        // a window that is going away.
        if (!isFinishing()) {
            mEndDialog.show();
        }

    }

    //直播分享
    public void showSharePopupWindow() {
        // A new popup and listeners are built on every call. Each label view maps to one share
        // target as wired below.
        View contentView = getLayoutInflater().inflate(R.layout.share_popup, null);
        EditPopupWindow editPopupWindow = new EditPopupWindow(mContext, contentView);
        editPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        TextView tvWechat = (TextView) contentView.findViewById(R.id.tvWechat);
        TextView tvFriend = (TextView) contentView.findViewById(R.id.tvFriend);
        TextView tvQQ = (TextView) contentView.findViewById(R.id.tvQQ);
        TextView tvMoment = (TextView) contentView.findViewById(R.id.tvMoment);
        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLive(SHARE_MEDIA.QQ, editPopupWindow);
            }
        });
        tvMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLive(SHARE_MEDIA.QZONE, editPopupWindow);
            }
        });
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLive(SHARE_MEDIA.WEIXIN, editPopupWindow);
            }
        });
        tvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLive(SHARE_MEDIA.WEIXIN_CIRCLE, editPopupWindow);
            }
        });
    }

    public void shareLive(SHARE_MEDIA shareType, EditPopupWindow editPopupWindow) {
        // Needs `mLiveData` for the id and title. The popup closes only on a successful result and
        // stays open after an error or a cancel.
        ShareUtil.shareLive(this, mLiveData.getPkId(), mLiveData.getTitle(), shareType, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                editPopupWindow.dismiss();
                showShortToast("分享成功");
                // A share is reported to the server only for a signed-in user, and the response
                // arrives in `shareSuccess`.
                if (UserSessionManager.getInstance().hasUser()) {
                    sharePresenter.shareSuccess(ShareConstants.ShareType.LIVE.value(), mLiveId);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                showShortToast("分享失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }


    /**
     * 切换前后摄像头
     */
    private void switchCameraOrientation() {
        if (mAlivcLivePusher == null) {
            return;
        }
        mAlivcLivePusher.switchCamera();
    }

    /**
     * Live state: it shows the pause, end and share controls and starts pushing to the same pusher
     * that is already previewing.
     */
    private void onLiving() {
        ivCover.setVisibility(View.GONE);
        ivShare.setVisibility(View.VISIBLE);
        tvStartTime.setVisibility(View.INVISIBLE);
        tvHint.setVisibility(View.GONE);
        btnCenter.setVisibility(View.GONE);
        btnBegin.setVisibility(View.GONE);
        btnPause.setVisibility(View.VISIBLE);
        btnEnd.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
        startLivePush();
    }

    /**
     * Shared by the pause button, the initial "live" layout and `endLiveSuccess`. It stops the
     * stream and returns to the cover with a "continue" button, which prepares the pusher again.
     */
    private void onLivePause() {
        stopLivePush();
        previewView.setVisibility(View.INVISIBLE);
        ivCover.setVisibility(View.VISIBLE);
        ivCamera.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        tvStartTime.setVisibility(View.INVISIBLE);
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(R.string.live_stop);
        btnCenter.setVisibility(View.VISIBLE);
        btnCenter.setText(R.string.live_continue);
        btnPause.setVisibility(View.GONE);
        btnEnd.setVisibility(View.GONE);
    }

    private void stopLivePush() {
        if (mAlivcLivePusher != null) {
            try {
                // Pausing first stops capture. A failed pause is only logged, so the stop below is
                // still tried.
                mAlivcLivePusher.pause();
            } catch (
                    IllegalStateException e) {
                e.printStackTrace();
            }
            // `stopPush` runs only while pushing, so pausing before any push, or pausing twice,
            // skips it.
            if (mAlivcLivePusher.isPushing()) {
                mAlivcLivePusher.stopPush();
            }
        }
    }

    @Override
    public void error(Throwable throwable) {
        // Also used by `detailError`, so any open progress dialog is closed before the toast.
        hideDialog();
        if (throwable instanceof ApiException) {
            showShortToast(((ApiException) throwable).getErrorMsg());
        } else {
            showShortToast(throwable.getMessage());
        }
    }

    @Override
    public void startLiveSuccess() {
        hideDialog();
        // The server now counts the session as started. Permissions and preview follow, even
        // though `mLiveState` stays 1 until the next poll.
        prepareLive();
    }

    @Override
    public void endLiveSuccess() {
        hideDialog();
        // Stops the stream before closing, so nothing is still pushing while the activity
        // finishes.
        onLivePause();
        finish();
    }

    /**
     * Ended layout: the share button and a "show playback" button appear. The player gets its
     * source now and is prepared only when the button is tapped.
     */
    private void onLiveEnd(LiveDetailResult data) {
        ivCover.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        tvStartTime.setVisibility(View.INVISIBLE);
        tvHint.setText(R.string.live_end);
        btnCenter.setVisibility(View.VISIBLE);
        btnCenter.setText(R.string.show_playback);
        loadPlayback(data);
    }

    private void loadPlayback(LiveDetailResult data) {
        //设置渲染View
        playbackView.setSurfaceType(AliyunRenderView.SurfaceType.TEXTURE_VIEW);
        //设置数据源
        UrlSource urlSource = new UrlSource();
        // The recording's URL comes from the detail result, and the player reads it from a
        // `UrlSource`.
        urlSource.setUri(data.getPlaybackUrl());
        playbackView.setDataSource(urlSource);
        //播放信息回调
        playbackView.setOnInfoListener(infoBean -> {
            // Position reports move the time label and seek bar. The bar's maximum is set to the
            // duration in the prepared callback, so both use the player's unit.
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                long currentPosition = infoBean.getExtraValue();
                tvCurrent.setText(VideoUtils.formatVideoTime(currentPosition));
                seekBar.setProgress((int) currentPosition);
            }
        });
        playbackView.setOnStateChangedListener(newState -> {
            btnPlay.setSelected(newState != IPlayer.started);
        });
        //结束时回调
        playbackView.setOnCompletionListener(() -> {
            // When playback ends it goes back to the start and the bar resets to 0. With autoplay
            // on, the next start plays from the beginning.
            playbackView.seekTo(0, IPlayer.SeekMode.Accurate);
            seekBar.setProgress(0);
        });
        //准备成功后回调
        playbackView.setOnPreparedListener(() -> {
            ivCover.setVisibility(View.GONE);
            // The duration is cast to int for the seek bar, so a value above `Integer.MAX_VALUE`
            // would overflow the maximum.
            long duration = playbackView.getDuration();
            tvDuration.setText(VideoUtils.formatVideoTime(duration));
            seekBar.setMax((int) duration);
            // The seek listener is installed only after prepare, once the bar's range is known. It
            // seeks only when the user lifts their finger, not on every progress change.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    playbackView.seekTo(seekBar.getProgress(), IPlayer.SeekMode.Accurate);
                }
            });
        });
        // With autoplay on, playback starts as soon as `prepare` in `startPlayback` succeeds.
        playbackView.setAutoPlay(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen on only while the activity is in the foreground. `onPause` clears the
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The status decides which engine to resume. Before the first poll it is 0, so the pusher
        // branch runs and does nothing while the pusher is null.
        if (isLiveEnd()) {
            playbackView.start();
        } else {
            // Resumes preview or push that `onPause` paused. Errors from a pusher that was never
            // started are only logged.
            if (mAlivcLivePusher != null) {
                try {
                    mAlivcLivePusher.resume();
                } catch (
                        IllegalStateException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Mirrors `onResume`: it pauses the player for an ended session and the pusher otherwise.
        if (isLiveEnd()) {
            playbackView.pause();
        } else {
            if (mAlivcLivePusher != null) {
                try {
                    mAlivcLivePusher.pause();
                } catch (
                        IllegalStateException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The pusher is destroyed and the player released before `super.onDestroy`, while both
        // views still exist.
        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.destroy();
            } catch (
                    IllegalStateException e) {
                e.printStackTrace();
            }
        }
        playbackView.release();
        super.onDestroy();
    }

    @Override
    public void shareSuccess(ScoreResult scoreResult) {
        // A null score leaves the stored user as it is. Otherwise the new level is saved and the
        // same "change_info" event as the coin reward is posted.
        if (UserSessionManager.getInstance().hasUser() && scoreResult.getScore() != null) {
            User userInfo = UserSessionManager.getInstance().getUserInfo();
            userInfo.setGrade(scoreResult.getScore().getLevel());
            UserSessionManager.getInstance().saveUserInfo(userInfo);
            mPresenter.mRxManager.post("change_info", "");
        }
    }

    @Override
    public void shareError(Throwable throwable) {

    }

    @Override
    public void onBackPressed() {
        // Only a session with status 2 asks for confirmation before leaving. Any other status, or
        // no data yet, exits at once.
        if (mLiveData != null && mLiveData.getStatus() == 2) {
            showExitHintDialog();
        } else {
            exitLive();
        }
    }

    private void showExitHintDialog() {
        // Confirming runs `exitLive`, and cancelling just closes the dialog.
        if (mExitDialog == null) {
            mExitDialog = CommDialogUtils.getCommonDialog(this, getString(R.string.exit_live_hint),
                    getString(R.string.exit_live_left), getString(R.string.exit_live_right), new CommDialogUtils.OnClickCallback() {
                        @Override
                        public void cancel() {
                            mExitDialog.dismiss();
                        }

                        @Override
                        public void confirm() {
                            mExitDialog.dismiss();
                            exitLive();
                        }
                    });
        }

        if (!isFinishing()) {
            mExitDialog.show();
        }
    }

    /**
     * Stops any active push before finishing, so closing the screen does not leave the stream
     * running.
     */
    private void exitLive() {
        stopLivePush();
        finish();
    }

    /**
     * Shared by the permission request and the two annotated result methods, so all three must use
     * this same value.
     */
    private static final int REQUEST_CODE_PERMISSION = 111;

    private boolean isLiveEnd() {
        return mLiveState == 3;
    }

    private boolean isNotBegin() {
        return mLiveState == 1;
    }

    /**
     * Requested together in one MPermission call from `prepareLive`.
     */
    private final String[] mPermissionManifest = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET};

    @Override
    public int getLayoutId() {
        return R.layout.live_push_activity;
    }
}
