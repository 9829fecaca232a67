/*
 * Adds load-more to SwipeRefreshLayout by finding its first RecyclerView child after layout and
 * watching that child's downward scrolls. The layout registers itself as the refresh listener and
 * forwards a pull to onRefreshing. Reaching the last adapter position forwards onLoadMore.
 * mIsOnLoading blocks further load-more calls until onComplete clears it, and mCanLoadMore lets
 * the owner switch load-more off.
 */
package com.melmetro.southernfarmers.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 类描述：下拉刷新、上拉加载更多
 * <p>
 * The pull gesture calls onRefreshing(). Scrolling down to the last row of the child RecyclerView
 * calls onLoadMore() once while load-more is allowed and nothing is loading; onComplete() ends
 * both.
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecycleView;
    private SuperRefreshLayoutListener listener;
    private boolean mCanLoadMore = true;
    /**
     * Set when onLoadMore fires. Only onComplete resets it, so the owner must call onComplete
     * after every load, or load-more stays blocked.
     */
    private boolean mIsOnLoading = false;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The child is looked up after layout, when inflated children exist. Once found, later
        // layouts skip the search; if none is found, the search repeats on every layout.
        if (mRecycleView == null) {
            findRecyclerView();
        }
    }

    private void findRecyclerView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                mRecycleView = (RecyclerView) child;
                // The scroll listener is attached only once, because finding the child sets the
                // field and stops later searches.
                mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Only downward scrolls (dy > 0) count, so scrolling back up near the end
                        // does not trigger a load.
                        if (dy > 0 && isScrollToBottom()) {
                            loadMore();
                        }
                    }
                });
                return;
            }
        }
    }

    private boolean isScrollToBottom() {
        RecyclerView.LayoutManager manager = mRecycleView.getLayoutManager();
        RecyclerView.Adapter adapter = mRecycleView.getAdapter();
        // An empty list never counts as the bottom, so an empty page does not trigger load-more.
        if (manager == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int lastPosition = -1;
        if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            lastPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span, and the largest is taken; for
            // example, spans at 17 and 19 give 19.
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            for (int position : positions) {
                lastPosition = Math.max(lastPosition, position);
            }
        }
        // The bottom means the last adapter item is visible; with 20 items that is position 19.
        return lastPosition == adapter.getItemCount() - 1;
    }

    private void loadMore() {
        // No load-more while a pull refresh runs, while one load is pending, or after
        // setCanLoadMore(false).
        if (mCanLoadMore && !isRefreshing() && !mIsOnLoading && listener != null) {
            mIsOnLoading = true;
            listener.onLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onRefreshing();
        }
    }

    /**
     * 加载结束
     */
    public void onComplete() {
        // Ends both the refresh spinner and the pending load-more in one call.
        setRefreshing(false);
        mIsOnLoading = false;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.mCanLoadMore = canLoadMore;
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        this.listener = listener;
    }

    public interface SuperRefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();
    }
}
