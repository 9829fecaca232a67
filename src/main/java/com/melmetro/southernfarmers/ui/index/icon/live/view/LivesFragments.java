/*
 * Shows a two-column pull-to-refresh grid of Live items and loads it page by page through the
 * presenter. Refresh resets the offset to 0, and load-more advances it by the page size. Results
 * come back through getLivesSuccess or showError, and both call onComplete. The error layout
 * covers the first page's loading, empty and network-error states, while the adapter footer covers
 * later pages.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.melmetro.lib.base.PageBean;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseFragment;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.index.adapter.LiveAdapter;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;
import com.melmetro.southernfarmers.ui.index.search.SearchConstants;
import com.melmetro.southernfarmers.ui.index.search.view.SearchActivity;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.melmetro.southernfarmers.widget.RecyclerRefreshLayout;
import com.yongchun.library.utils.GridSpacingItemDecoration;
import com.yongchun.library.utils.ScreenUtils;

import java.util.List;

public class LivesFragments extends BaseFragment<LivesPresenter> implements LivesContract.LivesView, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    RecyclerRefreshLayout refreshLayout;

    RecyclerView rvLive;

    EmptyLayout errorLayout;

    /**
     * Holds the paging values; its page is an item offset rather than a page index, since
     * load-more adds getCount to it.
     */
    private PageBean<Live> mBean;
    private LiveAdapter mLiveAdapter;
    /**
     * Set while a refresh is in flight so repeated pull or retry gestures don't send parallel
     * first-page requests; only onComplete clears it.
     */
    protected boolean mIsRefreshing = false;

    @Override
    public int getLayoutId() {
        return R.layout.lives_activity;
    }

    @Override
    public void initView() {
        initLive();
    }

    public static LivesFragments newInstance() {
        return new LivesFragments();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LivesFragments.class);
    }

    private void initLive() {
        mBean = new PageBean<>();
        refreshLayout.setSuperRefreshLayoutListener(this);
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the list again before retrying; onComplete shows it once a response or
                // error arrives.
                refreshLayout.setVisibility(View.GONE);
                onRefreshing();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshLayout.setVisibility(View.GONE);

        mLiveAdapter = new LiveAdapter(mContext, false, false);
        mLiveAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        rvLive.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvLive.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(mContext, 8), true, ScreenUtils.dip2px(mContext, 16)));
        ((SimpleItemAnimator) rvLive.getItemAnimator()).setSupportsChangeAnimations(false);//防止闪烁
        rvLive.setAdapter(mLiveAdapter);
        // Starts the first load at once, while the error layout shows its loading state.
        onRefreshing();

    }

    @Override
    public void onRefreshing() {
        if (mIsRefreshing)
            return;
        mIsRefreshing = true;
        mBean.setPage(0);
        requestData();
    }

    private void requestData() {
        mPresenter.getLives(mBean.getPage(),mBean.getCount());
    }

    @Override
    public void onLoadMore() {
        // Any footer state other than 1 starts the next page; otherwise only the refresh spinner
        // is stopped.
        if(mLiveAdapter.getState() != 1) {
            mLiveAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
            // With a page size of 10 the offsets go 0, 10, 20, and showError subtracts the size
            // again if this request fails.
            mBean.setPage(mBean.getPage() + mBean.getCount());
            requestData();
        }else{
            refreshLayout.onComplete();
        }
    }

    public void onClick(View view) {

        // Only the search view opens the live-type search screen; other clicks routed here do
        // nothing.
        if (view.getId() == R.id.tvSearch) {
            startActivityForResult(SearchActivity.createIntent(mContext, SearchConstants.SearchTypeView.LIVE.value()), 0x00DE);
        }
    }

    @Override
    public void getLivesSuccess(List<Live> datas) {
        onComplete();
        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (datas != null && !datas.isEmpty()) {
            // Offset 0 means a refresh, so the list is replaced; later pages are appended.
            if (mBean.getPage() == 0) {
                mLiveAdapter.setItems(datas);
            } else {
                mLiveAdapter.addAll(datas);
            }
            // A full page, for example 10 of 10 items, suggests more remain; a shorter one ends
            // paging.
            if(datas.size() == mBean.getCount()){//说明还有下一页
                mLiveAdapter.setState(BaseRecyclerAdapter.STATE_LOAD_MORE, true);
            }else{
                mLiveAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
            }

        } else {
            // An empty first page shows the no-data layout; an empty later page just marks the
            // end.
            if (mBean.getPage() == 0) {
                errorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                mLiveAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
            }

        }
    }

    @Override
    public void showError(Throwable throwable) {
        showShortToast(throwable.getMessage());
        onComplete();
        // A failed refresh shows the network error layout, whose click retries. A failed later
        // page shows a footer load error and rolls the offset back, so the same page is requested
        // next time.
        if (mBean.getPage() == 0) {
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            mLiveAdapter.setState(BaseRecyclerAdapter.STATE_LOAD_ERROR, true);
            mBean.setPage(mBean.getPage() - mBean.getCount());
        }

    }

    protected void onComplete() {
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.onComplete();
        mIsRefreshing = false;

    }

}
