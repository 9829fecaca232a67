/*
 * Course detail screen: it reads a course id from its launch intent, asks the detail presenter for
 * the course, and on success fills the header, starts the first episode and lists episodes in a
 * two-column grid. Separate presenters handle praise, collect, share-reward and watch-score
 * requests, and their success callbacks update the cached course flags, the selected icons and the
 * stored user. The index field holds the episode loaded in the player and is shared by episode
 * clicks and sharing. A task posted when the view is built asks the server for a watching coin
 * reward after a delay, and is removed on destroy.
 */
package com.melmetro.southernfarmers.ui.course.view.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.net.ApiException;
import com.melmetro.lib.view.dialog.DialogHelp;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.BaseActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.common.collect.CollectConstants;
import com.melmetro.southernfarmers.ui.common.collect.CollectContract;
import com.melmetro.southernfarmers.ui.common.collect.CollectPresenter;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;
import com.melmetro.southernfarmers.ui.common.share.ShareConstants;
import com.melmetro.southernfarmers.ui.common.share.ShareContract;
import com.melmetro.southernfarmers.ui.common.share.SharePresenter;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.ui.course.Course;
import com.melmetro.southernfarmers.ui.course.adapter.CourseTotalAdapter;
import com.melmetro.southernfarmers.ui.course.view.vedio_score.VideoScoreContract;
import com.melmetro.southernfarmers.ui.course.view.vedio_score.VideoScorePresenter;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.utils.ShareUtil;
import com.melmetro.southernfarmers.widget.EditPopupWindow;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.melmetro.southernfarmers.widget.IntegralToast;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements one view contract per presenter, so each presenter attached in initView reports back
 * to this same screen.
 */
public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter> implements CourseDetailContract.CourseDetailView, SupportContract.SupportView,
        CollectContract.CollectView, BaseRecyclerAdapter.OnItemClickListener, ShareContract.ShareView,
        VideoScoreContract.VideoScoreView {
    EmptyLayout errorLayout;
    JCVideoPlayerStandard jcVideo;
    ImageView btnBack;
    TextView tvTitle;
    TextView tvAuthor;
    TextView tvTotal;
    TextView tvVisit;
    ImageView ivPraise;
    ImageView ivShare;
    ImageView ivCollect;
    TextView tvIntro;
    TextView tvLabel;
    LinearLayout llVideo;
    RecyclerView rvVideo;
    /**
     * Set by getCourseDetailSuccess; onClick, sharing and the presenter callbacks read its flags
     * and video list.
     */
    Course course;
    CourseTotalAdapter courseTotalAdapter;
    String courseId;
    SupportPresenter supportPresenter;
    CollectPresenter collectPresenter;
    SharePresenter sharePresenter;
    VideoScorePresenter videoScorePresenter;
    private Handler delayedHandler;
    /**
     * Position in the course video list of the episode loaded into the player; it starts at 0 to
     * match the first episode that setInfo plays, and shareVideo shares this entry.
     */
    int index=0;
    private IntegralToast integralToast;
    /**
     * Builds the launch intent; the id goes under the course_id extra that initIntentValue reads
     * back.
     */
    public static Intent createIntent(Context context, String courseId) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("course_id", courseId);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        courseId = getIntent().getStringExtra("course_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_detail_activity;
    }

    @Override
    public void initView() {
        // Shows the loading state until setInfo hides the layout or showError switches it to the
        // network error state; tapping the layout repeats the detail request.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getCourseDetailList(courseId);
            }
        });
        courseTotalAdapter = new CourseTotalAdapter(mContext);
        rvVideo.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x5), 0,
                mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x5), 0);
        rvVideo.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvVideo.setAdapter(courseTotalAdapter);
        courseTotalAdapter.setOnItemClickListener(this);
        // Each helper presenter is attached to this activity as its view before any request is
        // made through it.
        supportPresenter = new SupportPresenter();
        supportPresenter.attachV(mContext, this);
        collectPresenter = new CollectPresenter();
        collectPresenter.attachV(mContext, this);
        sharePresenter = new SharePresenter();
        sharePresenter.attachV(mContext, this);
        videoScorePresenter = new VideoScorePresenter();
        videoScorePresenter.attachV(mContext, this);
        mPresenter.getCourseDetailList(courseId);
        delayedHandler = new Handler();
        // 1000 * 60 * 3 is 180000 ms; the runnable is removed in onDestroy, so it only fires if
        // the screen stays alive that long.
        delayedHandler.postDelayed(runnable, 1000 * 60 *3); //3分钟后请求观看金币奖励
    }

    /**
     * Fills the screen from course; it is reached through getCourseDetailSuccess.
     */
    public void setInfo() {
        tvTitle.setText(course.getTitle());
        tvAuthor.setText("作者：" + course.getAuthor());
        tvTotal.setText("全" + course.getTotal() + "集");
        tvVisit.setText(course.getVisit() + "次播放");
        tvIntro.setText(course.getIntro());
        if (!TextUtils.isEmpty(course.getLabel())) {
            // Commas in the label become middle dots, e.g. a,b becomes a·b; with an empty label
            // tvLabel keeps its layout visibility.
            tvLabel.setText(course.getLabel().replace(",", "·"));
            tvLabel.setVisibility(View.VISIBLE);
        }
        // Flag value 1 marks the course as already praised or collected; the icons are only set
        // selected here, never cleared.
        if (course.getIsPraise() == 1) {
            ivPraise.setSelected(true);
        }
        if (course.getIsCollection() == 1) {
            ivCollect.setSelected(true);
        }
        // With at least one video, the first one is set up with a fixed host prefix, its cover is
        // shown and playback starts by clicking the start button in code; logged-in users also
        // send a watch score request for it.
        if (course.getVedioList().size() != 0) {
            jcVideo.setUp("http://videos.example/" +
                    course.getVedioList().get(0).getUrl(), 0, "");
            GlideHelper.showImage(mContext, course.getVedioList().get(0).getCover(), jcVideo.thumbImageView);
            jcVideo.startButton.performClick();
            if (UserSessionManager.getInstance().hasUser()) {
                videoScorePresenter.VideoScore(course.getVedioList().get(0).getVideoId(), courseId);
            }
        }
        // A course of zero or one episodes hides the episode grid; otherwise all videos are added
        // to the adapter.
        if (course.getTotal() <= 1) {
            llVideo.setVisibility(View.GONE);
        } else {
            courseTotalAdapter.addAll(course.getVedioList());
        }
        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Guests get a dialog whose button opens the login screen.
        if (!UserSessionManager.getInstance().hasUser()){
            showTextDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // The player returns true when it handled the back press itself, and the activity is then
        // not finished.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all players whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void showError(Throwable e) {
        errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void getCourseDetailSuccess(Course course) {
        this.course = course;
        setInfo();
    }

    /**
     * Receives clicks from the four views the view binding wires up.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.ivPraise:
                // Praise and collect need a logged-in user; guests are sent to the login screen
                // instead.
                if (!UserSessionManager.getInstance().hasUser()) {
                    mContext.startActivity(LoginActivity.createIntent(mContext));
                    return;
                }
                // Only flag value 2 sends a praise request, so a praised course ignores further
                // taps; the progress dialog is closed by supportSuccess or supportError.
                if (course.getIsPraise() == 2) {
                    showDialog("点赞中...");
                    supportPresenter.support(SupportConstants.Type.COURSE.value(), courseId);
                }
                break;
            case R.id.ivShare:
                showPopupWindow();
                break;
            case R.id.ivCollect:
                if (!UserSessionManager.getInstance().hasUser()) {
                    mContext.startActivity(LoginActivity.createIntent(mContext));
                    return;
                }else{
                    // Requests the opposite of the icon's current selected state, e.g. a selected
                    // icon sends false; collectSuccess then flips the stored flag and the icon.
                    collectPresenter.collect(CollectConstants.Type.COURSE.value(), courseId, !ivCollect.isSelected());
                }

                break;
        }
    }

    public void showTextDialog() {

        DialogHelp.showCourseText(this, "注册后可免费观看", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(LoginActivity.createIntent(mContext));
            }

        }).show();
    }
    /**
     *分享
     */
    public void showPopupWindow() {
        // Inflates the share sheet and shows it at the bottom, anchored to the share icon; each of
        // the four targets passes its platform and this popup to shareVideo.
        View outerView = getLayoutInflater().inflate(R.layout.share_popup, null);
        final EditPopupWindow editPopupWindow = new EditPopupWindow(mContext, outerView);
        TextView tvWechat,tvFriend,tvQQ,tvMoment;
        editPopupWindow.showAtLocation(ivShare, Gravity.BOTTOM, 0, 0);
        tvWechat = (TextView) outerView.findViewById(R.id.tvWechat);
        tvFriend = (TextView) outerView.findViewById(R.id.tvFriend);
        tvQQ = (TextView) outerView.findViewById(R.id.tvQQ);
        tvMoment = (TextView) outerView.findViewById(R.id.tvMoment);

        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideo(SHARE_MEDIA.QQ,editPopupWindow);
            }
        });
        tvMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideo(SHARE_MEDIA.QZONE,editPopupWindow);
            }
        });
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideo(SHARE_MEDIA.WEIXIN, editPopupWindow);
            }
        });
        tvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideo(SHARE_MEDIA.WEIXIN_CIRCLE, editPopupWindow);
            }
        });
    }

    public void shareVideo(final SHARE_MEDIA media, final EditPopupWindow editPopupWindow) {
        // With no videos there is nothing to share.
        if (course.getVedioList().size() == 0) {
            return;
        }
        // Shares the episode at index, so the shared video follows the episode the user picked
        // last.
        ShareUtil.shareVideo(CourseDetailActivity.this,
                course.getVedioList().get(index).getVideoId(),
                course.getVedioList().get(index).getUrl(),
                course.getVedioList().get(index).getTitle(),
                course.getVedioList().get(index).getCover(), media, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // The popup is dismissed only on success; on error or cancel it stays
                        // open. Logged-in users then report the share, and the reply arrives in
                        // shareSuccess.
                        editPopupWindow.dismiss();
                        showShortToast("分享成功");
                        if (UserSessionManager.getInstance().hasUser()) {
                            sharePresenter.shareSuccess(ShareConstants.ShareType.COURSE.value(),course.getVedioList().get(index).getVideoId());
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        showShortToast("分享失败：" + t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                });
    }

    /**
     * Toggles the cached flag between 1 and 2 and mirrors it on the icon, e.g. 1 becomes 2 and the
     * icon is deselected.
     */
    @Override
    public void collectSuccess() {
        if (course.getIsCollection() == 1) {
            course.setIsCollection(2);
            ivCollect.setSelected(false);
        } else {
            course.setIsCollection(1);
            ivCollect.setSelected(true);
        }
    }

    @Override
    public void collectError(Throwable e) {
        // An ApiException carries a server message to show; any other failure shows a generic
        // timeout toast.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }

    @Override
    public void supportSuccess() {
        // Marks the course as praised, so later taps on the praise icon send nothing.
        hideDialog();
        course.setIsPraise(1);
        ivPraise.setSelected(true);
    }

    @Override
    public void supportError(Throwable e) {
        hideDialog();
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }


    @Override
    public void onItemClick(int position, long id) {
        if (courseTotalAdapter.getCount() > 0 && courseTotalAdapter != null) {
            // Tapping the episode already loaded only shows a toast; any other position becomes
            // the new index, resets the player and loads that episode the same way setInfo loads
            // the first.
            if (position == index) {
                showShortToast("已是当前选集");
            } else {
                index = position;
                jcVideo.resetProgressAndTime();
                if (course.getVedioList().size() != 0) {
                    jcVideo.setUp("http://videos.example/" +
                                    course.getVedioList().get(index).getUrl(),
                            0, "");
                    GlideHelper.showImage(mContext, course.getVedioList().get(index).getCover(),
                            jcVideo.thumbImageView);
                    jcVideo.startButton.performClick();
                    if (UserSessionManager.getInstance().hasUser()) {
                        videoScorePresenter.VideoScore(course.getVedioList().get(position).getVideoId(), courseId);
                    }
                }
            }
        }
    }

    /**
     * Stores the level from the score result on the saved user and posts a change_info event so
     * listeners refresh user details.
     */
    @Override
    public void shareSuccess(ScoreResult scoreResult) {
        if (UserSessionManager.getInstance().hasUser() && scoreResult!=null) {
            User user = UserSessionManager.getInstance().getUserInfo();
            user.setGrade(scoreResult.getScore().getLevel());
            integralToast=new IntegralToast(mContext,800L);
            UserSessionManager.getInstance().saveUserInfo(user);
            mPresenter.mRxManager.post("change_info", "");
        }
    }

    @Override
        public void shareError(Throwable e) {

        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, so a share that returned from another app
        // can finish and reach the UMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void VideoScoreSuccess(ScoreResult scoreResult) {
        // Same user update as shareSuccess, applied after a watch score request for the episode
        // just started.
        if (UserSessionManager.getInstance().hasUser() && scoreResult.getScore()!=null) {
            User user = UserSessionManager.getInstance().getUserInfo();
            user.setGrade(scoreResult.getScore().getLevel());
            integralToast=new IntegralToast(mContext,800L);
            UserSessionManager.getInstance().saveUserInfo(user);
            mPresenter.mRxManager.post("change_info", "");
        }
    }

    @Override
    public void VideoScoreError(Throwable e) {

    }
    /**
     * Posts to the coin endpoint with the current user id, a fixed type code and this course id.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", UserSessionManager.getInstance().getUserId());
            params.put("type", "13");
            params.put("contentId", courseId);
            HTTPUtil.POST("/coin/save", params, new HTTPUtil.HttpCallBack() {
                @Override
                public void onSuccess(Response response) {
                    try {

                        // The body is read once into string, which both the logs and the JSON
                        // parse use.
                        final String string = response.body().string();
                        Log.d(TAG, "onSuccess: " + string);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("++++++++++", "onSuccess: " + string);
                            }
                        });
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        // On code 200 the integer data field becomes the stored coin count and a
                        // change_info event is posted; any read or parse error is only printed.
                        if(code==200)
                        {
                            int data = jsonObject.getInt("data");
                            UserSessionManager.getInstance().setUserCoinCount(data);
                            mPresenter.mRxManager.post("change_info", "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(final Request request, final Exception e) {
                    Log.d(TAG, "onFailure: " + request.toString());
                    Log.d(TAG, "onFailure: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("++++++++++", "onFailure: " + String.valueOf(request));
                        }
                    });
                }

                @Override
                public void onError(final Response response) {
                    // Logs the error body; reading it can throw IOException, which is printed.
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("++++++++++", "onError: " + response.body());
                            }
                        });
                        Log.d(TAG, "onError: " + response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });


        }
    };
    @Override
    protected void onDestroy() {
        // If the delay has not yet passed, the reward request is cancelled; after it has run this
        // does nothing.
        super.onDestroy();
        if (delayedHandler != null) {
            delayedHandler.removeCallbacks(runnable);
        }
    }
}
