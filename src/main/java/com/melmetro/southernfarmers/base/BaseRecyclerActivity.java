package com.melmetro.southernfarmers.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.PageBean;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.melmetro.southernfarmers.widget.RecyclerRefreshLayout;

import java.util.List;

/**
 * 类描述：列表Activity基类（下拉刷新、分页加载、空数据和错误状态）
 * <p>
 * mBean holds the paging state: page is an item offset (0 is the first page) and count the page
 * size, so with count 10 the requests start at 0, 10, 20. initView makes the adapter, sets up the
 * list and fires the first load through onRefreshing(); subclasses ask their presenter in
 * requestData() and report back through onDataSuccess / onDataError.
 * <p>
 * A first page with no items shows the "no data" state; a page shorter than count ends paging.
 */
public abstract class BaseRecyclerActivity<P extends BasePresenter, T> extends ToolbarActivity<P>
        implements RecyclerRefreshLayout.SuperRefreshLayoutListener, BaseRecyclerAdapter.OnItemClickListener {

    protected BaseRecyclerAdapter<T> mAdapter;

    protected PageBean<T> mBean = new PageBean<>();

    protected RecyclerView mRecyclerView;

    protected RecyclerRefreshLayout mRefreshLayout;

    protected EmptyLayout mErrorLayout;

    //列表容器，评论栏等追加在列表下方
    protected LinearLayout mLayoutListContainer;

    protected boolean isRefreshing;

    @Override
    public int getLayoutId() {
        return R.layout.base_recycler_activity;
    }

    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();

    @Override
    public void initView() {
        super.initView();
        mAdapter = getRecyclerAdapter();
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        mAdapter.setOnItemClickListener(this);

        initRecycler();
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                onRefreshing();
            }
        });
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        onRefreshing();
    }

    /**
     * 默认纵向列表
     */
    protected void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    protected RecyclerView.LayoutManager getLayoutManager(int spanCount) {
        return new GridLayoutManager(mContext, spanCount);
    }

    /**
     * 请求数据，子类调用presenter
     */
    protected void requestData() {
    }

    @Override
    public void onRefreshing() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        mBean.setPage(0);
        mRefreshLayout.setCanLoadMore(true);
        requestData();
    }

    @Override
    public void onLoadMore() {
        if (mAdapter.getState() != BaseRecyclerAdapter.STATE_NO_MORE && !isRefreshing) {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
            mBean.setPage(mBean.getPage() + mBean.getCount());
            requestData();
        } else {
            mRefreshLayout.onComplete();
        }
    }

    protected void onComplete() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    /**
     * The first page replaces the items (or shows "no data" when empty), later pages append. A
     * page shorter than count ends paging.
     */
    protected void onDataSuccess(List<T> data) {
        onComplete();
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        int size = data == null ? 0 : data.size();
        if (mBean.getPage() == 0) {
            if (size > 0) {
                mAdapter.resetItem(data);
            } else {
                mAdapter.clear();
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            }
        } else {
            mAdapter.addAll(data);
        }
        if (size < mBean.getCount()) {
            mRefreshLayout.setCanLoadMore(false);
            mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
        } else {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
        }
    }

    /**
     * A failed first load with nothing shown covers the page with the error state (tap to
     * retry); otherwise only the footer says the load failed.
     */
    protected void onDataError() {
        onComplete();
        if (mBean.getPage() == 0 && mAdapter.getCount() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOAD_ERROR, true);
            if (mBean.getPage() > 0) {
                mBean.setPage(mBean.getPage() - mBean.getCount());
            }
        }
    }

    @Override
    public void onItemClick(int position, long itemId) {
    }
}
