/*
 * Shows one live broadcast by id. The presenter fetches its detail, and success renders it. By the
 * broadcast's status it then sets up the live-shift stream player, the recorded-replay player, a
 * pre-start notice or a replay-pending hint. The detail is fetched again every two minutes through
 * the presenter's Rx manager, and success compares each result with the previous one so a running
 * player is not rebuilt. Collect, upvote and share actions go through the presenter and a separate
 * share presenter, whose callbacks update the buttons and the stored user grade, while lifecycle
 * methods pause, resume and release both players.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.LiveShift;
import com.aliyun.player.source.UrlSource;
import com.elronix.library.live.AliLiveShiftPlayer;
import com.elronix.library.live.AliyunLiveShiftPlayerView;
import com.elronix.library.video.AliyunRenderView;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseActivity;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;
import com.melmetro.southernfarmers.ui.common.share.ShareConstants;
import com.melmetro.southernfarmers.ui.common.share.ShareContract;
import com.melmetro.southernfarmers.ui.common.share.SharePresenter;
import com.melmetro.southernfarmers.ui.index.icon.live.LiveDetailResult;
import com.melmetro.southernfarmers.ui.index.icon.live.view.host.LiveHostActivity;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.utils.QMUIStatusBarHelper;
import com.melmetro.southernfarmers.utils.ShareUtil;
import com.melmetro.southernfarmers.utils.VideoUtils;
import com.melmetro.southernfarmers.widget.EditPopupWindow;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yongchun.library.utils.ScreenUtils;

import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播详情界面
 */
public class LiveDetailActivity extends BaseActivity<LiveDetailPresenter> implements LiveDetailContract.LiveDetailView,
        ShareContract.ShareView {

    /**
     * Minutes between detail refreshes; with 2 the detail is loaded at subscribe time and then
     * again at 2, 4, 6 minutes and so on.
     */
    private static final int LIVE_DETAIL_UPDATE_DURATION = 2;

    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.btnCollect)
    ImageView btnCollect;
    @BindView(R.id.btnLike)
    TextView btnLike;
    @BindView(R.id.btnCenter)
    TextView btnCenter;
    @BindView(R.id.btnShare)
    ImageView btnShare;
    @BindView(R.id.btnPlay)
    ImageView btnPlay;
    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.liveView)
    AliyunLiveShiftPlayerView liveView;
    @BindView(R.id.videoView)
    AliyunRenderView videoView;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.videoController)
    LinearLayout videoController;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.errorLayout)
    EmptyLayout errorLayout;
    @BindView(R.id.lltTitle)
    LinearLayout lltTitle;
    @BindView(R.id.tvViewCount)
    TextView tvViewCount;

    /**
     * Id read from the "live_id" extra in initIntentValue and passed to every presenter request,
     * so it must be set before initView starts loading.
     */
    private String mLiveId;
    /**
     * Latest detail accepted by success; null until the first non-null result arrives, and read by
     * isReplay and by the like, title and share handlers.
     */
    private LiveDetailResult mLiveData;
    /**
     * Created and attached in initView; its results arrive in shareSuccess and shareError.
     */
    SharePresenter sharePresenter;

    /**
     * Builds the intent carrying the broadcast id under the same "live_id" key that
     * initIntentValue reads.
     */
    public static Intent createIntent(Context context, String liveId) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("live_id", liveId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_detail_activity;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mLiveId = getIntent().getStringExtra("live_id");
    }

    @Override
    public void initWindow() {
        super.initWindow();
        QMUIStatusBarHelper.transparentStatusBar(this);
    }

    @Override
    public void initView() {
        // Sizes the placeholder view to the status bar height, since initWindow makes the status
        // bar transparent and content would otherwise sit under it.
        statusBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
        sharePresenter = new SharePresenter();
        sharePresenter.attachV(mContext, this);
        // Loading stays visible until success or detailError replaces it; tapping the layout
        // retries one fetch without starting another refresh timer.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getLiveDetail(mLiveId);
            }
        });
        getLiveDetail();
    }

    // Loads the detail once on subscribe, then refreshes it periodically
    private void getLiveDetail() {
        // interval emits its first tick only after one full period, so doOnSubscribe issues the
        // immediate first load. An error just prints the trace, and after onError the interval
        // emits no further refreshes.
        mPresenter.mRxManager.add(Observable.interval(LIVE_DETAIL_UPDATE_DURATION, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mPresenter.getLiveDetail(mLiveId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long aLong) -> {
                    mPresenter.getLiveDetail(mLiveId);
                }, (Throwable throwable) -> {
                    throwable.printStackTrace();
                }));
    }

    @OnClick({R.id.btnCollect, R.id.btnLike, R.id.btnShare, R.id.btnPlay, R.id.ivClose, R.id.lltTitle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.btnPlay:
                // btnPlay is selected while the replay player is not in the started state, so a
                // tap on a selected button starts playback and otherwise pauses. isReplay picks
                // which of the two players the tap controls.
                if (isReplay()) {
                    if (btnPlay.isSelected()) {
                        videoView.start();
                    } else {
                        videoView.pause();
                    }
                } else {
                    if (btnPlay.isSelected()) {
                        liveView.start();
                    } else {
                        liveView.pause();
                    }
                }
                break;
            case R.id.btnCollect:
                // Without a logged-in user the tap opens login instead; otherwise the selected
                // state, set from isCollect and the collect callbacks, decides between collect and
                // cancel.
                if (!UserSessionManager.getInstance().hasUser()) {
                    startActivity(LoginActivity.createIntent(mContext));
                } else {
                    if (btnCollect.isSelected()) {
                        mPresenter.cancelCollectLive(mLiveId);
                    } else {
                        mPresenter.collectLive(mLiveId);
                    }
                }
                break;
            case R.id.btnLike:
                if (!UserSessionManager.getInstance().hasUser()) {
                    startActivity(LoginActivity.createIntent(mContext));
                } else {
                    // Decides from the stored isUpvote flag, which onUpvoteSuccess keeps current,
                    // rather than from the button state.
                    if (mLiveData.isUpvote()) {
                        mPresenter.cancelUpvoteLive(mLiveId);
                    } else {
                        mPresenter.upvoteLive(mLiveId);
                    }
                }
                break;
            case R.id.btnShare:
                showSharePopupWindow();
                break;
            case R.id.lltTitle:
                // Opens the host page with the host's id, avatar and name taken from the loaded
                // detail.
                startActivity(LiveHostActivity.createIntent(this, mLiveData.getUserId(),
                        mLiveData.getAvatar(), mLiveData.getAnchorName()));
                break;
        }
    }

    public void showSharePopupWindow() {
        // Inflates a fresh share panel on each call and shows it at the bottom of the root view.
        // Each of the four targets maps to one share medium and passes the window along so it can
        // be dismissed after a successful share.
        final View generateView = getLayoutInflater().inflate(R.layout.share_popup, null);
        final EditPopupWindow editPopupWindow = new EditPopupWindow(mContext, generateView);
        editPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        TextView wechat = (TextView) generateView.findViewById(R.id.tvWechat);
        TextView friend = (TextView) generateView.findViewById(R.id.tvFriend);
        TextView qq = (TextView) generateView.findViewById(R.id.tvQQ);
        TextView moment = (TextView) generateView.findViewById(R.id.tvMoment);

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLive(SHARE_MEDIA.QQ, editPopupWindow);
            }
        });
        moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLive(SHARE_MEDIA.QZONE, editPopupWindow);
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLive(SHARE_MEDIA.WEIXIN, editPopupWindow);
            }
        });
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLive(SHARE_MEDIA.WEIXIN_CIRCLE, editPopupWindow);
            }
        });
    }

    public void shareLive(SHARE_MEDIA media, EditPopupWindow editPopupWindow) {
        // Shares using the loaded detail's pkId and title, so mLiveData must already be set.
        ShareUtil.shareLive(this, mLiveData.getPkId(), mLiveData.getTitle(), media, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                // On success the panel closes, and the share is reported only for a logged-in user
                // so shareSuccess can update the grade; an error just shows a toast and leaves the
                // panel open.
                editPopupWindow.dismiss();
                showShortToast("分享成功");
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

    @Override
    public void success(LiveDetailResult result) {
        // A null result shows the no-data state and leaves the previous detail and player as they
        // were.
        if (result == null) {
            errorLayout.setErrorType(EmptyLayout.NODATA);
            return;
        }
        // The old detail is kept so it can be compared with the new one after mLiveData is
        // replaced.
        LiveDetailResult previous = mLiveData;
        mLiveData = result;
        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        contentLayout.setVisibility(View.VISIBLE);
        tvTitle.setText(mLiveData.getTitle());
        tvViewCount.setText(VideoUtils.formatVideoViewers(this, mLiveData.getViewers()));
        btnCollect.setSelected(mLiveData.isCollect());
        GlideHelper.showVideoCover(mContext, result.getCover(), ivCover);
        btnLike.setSelected(mLiveData.isUpvote());
        btnLike.setText(String.valueOf(mLiveData.getUpvoteNum()));
        // A player that is already set up for the same status and source keeps playing.
        if (previous != null && previous.getStatus() == result.getStatus()
                && TextUtils.equals(previous.getLiveUrl(), result.getLiveUrl())
                && TextUtils.equals(previous.getPlaybackUrl(), result.getPlaybackUrl())
                && (result.getStatus() == 2 || isReplay())) {
            // Example: two refreshes that both have status 2 and the same live URL return here, so
            // the stream is not prepared again every two minutes. A change of status, such as 2 to
            // 3, or of either URL falls through and rebuilds the view. Status 1 with an empty
            // playback URL never returns here, so the notice is redrawn on each refresh.
            return;
        }
        // 1: notice, 2: live, 3: finished (replay)
        switch (mLiveData.getStatus()) {
            case 1:
                onLiveNotice(result);
                break;
            case 2:
                onLiveStart(result);
                break;
            case 3:
                // Status 3 with a playback URL starts the replay player. With an empty one it
                // shows the replay-pending hint, which is redrawn on each refresh until a URL
                // arrives.
                if (isReplay()) {
                    onReplayStart(result);
                } else {
                    onReplayLost();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void detailError(Throwable throwable) {
        // Shows the network error layout, whose tap retries, then toasts the message through
        // error.
        errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        error(throwable);
    }

    @Override
    public void collectSuccess() {
        showShortToast(getString(R.string.collect_success));
        // Sets the button directly rather than waiting for the next refresh to report isCollect.
        btnCollect.setSelected(true);
    }

    @Override
    public void cancelCollectSuccess() {
        btnCollect.setSelected(false);
    }

    @Override
    public void onUpvoteSuccess(boolean isUpvote, int num) {
        if (isUpvote) {
            showShortToast(getString(R.string.upvote_success));
        }
        // Updates the stored detail as well as the button so the next like tap picks correctly
        // between upvote and cancel; the count passed in is shown as is.
        mLiveData.setUpvote(isUpvote);
        mLiveData.setUpvoteNum(num);
        btnLike.setSelected(isUpvote);
        btnLike.setText(String.valueOf(num));
    }

    @Override
    public void error(Throwable throwable) {
        // ApiException supplies its message through getErrorMsg; any other throwable falls back to
        // getMessage.
        if (throwable instanceof ApiException) {
            showShortToast(((ApiException) throwable).getErrorMsg());
        } else {
            showShortToast(throwable.getMessage());
        }
    }

    /**
     * Used for a finished broadcast without a playback URL. It shows the hint and turns the center
     * button into a refresh that hides the hint, shows loading and fetches the detail once.
     */
    private void onReplayLost() {
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(getString(R.string.replay_upload));
        btnCenter.setText(getString(R.string.live_refresh));
        btnCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvHint.setVisibility(View.INVISIBLE);
                btnCenter.setVisibility(View.GONE);
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mPresenter.getLiveDetail(mLiveId);
            }
        });
        btnCenter.setVisibility(View.VISIBLE);
    }

    private void onReplayStart(LiveDetailResult result) {
        tvHint.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.VISIBLE);
        btnCollect.setVisibility(View.VISIBLE);
        btnLike.setVisibility(View.VISIBLE);
        ivCover.setVisibility(View.VISIBLE);
        // Gives the like button the replay bottom margin; nothing in this class sets it back.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnLike.getLayoutParams();
        layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.regular_dimen_x96);
        btnLike.setLayoutParams(layoutParams);

        videoView.setVisibility(View.VISIBLE);
        videoView.setSurfaceType(AliyunRenderView.SurfaceType.TEXTURE_VIEW);
        videoController.setVisibility(View.VISIBLE);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(result.getPlaybackUrl());
        videoView.setDataSource(urlSource);
        videoView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Position updates drive both the elapsed-time label and the seek bar. The bar's
                // max is the duration in the same units, set in onPrepared, with the long cast to
                // int.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    long currentPosition = infoBean.getExtraValue();
                    tvCurrent.setText(VideoUtils.formatVideoTime(currentPosition));
                    seekBar.setProgress((int) currentPosition);
                }
            }
        });
        videoView.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int state) {
                // Selected means not playing, which the play button handler relies on to choose
                // start or pause.
                btnPlay.setSelected(state != IPlayer.started);
            }
        });
        videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // After the end the replay rewinds to zero and resets the bar, so the next play
                // starts from the beginning.
                videoView.seekTo(0, IPlayer.SeekMode.Accurate);
                seekBar.setProgress(0);
            }
        });
        videoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The cover hides only once the source is prepared. The duration becomes the bar's
                // range, so player positions map one to one onto progress.
                ivCover.setVisibility(View.GONE);
                long duration = videoView.getDuration();
                tvDuration.setText(VideoUtils.formatVideoTime(duration));
                seekBar.setMax((int) duration);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Seeks only when the user releases the thumb, not on every progress
                        // change, so the position updates set from onInfo never trigger a seek.
                        videoView.seekTo(seekBar.getProgress(), IPlayer.SeekMode.Accurate);
                    }
                });
            }
        });
        // Playback starts by itself once prepare completes, which also fires onPrepared.
        videoView.setAutoPlay(true);
        videoView.prepare();
    }

    /**
     * Reached from the live player's completion callback. It shows the cover and the ended hint,
     * and the center button finishes with RESULT_OK for the caller.
     */
    private void onLiveEnd() {
        liveView.setVisibility(View.GONE);
        ivCover.setVisibility(View.VISIBLE);
        tvStartTime.setVisibility(View.INVISIBLE);
        tvHint.setText(getString(R.string.live_end_hint));
        btnCenter.setText(getString(R.string.back_home));
        tvHint.setVisibility(View.VISIBLE);
        btnCenter.setVisibility(View.VISIBLE);
        btnCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveDetailActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
        btnShare.setVisibility(View.GONE);
        btnCollect.setVisibility(View.VISIBLE);
        btnLike.setVisibility(View.VISIBLE);
    }

    private void onLiveStart(LiveDetailResult result) {
        tvStartTime.setVisibility(View.GONE);
        tvHint.setVisibility(View.GONE);
        btnCenter.setVisibility(View.GONE);
        btnShare.setVisibility(View.VISIBLE);
        btnCollect.setVisibility(View.VISIBLE);
        btnLike.setVisibility(View.VISIBLE);
        liveView.setVisibility(View.VISIBLE);
        // Describes the stream as an RTMP live-shift source built from the detail's live URL. Its
        // error and completion callbacks switch to the stopped and ended views.
        LiveShift liveShift = new LiveShift();
        liveShift.setFormat("rtmp");
        liveShift.setUrl(result.getLiveUrl());
        liveView.setDataSource(liveShift);
        liveView.setmOutLiveErrorListener(new AliLiveShiftPlayer.OnLiveErrorListener() {
            @Override
            public void onLiveError() {
                onLiveStop();
            }
        });
        liveView.setmOutLiveCompletionListener(new AliLiveShiftPlayer.OnLiveCompletionListener() {
            @Override
            public void onLiveCompletion() {
                onLiveEnd();
            }
        });
        liveView.prepare();
    }

    /**
     * Shown when the live player reports an error; the refresh button hides the overlay and asks
     * the same player to retry instead of fetching the detail again.
     */
    private void onLiveStop() {
        ivCover.setVisibility(View.VISIBLE);
        tvStartTime.setVisibility(View.INVISIBLE);
        tvHint.setText(getString(R.string.live_stop));
        btnCenter.setText(getString(R.string.live_refresh));
        tvHint.setVisibility(View.VISIBLE);
        btnCenter.setVisibility(View.VISIBLE);
        btnCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivCover.setVisibility(View.GONE);
                tvHint.setVisibility(View.GONE);
                btnCenter.setVisibility(View.GONE);
                liveView.retryPlay();
            }
        });
        btnShare.setVisibility(View.GONE);
        btnCollect.setVisibility(View.VISIBLE);
        btnLike.setVisibility(View.VISIBLE);
    }

    /**
     * Before the broadcast starts it shows the cover, the formatted start time and the
     * introduction, and prepares no player.
     */
    private void onLiveNotice(LiveDetailResult result) {
        ivCover.setVisibility(View.VISIBLE);
        tvStartTime.setVisibility(View.VISIBLE);
        tvStartTime.setText(VideoUtils.getVideoBeginTime(this, result.getBeginAt()));
        tvHint.setText(result.getIntroduction());
        tvHint.setVisibility(View.VISIBLE);
        btnCenter.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable throwable) {
        showShortToast(throwable.getMessage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isReplay is false until a detail is loaded, so a resume before the first result goes to
        // the live player.
        if (isReplay()) {
            videoView.start();
        } else {
            liveView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both players are paused whichever one is in use.
        liveView.pause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Both players are released before the superclass teardown runs.
        videoView.release();
        liveView.destroy();
        super.onDestroy();
    }

    /**
     * A replay is any loaded detail with a non-empty playback URL, whatever its status.
     */
    private boolean isReplay() {
        if (mLiveData == null) {
            return false;
        }
        return !TextUtils.isEmpty(mLiveData.getPlaybackUrl());
    }

    @Override
    public void shareSuccess(ScoreResult result) {
        // Only for a logged-in user with a returned score is the new level saved to the session,
        // after which a "change_info" event is posted through the Rx manager.
        if (UserSessionManager.getInstance().hasUser()) {
            if (result.getScore() != null) {
                User userInfo = UserSessionManager.getInstance().getUserInfo();
                userInfo.setGrade(result.getScore().getLevel());
                UserSessionManager.getInstance().saveUserInfo(userInfo);
                mPresenter.mRxManager.post("change_info", "");
            }
        }
    }

    @Override
    public void shareError(Throwable throwable) {

    }
}
