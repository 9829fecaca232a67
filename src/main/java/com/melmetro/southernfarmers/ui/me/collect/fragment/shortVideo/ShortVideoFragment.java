/*
 * Shows the user's collected short videos in a two-column staggered grid and lets the user like or
 * unlike them. Loaded pages are mirrored in mData, which feeds the detail list and takes
 * collect-state updates, while like state lives on the adapter items. A like tap stores its
 * position, sends a request through the presenter, and applies the returned count with setIvLike.
 * Rx events for the COLLECT list type update the same state from other screens.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.shortVideo;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.shortVideo.adapter.ShortVideoAdapter;
import com.melmetro.southernfarmers.ui.shortVideo.decoration.ShortVideoItemDecoration;
import com.melmetro.southernfarmers.ui.shortVideo.entity.RxRefreshShortVideo;
import com.melmetro.southernfarmers.ui.shortVideo.entity.ShortVideoListType;
import com.melmetro.southernfarmers.ui.shortVideo.view.list.ShortVideoDetailListActivity;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoFragment extends BaseRecyclerViewFragment<ShortVideoPresenter, ElroNixListBean.VideoDataBean.VideoListBean> implements ShortVideoContract.ShortVideoView {
    /**
     * Holds every loaded page in order; it is cleared when page 0 arrives, so it matches the
     * adapter after a refresh.
     */
    private List<ElroNixListBean.VideoDataBean.VideoListBean> mData = new ArrayList<>();
    /**
     * Position of the latest like tap. Only one position is kept, so each like response is applied
     * to the most recently tapped item.
     */
    private int mLikePos = 0;

    private ShortVideoAdapter mShortVideoAdapter;

    @Override
    protected BaseRecyclerAdapter<ElroNixListBean.VideoDataBean.VideoListBean> getRecyclerAdapter() {
        mShortVideoAdapter = new ShortVideoAdapter(mContext, 8, false);
        // Guests are sent to the login screen and no request is made; otherwise the position is
        // stored before the request so the response can find its item.
        mShortVideoAdapter.setOnLikeListener((isLike, position, token) -> {
            if (!UserSessionManager.getInstance().hasUser()) {
                // 没有登录, 跳转到登录页面
                startActivity(LoginActivity.createIntent(mContext));
                return;
            }
            mLikePos = position;
            if (isLike) {
                mPresenter.setLike(String.valueOf(token));
            } else {
                mPresenter.cancelLike(String.valueOf(token));
            }
        });
        mShortVideoAdapter.setOnStartListener(position -> {
            // Passes the whole mData list with the COLLECT list type, the tapped position, and the
            // current page and count.
            ShortVideoDetailListActivity.createIntent(mContext, mData, ShortVideoListType.COLLECT.ordinal(), position, mBean.getPage(), mBean.getCount(), "");
        });
        return mShortVideoAdapter;
    }

    @Override
    protected void requestData() {
        super.requestData();
        mPresenter.getData(mBean.getPage(), mBean.getCount());
    }

    @Override
    protected void initRecycler() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the staggered layout from moving items between columns to close
        // gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        ShortVideoItemDecoration mShortVideoItemDecoration = new ShortVideoItemDecoration();
        mRecyclerView.addItemDecoration(mShortVideoItemDecoration);
    }

    @Override
    public void initView() {
        super.initView();
        // The listeners are registered on the presenter's mRxManager, so mPresenter must already
        // exist when initView runs.
        initRxManager();
    }

    private void initRxManager() {
        mPresenter.mRxManager.on("short_video_refresh_like", arg -> {
            RxRefreshShortVideo bean = (RxRefreshShortVideo) arg;
            // Each event carries a list type, and only events for the COLLECT list are applied
            // here.
            if (bean.getType() == ShortVideoListType.COLLECT.ordinal()) {
                setIvLike(bean.getUpvote(),bean.getUpvoteNum(), bean.getPosition());
            }
        });
        mPresenter.mRxManager.on("short_video_refresh_collect", arg -> {
            RxRefreshShortVideo bean = (RxRefreshShortVideo) arg;
            if (bean.getType() == ShortVideoListType.COLLECT.ordinal()) {
                // The collect state is written to mData only; the adapter row is not redrawn.
                mData.get(bean.getPosition()).setCollect(bean.getCollect());
            }
        });
    }

    @Override
    public void success(List<ElroNixListBean.VideoDataBean.VideoListBean> list) {
        if (mBean.getPage() == 0) {
            mData.clear();
        }
        if (!list.isEmpty()) {
            mData.addAll(list);
        }
        onDataSuccess(list);
    }

    @Override
    public void likeSuccess(Integer integer) {
        setIvLike(true,integer, mLikePos);
    }

    @Override
    public void cancelLikeSuccess(Integer integer) {
        setIvLike(false, integer, mLikePos);
    }

    public void setIvLike(Boolean like,int count, int pos) {
        if (mAdapter == null) return;
        // Sets the upvote flag and count on the adapter item, then rebinds only that row.
        mAdapter.getItem(pos).setUpvote(like);
        mAdapter.getItem(pos).setUpvoteNum(count);
        mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void error(Throwable err) {
        onDataError();
        // An ApiException carries its own error message; any other throwable falls back to
        // getMessage.
        if (err instanceof ApiException) {
            showShortToast(((ApiException) err).getErrorMsg());
        } else {
            showShortToast(err.getMessage());
        }
    }

    @Override
    public void showError(Throwable err) {
        onDataError();
    }
}
