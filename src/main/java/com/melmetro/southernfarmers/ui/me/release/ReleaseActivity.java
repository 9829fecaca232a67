/*
 * Shows the current user's released short videos in a two-column staggered grid with paging. Its
 * own presenter loads pages into the base recycler, while a separate ShortVideoPresenter handles
 * like and unlike. The results come back through likeSuccess and cancelLikeSuccess, which apply to
 * the position stored when the like was tapped. Events posted on the bus by other screens update
 * like and collect state, but only when they are tagged with the RELEASE list type. mData holds a
 * parallel copy of every loaded page, which is passed on to the detail list.
 */
package com.melmetro.southernfarmers.ui.me.release;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.shortVideo.ShortVideoContract;
import com.melmetro.southernfarmers.ui.shortVideo.ShortVideoPresenter;
import com.melmetro.southernfarmers.ui.shortVideo.adapter.ShortVideoAdapter;
import com.melmetro.southernfarmers.ui.shortVideo.decoration.ShortVideoItemDecoration;
import com.melmetro.southernfarmers.ui.shortVideo.entity.RxRefreshShortVideo;
import com.melmetro.southernfarmers.ui.shortVideo.entity.ShortVideoListType;
import com.melmetro.southernfarmers.ui.shortVideo.view.list.ShortVideoDetailListActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ReleaseActivity extends BaseRecyclerActivity<ReleasePresenter, ElroNixListBean.VideoDataBean.VideoListBean> implements
        ReleaseContract.ReleaseView, ShortVideoContract.ShortVideoView {
    private ShortVideoAdapter mShortVideoAdapter;
    /**
     * Keeps all loaded pages in order. It is cleared when page 0 arrives and is then appended to
     * on each later page.
     */
    private List<ElroNixListBean.VideoDataBean.VideoListBean> mData = new ArrayList<>();

    private ShortVideoPresenter shortVideoPresenter;
    /**
     * Holds only the most recent like tap, so a result that arrives after a second tap is applied
     * to the newer position.
     */
    private int mLikePos;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText(getString(R.string.short_video_my_release));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ReleaseActivity.class);
    }

    @Override
    protected void initRecycler() {
        super.initRecycler();
        // Two columns laid out vertically. Gap handling is turned off so items keep their column
        // instead of being swapped around as they load.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //解决布局交换问题
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //设置为目标Recyclerview的布局方式
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.addItemDecoration(new ShortVideoItemDecoration());
    }

    @Override
    public void initView() {
        super.initView();
        initRxManager();
        // This second presenter is attached by hand here, and its subscriptions are cleared
        // separately in onDestroy.
        shortVideoPresenter = new ShortVideoPresenter();
        shortVideoPresenter.attachV(mContext, this);
    }

    private void initRxManager() {
        mPresenter.mRxManager.on("short_video_refresh_like", object -> {
            RxRefreshShortVideo refreshShortVideo = (RxRefreshShortVideo) object;
            // Events from other list types share these keys, so only RELEASE events are applied.
            // Their position indexes this screen's list.
            if (refreshShortVideo.getType() == ShortVideoListType.RELEASE.ordinal()) {
                setIvLike(refreshShortVideo.getUpvote(), refreshShortVideo.getUpvoteNum(), refreshShortVideo.getPosition());
            }
        });
        mPresenter.mRxManager.on("short_video_refresh_collect", object -> {
            RxRefreshShortVideo refreshShortVideo = (RxRefreshShortVideo) object;
            if (refreshShortVideo.getType() == ShortVideoListType.RELEASE.ordinal()) {
                // Collect state is written into mData, not into the adapter item, and no item
                // refresh is requested.
                mData.get(refreshShortVideo.getPosition()).setCollect(refreshShortVideo.getCollect());
            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The page and count come from mBean, which the base class advances when it pages.
        mPresenter.getReleaseData(mBean.getPage(), mBean.getCount());
    }

    @Override
    protected BaseRecyclerAdapter<ElroNixListBean.VideoDataBean.VideoListBean> getRecyclerAdapter() {
        mShortVideoAdapter = new ShortVideoAdapter(mContext, 8, true);
        // Guests are sent to login and nothing is sent to the server. Otherwise the id goes as a
        // string to setLike or cancelLike, depending on the new state.
        mShortVideoAdapter.setOnLikeListener((isLike, position, id) -> {
            if (!UserSessionManager.getInstance().hasUser()) {
                startActivity(LoginActivity.createIntent(mContext));
                return;
            }

            mLikePos = position;
            if (isLike) {
                shortVideoPresenter.setLike(String.valueOf(id));
            } else {
                shortVideoPresenter.cancelLike(String.valueOf(id));
            }
        });
        // Passes the whole cached list, the RELEASE type, the tapped position and the current page
        // and count to ShortVideoDetailListActivity.createIntent.
        mShortVideoAdapter.setOnStartListener(
                position -> ShortVideoDetailListActivity.createIntent(
                        mContext,
                        mData,
                        ShortVideoListType.RELEASE.ordinal(),
                        position,
                        mBean.getPage(),
                        mBean.getCount(),
                        "")
        );
        return mShortVideoAdapter;
    }

    @Override
    public void successRelease(List<ElroNixListBean.VideoDataBean.VideoListBean> data) {
        // Page 0 means a fresh load, so the cache is reset. For example, a 10-item page 0 followed
        // by a 10-item page 1 leaves 20 entries.
        if (mBean.getPage() == 0) {
            mData.clear();
        }
        if (!data.isEmpty()) {
            mData.addAll(data);
        }
        // The base class is told about the page even when it is empty, so it can handle the end of
        // the data.
        onDataSuccess(data);
    }

    @Override
    public void likeSuccess(int upvoteNum) {
        setIvLike(true, upvoteNum, mLikePos);
    }

    @Override
    public void cancelLikeSuccess(int upvoteNum) {
        setIvLike(false, upvoteNum, mLikePos);
    }

    /**
     * Updates an adapter item in place and redraws only that row. It does nothing while the
     * adapter has not been created yet.
     */
    public void setIvLike(Boolean isLike, int num, int position) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.getItem(position).setUpvote(isLike);
        mAdapter.getItem(position).setUpvoteNum(num);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void error(Throwable throwable) {
        // API failures show the server's message, and any other throwable shows its own message.
        if (throwable instanceof ApiException) {
            showShortToast(((ApiException) throwable).getErrorMsg());
        } else {
            showShortToast(throwable.getMessage());
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Load failures go to the base list error handling, while like failures go to error above.
        onDataError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears mPresenter's manager, which removes both event subscriptions made in
        // initRxManager, and the like presenter's manager so no like result arrives after destroy.
        mPresenter.mRxManager.clear();
        if (shortVideoPresenter != null) {
            shortVideoPresenter.mRxManager.clear();
        }
    }

    /**
     * Left empty. Lists reach this screen only through successRelease.
     */
    @Override
    public void success(List<ElroNixListBean.VideoDataBean.VideoListBean> data) {

    }
}
