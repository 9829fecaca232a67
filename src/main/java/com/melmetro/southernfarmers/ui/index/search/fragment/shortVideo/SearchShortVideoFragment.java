/*
 * Shows short-video search results in a two-column staggered grid and keeps the rows in step with
 * like and collect changes. The search text comes in through the fragment arguments. `requestData`
 * passes it with the page and count to the presenter, and `success` or `error` receive the reply.
 * Inside `SearchActivity`, later searches arrive as "search" events on the presenter's RxManager
 * and trigger a refresh. Like and collect events from elsewhere update rows by position.
 * `mLikePos` remembers which row a pending like request belongs to, so `likeSuccess` and
 * `cancelLikeSuccess` can update it.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.shortVideo;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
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

/**
 * 首页 --》 搜索详情  --》 短视频
 */
public class SearchShortVideoFragment extends BaseRecyclerViewFragment<ShortVideoPresenter, ElroNixListBean.VideoDataBean.VideoListBean> implements ShortVideoContract.ShortVideoView {
    /**
     * 当前 Activity 名字
     */
    private final static String currentActivity = "SearchActivity";
    /**
     * 搜索具体内容
     */
    String content = "";
    /**
     * Row of the most recent like or unlike tap; only one pending position is kept, so a second
     * tap before the reply overwrites it.
     */
    private int mLikePos;

    /**
     * 搜索详情列表数据
     */
    private List<ElroNixListBean.VideoDataBean.VideoListBean> mData = new ArrayList<>();

    /**
     * 接收传递过来的数据（搜索内容）
     */
    @Override
    protected void initIntentValue(Bundle savedInstanceState) {
        super.initIntentValue(savedInstanceState);
        // The "search_content" key matches the one `SearchActivity.startFragment` puts in the
        // shared bundle; with no arguments the text stays empty.
        if (getArguments() != null) {
            content = getArguments().getString("search_content");
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Paging comes from `mBean`, so the same call serves the first page and later pages.
        mPresenter.getShortVideoSearchList(mBean.getPage(), mBean.getCount(), content);
    }

    @Override
    protected void initRecycler() {
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager
                = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //防止item切换的时候，闪烁的问题
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.addItemDecoration(new ShortVideoItemDecoration());
        //防止item切换的时候，闪烁的问题
        final RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        // `notifyItemChanged` from `setIvLike` then redraws the row at once instead of
        // cross-fading it; the cast assumes the default `SimpleItemAnimator` is still installed.
        animator.setChangeDuration(0);
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }

    @Override
    public void initView() {
        // Comparing the simple class name means the "search" listener is only added when the host
        // is `SearchActivity`, which is the activity that posts that event.
        super.initView();
        //当前是否处于搜索页面
        if (getActivity().getClass().getSimpleName().equals(currentActivity)) {
            /* 搜索页面发出新的搜索内容时刷新列表 */
            initSearchRxManager();
        }
        /* 点赞、收藏状态变化时刷新列表 */
        initRefreshRxManager();
    }

    /**
     * 初始化搜索页面
     */
    private void initSearchRxManager() {
        mPresenter.mRxManager.on("search", o -> {
            // The new text replaces `content` before the refresh, so the reload requests results
            // for the new search.
            content = (String) o;
            onRefreshing();
        });
    }

    /**
     * 初始化当前短视频 Fragment
     */
    private void initRefreshRxManager() {
        //我们是否喜爱过此短视频
        mPresenter.mRxManager.on("short_video_refresh_like", o -> {
            // The position indexes the adapter's items, so it is only valid while the list order
            // matches the one sent to the detail screen.
            RxRefreshShortVideo refreshShortVideo = (RxRefreshShortVideo) o;
            //如果当前处于首页页面
            if (refreshShortVideo.getType() == ShortVideoListType.HOME.ordinal()) {
                setIvLike(refreshShortVideo.getUpvote(), refreshShortVideo.getUpvoteNum(), refreshShortVideo.getPosition());
            }
        });

        //我们是否是要收藏此短视频
        mPresenter.mRxManager.on("short_video_refresh_collect", o1 -> {
            RxRefreshShortVideo refreshShortVideo = (RxRefreshShortVideo) o1;
            if (refreshShortVideo.getType() == ShortVideoListType.HOME.ordinal()) {
                // Updates the stored bean without notifying the adapter, so the row shows the
                // change the next time it is bound.
                mData.get(refreshShortVideo.getPosition()).setCollect(refreshShortVideo.getCollect());
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every subscription on the presenter's RxManager, including the listeners added in
        // `initView`.
        mPresenter.mRxManager.clear();
    }


    @Override
    protected BaseRecyclerAdapter<ElroNixListBean.VideoDataBean.VideoListBean> getRecyclerAdapter() {
        ShortVideoAdapter adapter = new ShortVideoAdapter(mContext, 8, false);
        adapter.setOnLikeListener((isLike, pos, id) -> {
            // 判断用户是否已经登录，如果没有登录，那么跳入到登录界面
            if (!UserSessionManager.getInstance().hasUser()) {
                //如果没有登录,那么直接无法点赞，同时需要用户登录
                startActivity(LoginActivity.createIntent(mContext));
                // Returning here sends no request and leaves `mLikePos` unchanged.
                return;
            }
            mLikePos = pos;
            if (isLike) {
                //喜爱
                mPresenter.setLike(String.valueOf(id));
            } else {
                //取消喜爱
                mPresenter.cancelLike(String.valueOf(id));
            }
        });
        //短视频播放需要事件监听
        adapter.setOnStartListener((position) -> {
            // Hands over the loaded list, the tapped position, the current paging values and the
            // search text.
            ShortVideoDetailListActivity.createIntent(mContext, mData, ShortVideoListType.HOME.ordinal(), position, mBean.getPage(), mBean.getCount(), content);
        });
        return adapter;
    }

    /**
     * 请求数据失败后处理的情况
     */
    @Override
    public void showError(Throwable e) {
        onDataError();
    }


    /**
     * 请求到的数据放入集合中。
     */
    @Override
    public void success(List<ElroNixListBean.VideoDataBean.VideoListBean> data) {
        // Page 0 replaces the list and later pages append. For example, page 0 with 10 items
        // leaves 10 in `mData`, and page 1 with 10 more makes 20.
        if (mBean.getPage() == 0) {
            // 请求第一页数据
            mData.clear();
        }
        if (!data.isEmpty()) {
            mData.addAll(data);
        }
        // Gets the new page only, not the accumulated `mData`.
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
     * 此视频是否点赞
     */
    public void setIvLike(Boolean upvote, int upvoteNum, int pos) {
        // There is no adapter yet when an event arrives before the list is set up, so the update
        // is skipped.
        if (mAdapter == null) {
            return;
        }
        mAdapter.getItem(pos).setUpvote(upvote);
        mAdapter.getItem(pos).setUpvoteNum(upvoteNum);

        mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void error(Throwable e) {
        onDataError();
        // `ApiException` carries a server message in `getErrorMsg`; any other error falls back to
        // its own message.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast(e.getMessage());
        }
    }
}
