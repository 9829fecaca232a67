package com.melmetro.southernfarmers.base;

import android.view.View;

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
 * 类描述：列表Fragment基类（下拉刷新、分页加载、空数据和错误状态）
 * <p>
 * Same paging rules as BaseRecyclerActivity: mBean's page is an item offset (0 is the first
 * page), count the page size. initView sets up the list and fires the first load; subclasses
 * request in requestData() and report through onDataSuccess / onDataError. initView runs on every
 * view creation, so the list is set up again for a new view.
 */
public abstract class BaseRecyclerViewFragment<P extends BasePresenter, T> extends BaseFragment<P>
        implements RecyclerRefreshLayout.SuperRefreshLayoutListener {

    protected BaseRecyclerAdapter<T> mAdapter;

    protected PageBean<T> mBean = new PageBean<>();

    protected RecyclerView mRecyclerView;

    protected RecyclerRefreshLayout mRefreshLayout;

    protected EmptyLayout mErrorLayout;

    protected boolean isRefreshing;

    @Override
    public int getLayoutId() {
        return R.layout.base_recycler_fragment;
    }

    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();

    @Override
    public void initView() {
        isRefreshing = false;
        mAdapter = getRecyclerAdapter();
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);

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

    /**
     * 显示刷新动画并刷新，列表回到顶部
     */
    public void autoRefresh() {
        if (mRefreshLayout == null) {
            return;
        }
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                onRefreshing();
            }
        });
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
     * A failed first load with nothing shown covers the list with the error state (tap to
     * retry); otherwise only the footer says the load failed.
     */
    protected void onDataError() {
        onComplete();
        if (mBean.getPage() == 0 && mAdapter.getCount() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            if (mBean.getPage() > 0) {
                mBean.setPage(mBean.getPage() - mBean.getCount());
            }
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOAD_ERROR, true);
        }
    }
}
