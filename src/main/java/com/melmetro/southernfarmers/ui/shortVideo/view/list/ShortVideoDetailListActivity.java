/*
 * Plays a list of short videos in an AliyunListPlayerView, starting from the list, position, list
 * type, offset and search text that createIntent puts into the intent. Load-more asks the
 * presenter for the next page of the same list type and appends it to the player. Like, collect
 * and detail taps go to the presenter; the tapped row and new state are kept in fields so the
 * matching success callback can update that row and post an RxRefreshShortVideo event. A Handler
 * sends a coin reward request five seconds after start and five seconds after the latest scroll.
 */
package com.melmetro.southernfarmers.ui.shortVideo.view.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.elronix.library.video.adapter.AliyunRecyclerViewAdapter;
import com.elronix.library.video.bean.ElroNixListBean;
import com.elronix.library.video.view.AliyunListPlayerView;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.BaseActivity;
import com.melmetro.southernfarmers.ui.shortVideo.entity.RxRefreshShortVideo;
import com.melmetro.southernfarmers.ui.shortVideo.entity.ShortVideoListType;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 短视频列表播放页面。
 */
public class ShortVideoDetailListActivity extends BaseActivity<ShortVideoDetailListPresenter> implements ShortVideoDetailListContract.ShortVideoDetailListView {

    AliyunListPlayerView mListPlayerView;
    ImageView ivBack;

    /**
     * Updated on each scroll; the coin runnable reads it when it fires.
     */
    private int position = 0; //短视频在列表中位置
    /**
     * The list from the intent; setData hands it to the player and the coin runnable reads pkIds
     * from it.
     */
    private List<ElroNixListBean.VideoDataBean.VideoListBean> data;
    /**
     * An item offset, not a page number: requestData adds mCount before each load, so 0 with a
     * count of 20 requests 20, then 40.
     */
    private int mPage = 0;
    /**
     * initIntentValue replaces this 20 with 0 when the intent has no count, and mPage then never
     * advances.
     */
    private int mCount = 20;
    /**
     * Holds a ShortVideoListType ordinal; it picks the load method and is copied into each refresh
     * event.
     */
    private int type = 0;
    /**
     * Search text, used only for HOME loads; becomes null if the intent has no such extra.
     */
    private String content = "";

    /**
     * Row and state saved when a like, collect or detail request is sent and read back by the
     * matching success callback; a second tap before the first reply overwrites them.
     */
    private int adapterLikePos = 0;
    private int adapterCollectPos = 0;
    private int adapterRefreshPos = 0;
    private Boolean adapterIsLike = false;
    private Boolean adapterIsCollect = false;

    /**
     * Created in initView; before that onScrollVideo schedules nothing.
     */
    private Handler delayedHandler;
    /**
     * Sends a coin save request with type 12 for the video at position and, when the reply code is
     * 200, stores data as the user's coin count.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            HashMap params = new HashMap();
            params.put("userId", UserSessionManager.getInstance().getUserId());
            params.put("type", "12");
            // Positions beyond the intent list, e.g. 25 when it held 20 items, send no contentId.
            if (position < data.size()) {
                params.put("contentId", data.get(position).getPkId() + "");
            }

            HTTPUtil.POST("/coin/save", params, new HTTPUtil.HttpCallBack() {
                @Override
                public void onSuccess(Response response) {
                    try {
                        // The body can be read only once, so the parsed JSON comes from this
                        // string.
                        String str = response.body().string();
                        Log.d(TAG, "onSuccess: " + str);
                        JSONObject object = new JSONObject(str);
                        // A missing code or data key throws JSONException, caught below, leaving
                        // the coin count unchanged.
                        int code = object.getInt("code");

                        if (code == 200) {
                            int coinCount = object.getInt("data");
                            UserSessionManager.getInstance().setUserCoinCount(coinCount);
                            // Notifies change_info subscribers, with an empty payload, after the
                            // count is stored.
                            mPresenter.mRxManager.post("change_info", "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Request request, Exception e) {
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
    };

    /**
     * Starts the activity itself and also returns the intent, so starting the returned intent
     * again opens a second copy. The list is cast to Serializable, which throws ClassCastException
     * if its runtime class is not; each extra key must match initIntentValue.
     */
    public static Intent createIntent(Context context, List<ElroNixListBean.VideoDataBean.VideoListBean> data, int type, int position, int page, int count, String content) {
        Intent intent = new Intent(context, ShortVideoDetailListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("short_video_position", position);
        intent.putExtra("short_video_list_type", type);
        intent.putExtra("short_video_list_page", page);
        intent.putExtra("short_video_list_count", count);
        intent.putExtra("short_video_list_content", content);
        bundle.putSerializable("short_video_list_data", (Serializable) data);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        position = getIntent().getIntExtra("short_video_position", 0);
        mPage = getIntent().getIntExtra("short_video_list_page", 0);
        mCount = getIntent().getIntExtra("short_video_list_count", 0);
        content = getIntent().getStringExtra("short_video_list_content");
        type = getIntent().getIntExtra("short_video_list_type", 0);
        // Unchecked cast; the list is null when the extra is absent, and setData then shows
        // nothing.
        data = (List<ElroNixListBean.VideoDataBean.VideoListBean>) getIntent().getSerializableExtra("short_video_list_data");
    }

    @Override
    public void initWindow() {
        super.initWindow();

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    @Override
    public void initView() {
        // Fills the player before its scroll listener and the first coin countdown are set.
        setData();

        mListPlayerView.setOnRefreshDataListener(new AliyunListPlayerView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onScrollVideo(int position) {
                // Stores the new position before rescheduling so the runnable uses the scrolled-to
                // video.
                ShortVideoDetailListActivity.this.position = position;

                //5秒后触发金币逻辑
                if (delayedHandler != null) {
                    // Removing the pending run first restarts the five-second wait: scrolling past
                    // three videos within five seconds sends one request, for the last.
                    delayedHandler.removeCallbacks(runnable);
                    delayedHandler.postDelayed(runnable, 5000);
                }
            }
        });

        delayedHandler = new Handler();
        // Starts the countdown for the video shown at launch.
        delayedHandler.postDelayed(runnable, 5000);
    }

    private void requestData() {
        // The offset advances before the call, so the first load-more asks for mPage + mCount,
        // e.g. 20 from a starting offset of 0 and a count of 20.
        mPage += mCount;
        if (type == ShortVideoListType.HOME.ordinal()) {
            mPresenter.getSearchList(mPage, mCount, content);
        } else if (type == ShortVideoListType.RELEASE.ordinal()) {
            mPresenter.getReleaseList(mPage, mCount);
        } else {
            // Ordinal 1 (COLLECT) and any other value besides 0 and 2 load the collect list.
            mPresenter.getCollectList(mPage, mCount);
        }
    }

    private void setData() {

        if (mListPlayerView == null || data == null) {
            return;
        }

        // Maps each list index to its play URL; a URL that does not already start with the fixed
        // storage host prefix gets that prefix prepended, so a relative path becomes a full URL.
        SparseArray<String> correlationTable = new SparseArray<>();
        for (int i = 0; i < data.size(); i++) {
            String playUrl = data.get(i).getUrl();
            if (!playUrl.startsWith("http://yinongnn.oss-cn-shanghai.aliyuncs.com/")) {
                playUrl = "http://yinongnn.oss-cn-shanghai.aliyuncs.com/" + playUrl;
            }

            mListPlayerView.setUrlData(playUrl, playUrl);
            correlationTable.put(i, playUrl);
        }

        // Hands over the list with the starting position, then the index-to-URL table built above.
        mListPlayerView.setData(data, position);
        mListPlayerView.setCorrelationTable(correlationTable);
        mListPlayerView.setOnClickIconListener(new AliyunRecyclerViewAdapter.OnClickIconListener() {
            @Override
            public void setLike(Boolean isLike, int listPos, int videoId) {
                // Without a logged-in user the tap opens LoginActivity and sends nothing, leaving
                // the saved row and state untouched.
                if (!UserSessionManager.getInstance().hasUser()) {
                    startActivity(LoginActivity.createIntent(mContext));
                    return;
                }
                // Saved so likeSuccess or cancelLikeSuccess can update this row once the presenter
                // replies.
                adapterLikePos = listPos;
                adapterIsLike = isLike;

                if (isLike) {
                    mPresenter.setLike(String.valueOf(videoId));
                } else {
                    mPresenter.cancelLike(String.valueOf(videoId));
                }
            }

            @Override
            public void setCollect(Boolean isCollect, int listPos, int videoId) {
                if (!UserSessionManager.getInstance().hasUser()) {
                    startActivity(LoginActivity.createIntent(mContext));
                    return;
                }
                // Saved for collectVideoSuccess or cancelCollectSuccess, in the same way as the
                // like fields.
                adapterCollectPos = listPos;
                adapterIsCollect = isCollect;

                if (isCollect) {
                    mPresenter.collectVideo(String.valueOf(videoId));
                } else {
                    mPresenter.cancelCollectVideo(String.valueOf(videoId));
                }
            }

            @Override
            public void refreshDetail(int listPos, int videoId) {
                // Needs no login; the saved row is refreshed in getShortVideoDetailSuccess.
                adapterRefreshPos = listPos;
                mPresenter.getShortVideoDetail(String.valueOf(videoId));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video_list;
    }

    @Override
    public void likeSuccess(int upvoteNum) {
        // The event and the player row both use the position saved at click time.
        RxRefreshShortVideo event = new RxRefreshShortVideo(type, adapterLikePos, upvoteNum, true);
        // The event's upvote flag is fixed to true here and false in cancelLikeSuccess, while the
        // player row gets the saved adapterIsLike.
        mPresenter.mRxManager.post("short_video_refresh_like", event);
        mListPlayerView.setLikeStatus(adapterLikePos, adapterIsLike, upvoteNum);
    }

    @Override
    public void cancelLikeSuccess(int upvoteNum) {
        RxRefreshShortVideo event = new RxRefreshShortVideo(type, adapterLikePos, upvoteNum, false);
        mPresenter.mRxManager.post("short_video_refresh_like", event);
        mListPlayerView.setLikeStatus(adapterLikePos, adapterIsLike, upvoteNum);
    }

    @Override
    public void collectVideoSuccess() {
        // Collect events carry only the state; their upvoteNum stays 0.
        RxRefreshShortVideo event = new RxRefreshShortVideo(type, adapterCollectPos, true);
        mPresenter.mRxManager.post("short_video_refresh_collect", event);
        mListPlayerView.setCollectStatus(adapterCollectPos, adapterIsCollect);
    }

    @Override
    public void cancelCollectSuccess() {
        RxRefreshShortVideo event = new RxRefreshShortVideo(type, adapterCollectPos, false);
        mPresenter.mRxManager.post("short_video_refresh_collect", event);
        mListPlayerView.setCollectStatus(adapterCollectPos, adapterIsCollect);
    }

    @Override
    public void error(Throwable t) {
        if (t instanceof ApiException) {
            // ApiException shows its own error text; other errors show getMessage, which can be
            // null.
            showShortToast(((ApiException) t).getErrorMsg());
        } else {
            showShortToast(t.getMessage());
        }
    }

    @Override
    public void getShortVideoDetailSuccess(ElroNixListBean.VideoDataBean.VideoListBean bean) {
        closeLoadingView();
        mListPlayerView.refreshShortVideoDetail(adapterRefreshPos, bean);
    }

    @Override
    public void getSearchListSuccess(List<ElroNixListBean.VideoDataBean.VideoListBean> data) {
        // The parameter shadows the data field; results are handed to the player, not assigned to
        // the field.
        mListPlayerView.addMoreData(data);
    }

    @Override
    public void getCollectListSuccess(List<ElroNixListBean.VideoDataBean.VideoListBean> data) {
        mListPlayerView.addMoreData(data);
    }

    @Override
    public void getReleaseListSuccess(List<ElroNixListBean.VideoDataBean.VideoListBean> data) {
        mListPlayerView.addMoreData(data);
    }

    @Override
    public void showError(Throwable error) {
        closeLoadingView();
        // Shows a fixed message rather than the error's text, after hiding the loading view.
        showShortToast(getString(R.string.short_video_error));
    }

    private void closeLoadingView() {
        if (mListPlayerView.getLoadingView().getVisibility() != View.GONE)
            mListPlayerView.getLoadingView().setVisibility(View.GONE);
    }

    /**
     * Only the back icon id finishes the activity; other ids are ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mListPlayerView != null) {
            // Tells the player it is in the foreground again; onStop sets the opposite.
            mListPlayerView.setOnBackground(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        mListPlayerView.onPauseClick();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mListPlayerView != null) {
            mListPlayerView.destroy();
        }
        // Removes the pending coin request so it does not run after the activity is destroyed.
        if (delayedHandler != null) delayedHandler.removeCallbacks(runnable);
    }
}
