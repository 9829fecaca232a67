/*
 * Shows a vertical, page-snapping list of short videos and plays only the page that has settled,
 * using one SDK list player and one TextureView moved into that page's container. Sources are
 * added to the player under uids, and mCorrelationTable maps list positions to those uids;
 * startPlay looks up the uid and calls moveTo, or stops when there is none. A settled page also
 * reports onScrollVideo and may ask once for more data, until addMoreData answers.
 * mCurrentPosition, mIsPause and mIsOnBackground decide what taps, background changes and player
 * callbacks do.
 */
package com.elronix.library.video.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.elronix.library.R;
import com.elronix.library.live.tipsview.LoadingView;
import com.elronix.library.video.adapter.AliyunRecyclerViewAdapter;
import com.elronix.library.video.bean.ElroNixListBean;

import java.util.List;

/**
 * 类描述：短视频列表播放控件
 * One full-screen page per video, paged vertically. A single SDK list player plays the page in
 * view: each page's source is added with setUrlData under a uid, and the correlation table maps
 * list positions to those uids. The render view moves into the current page's container. Settling
 * on another page plays it and reports onScrollVideo; reaching the last two pages asks once for
 * more (onLoadMore, answered by addMoreData). A tap on the video pauses or resumes it.
 */
public class AliyunListPlayerView extends FrameLayout {

    /**
     * 列表数据回调
     */
    public interface OnRefreshDataListener {
        /**
         * 刷新（本控件没有下拉刷新，不会回调）
         */
        void onRefresh();

        /**
         * 加载更多
         */
        void onLoadMore();

        /**
         * 滑动到了新的一页
         */
        void onScrollVideo(int position);
    }

    /**
     * Load-more fires from index count-2 onward: with 10 items, settling on page 8 or 9 asks for
     * more.
     */
    private static final int LOAD_MORE_REMAINING = 2;

    private final AliListPlayer mAliListPlayer;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final AliyunRecyclerViewAdapter mAdapter;
    private final LoadingView mLoadingView;
    private final TextureView mTextureView;
    private Surface mSurface;

    /**
     * Replaced wholesale by setCorrelationTable, but addMoreData and refreshShortVideoDetail put
     * entries into it in place, so a table passed in is changed by this view.
     */
    private SparseArray<String> mCorrelationTable = new SparseArray<>();
    private OnRefreshDataListener mOnRefreshDataListener;
    /**
     * Stays -1 until the first startPlay; getHolder returns null for it, so earlier player
     * callbacks touch no page and returning from the background starts nothing.
     */
    private int mCurrentPosition = -1;
    /**
     * 用户暂停
     */
    private boolean mIsPause;
    /**
     * While true, a tap to resume clears the user pause but leaves the player paused until
     * setOnBackground(false).
     */
    private boolean mIsOnBackground;
    /**
     * Blocks repeat onLoadMore calls while a request is pending; only addMoreData clears it, even
     * when the data is empty.
     */
    private boolean mIsLoadingMore;

    public AliyunListPlayerView(Context context) {
        this(context, null);
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAliListPlayer = AliPlayerFactory.createAliListPlayer(context.getApplicationContext());
        mAliListPlayer.setLoop(true);
        // With auto-play, each moveTo plays the new source once it is prepared, with no start
        // call; looping replays the clip when it ends.
        mAliListPlayer.setAutoPlay(true);
        mAliListPlayer.setPreloadCount(3);
        initPlayerListeners();

        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                // The wrapper is kept so it can be released when the texture is destroyed.
                mSurface = new Surface(surfaceTexture);
                mAliListPlayer.setSurface(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                mAliListPlayer.surfaceChanged();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                // The player is cut off before the wrapper is released; a later available callback
                // makes a new Surface.
                mAliListPlayer.setSurface(null);
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
            }
        });
        mTextureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles on the user-pause flag: it resumes when paused and pauses
                // otherwise.
                if (mIsPause) {
                    resumePlay();
                } else {
                    onPauseClick();
                }
            }
        });

        mLoadingView = new LoadingView(context);
        // Hidden until startPlay shows it for a page that has a source; onPrepared and onError
        // hide it again.
        mLoadingView.setVisibility(GONE);

        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        // The adapter gets the same player and loading view that this class drives.
        mAdapter = new AliyunRecyclerViewAdapter(context, mAliListPlayer, mLoadingView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The page is decided only once scrolling stops, so a fling across several pages
                // selects just the page it lands on.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View snapView = mSnapHelper.findSnapView(mLayoutManager);
                if (snapView == null) {
                    return;
                }
                int position = mLayoutManager.getPosition(snapView);
                // Settling back on the current page does nothing, so that video is not restarted.
                if (position != mCurrentPosition) {
                    onPageSelected(position);
                }
            }
        });
        // A page that comes into view after play started (first layout, rebind) gets the render view.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                // Only the current page takes the render view; the cast relies on the adapter
                // creating only MyViewHolder.
                if (holder != null && holder.getAdapterPosition() == mCurrentPosition) {
                    attachRenderView((AliyunRecyclerViewAdapter.MyViewHolder) holder);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });

        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the list, so the loading view is drawn centred above it.
        addView(mLoadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void initPlayerListeners() {
        mAliListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                mLoadingView.setVisibility(GONE);
                AliyunRecyclerViewAdapter.MyViewHolder holder = getCurrentHolder();
                if (holder != null) {
                    // The seek bar's maximum is the duration cast to int, and its progress resets
                    // to 0 for the new source.
                    holder.getSeekBack().setMax((int) mAliListPlayer.getDuration());
                    holder.getSeekBack().setProgress(0);
                }
            }
        });
        mAliListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only position reports move the bar; all other info codes are ignored.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    AliyunRecyclerViewAdapter.MyViewHolder holder = getCurrentHolder();
                    if (holder != null) {
                        holder.getSeekBack().setProgress((int) infoBean.getExtraValue());
                    }
                }
            }
        });
        mAliListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                AliyunRecyclerViewAdapter.MyViewHolder holder = getCurrentHolder();
                if (holder != null) {
                    // The cover stays up through loading and is hidden once the first frame
                    // renders.
                    holder.getCoverView().setVisibility(GONE);
                }
            }
        });
        mAliListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // The page shows its error block, whose refresh button reloads the video's details.
                mLoadingView.setVisibility(GONE);
                AliyunRecyclerViewAdapter.MyViewHolder holder = getCurrentHolder();
                if (holder != null) {
                    // The error block replaces the normal controls of the page that was playing.
                    holder.getIncludeError().setVisibility(VISIBLE);
                    holder.getRlNormal().setVisibility(GONE);
                }
            }
        });
    }

    private AliyunRecyclerViewAdapter.MyViewHolder getCurrentHolder() {
        return getHolder(mCurrentPosition);
    }

    /**
     * Returns null for a negative position and for a page that is not currently laid out.
     */
    private AliyunRecyclerViewAdapter.MyViewHolder getHolder(int position) {
        if (position < 0) {
            return null;
        }
        return (AliyunRecyclerViewAdapter.MyViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    private void attachRenderView(AliyunRecyclerViewAdapter.MyViewHolder holder) {
        ViewGroup container = holder.getContainerView();
        // If the view is already in this page, nothing is done, which avoids removing and
        // re-adding it.
        if (mTextureView.getParent() == container) {
            return;
        }
        // A view can have only one parent, so it must leave the old page before addView.
        if (mTextureView.getParent() != null) {
            ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
        }
        // Index 0 keeps the video under the page's cover and controls.
        container.addView(mTextureView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void onPageSelected(int position) {
        // Play starts first, so the listener sees mCurrentPosition already updated.
        startPlay(position);
        if (mOnRefreshDataListener != null) {
            mOnRefreshDataListener.onScrollVideo(position);
            // Runs only when a listener is set. Example: with 10 items, settling on page 8 gives 8
            // >= 10 - 2, so onLoadMore is called once and the flag stays set until addMoreData.
            if (!mIsLoadingMore && position >= mAdapter.getItemCount() - LOAD_MORE_REMAINING) {
                mIsLoadingMore = true;
                mOnRefreshDataListener.onLoadMore();
            }
        }
    }

    /**
     * 播放某一页；没有播放地址的页面只停止播放
     */
    private void startPlay(int position) {
        // The position and pause flag are set even when there is no source, so the tap toggle and
        // a later detail refresh act on this page.
        mCurrentPosition = position;
        mIsPause = false;
        AliyunRecyclerViewAdapter.MyViewHolder holder = getHolder(position);
        if (holder != null) {
            attachRenderView(holder);
        }
        String uid = mCorrelationTable.get(position);
        // With no uid the player stops instead of playing the previous page's video.
        if (uid == null) {
            mAliListPlayer.stop();
            mLoadingView.setVisibility(GONE);
            return;
        }
        mLoadingView.setLoadingHint(getContext().getString(R.string.alivc_loading));
        mLoadingView.setVisibility(VISIBLE);
        // Auto-play starts the new source; the loading view waits for onPrepared or onError.
        mAliListPlayer.moveTo(uid);
    }

    private void resumePlay() {
        mIsPause = false;
        // In the background only the flag is cleared; setOnBackground(false) starts the player
        // later, because the page is no longer user-paused.
        if (!mIsOnBackground) {
            mAliListPlayer.start();
        }
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        mOnRefreshDataListener = listener;
    }

    /**
     * 添加一个播放源
     */
    public void setUrlData(String url, String uid) {
        // The uid must match the one the correlation table maps to a position, or startPlay cannot
        // find the source.
        mAliListPlayer.addUrl(url, uid);
    }

    /**
     * 列表位置与播放源uid的对应表
     */
    public void setCorrelationTable(SparseArray<String> correlationTable) {
        // A null table becomes empty, so every page just stops until entries are added.
        mCorrelationTable = correlationTable == null ? new SparseArray<String>() : correlationTable;
    }

    /**
     * 设置列表并从 position 开始播放。The list is kept (not copied); play starts once the view is
     * attached, so the correlation table may be set right after this call.
     */
    public void setData(List<ElroNixListBean.VideoDataBean.VideoListBean> data, final int position) {
        // The adapter keeps this list, so later edits through its getter change the same list.
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
        mLayoutManager.scrollToPosition(position);
        // Posted so it runs after layout has placed the pages and after the caller has set the
        // table; the attach listener covers a page still not laid out.
        post(new Runnable() {
            @Override
            public void run() {
                startPlay(position);
            }
        });
    }

    /**
     * 追加一页数据；each new video with a url is added as a source under its url as uid.
     */
    public void addMoreData(List<ElroNixListBean.VideoDataBean.VideoListBean> data) {
        // Cleared first, so an empty or rejected page still lets the next load-more ask again.
        mIsLoadingMore = false;
        if (data == null || data.isEmpty() || mAdapter.getVideoListBeanItems() == null) {
            return;
        }
        // New item i lands at start + i: with 10 items and 3 new ones, these are 10, 11 and 12; an
        // item without a url gets no entry and its page only stops.
        int start = mAdapter.getItemCount();
        for (int i = 0; i < data.size(); i++) {
            String url = data.get(i).getUrl();
            if (url != null && !url.isEmpty()) {
                // The url doubles as the uid, so two items with the same url share one source.
                mAliListPlayer.addUrl(url, url);
                mCorrelationTable.put(start + i, url);
            }
        }
        // Appended after the table is filled, so a page bound from this data already has its
        // source.
        mAdapter.addMoreData(data);
    }

    public void setOnClickIconListener(AliyunRecyclerViewAdapter.OnClickIconListener listener) {
        mAdapter.setOnClickIconListener(listener);
    }

    /**
     * 更新点赞状态和点赞数
     */
    public void setLikeStatus(int position, Boolean isLike, int upvoteNum) {
        List<ElroNixListBean.VideoDataBean.VideoListBean> items = mAdapter.getVideoListBeanItems();
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        ElroNixListBean.VideoDataBean.VideoListBean bean = items.get(position);
        // A null isLike counts as not liked.
        bean.setUpvote(Boolean.TRUE.equals(isLike));
        bean.setUpvoteNum(upvoteNum);
        AliyunRecyclerViewAdapter.MyViewHolder holder = getHolder(position);
        if (holder != null) {
            // Only a laid-out page is updated here; other pages show the changed bean when they
            // are bound.
            holder.getLike().setSelected(bean.getUpvote());
            holder.getLike().setText(String.valueOf(upvoteNum));
        }
    }

    /**
     * 更新收藏状态
     */
    public void setCollectStatus(int position, Boolean isCollect) {
        List<ElroNixListBean.VideoDataBean.VideoListBean> items = mAdapter.getVideoListBeanItems();
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        ElroNixListBean.VideoDataBean.VideoListBean bean = items.get(position);
        bean.setCollect(Boolean.TRUE.equals(isCollect));
        AliyunRecyclerViewAdapter.MyViewHolder holder = getHolder(position);
        if (holder != null) {
            holder.getCollect().setSelected(bean.getCollect());
        }
    }

    /**
     * 用重新取得的详情替换一页；its url (when present) becomes that page's source, and the page
     * plays again when it is the current one.
     */
    public void refreshShortVideoDetail(int position, ElroNixListBean.VideoDataBean.VideoListBean bean) {
        List<ElroNixListBean.VideoDataBean.VideoListBean> items = mAdapter.getVideoListBeanItems();
        if (bean == null || items == null || position < 0 || position >= items.size()) {
            return;
        }
        // This replaces the item in the adapter's list, which is the list passed to setData.
        items.set(position, bean);
        String url = bean.getUrl();
        if (url != null && !url.isEmpty()) {
            mAliListPlayer.addUrl(url, url);
            mCorrelationTable.put(position, url);
        }
        AliyunRecyclerViewAdapter.MyViewHolder holder = getHolder(position);
        if (holder != null) {
            // Rebinds the visible page, which hides any error block only as far as the adapter's
            // binding does.
            mAdapter.setViewHolderData(holder, bean);
        }
        if (position == mCurrentPosition) {
            // The current page replays with its new source, which also clears a user pause.
            startPlay(position);
        }
    }

    public LoadingView getLoadingView() {
        return mLoadingView;
    }

    /**
     * 进入后台时暂停；回到前台时继续播放（用户暂停的除外）
     */
    public void setOnBackground(boolean isOnBackground) {
        mIsOnBackground = isOnBackground;
        if (isOnBackground) {
            mAliListPlayer.pause();
        } else if (!mIsPause && mCurrentPosition >= 0) {
            mAliListPlayer.start();
        }
    }

    /**
     * 暂停当前视频（算作用户暂停，再点一下视频继续）
     */
    public void onPauseClick() {
        mIsPause = true;
        // This also sets the flag that keeps returning from the background from resuming.
        mAliListPlayer.pause();
    }

    /**
     * 释放播放器
     */
    public void destroy() {
        // Stop comes before release; the shared player, which the adapter also holds, cannot play
        // after this.
        mAliListPlayer.stop();
        mAliListPlayer.release();
    }
}
