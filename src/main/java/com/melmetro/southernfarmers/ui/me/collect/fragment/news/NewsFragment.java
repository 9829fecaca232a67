/*
 * Lists the user's collected news, asking the presenter for the NEWS collection type with the
 * current page and count. Each page is handled in success rather than through onDataSuccess, so
 * the adapter, the empty layout and the load-more state are all set there.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.news;

import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.common.collect.CollectConstants;
import com.melmetro.southernfarmers.ui.index.icon.news.News;
import com.melmetro.southernfarmers.ui.index.icon.news.adapter.NewsAdapter;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.util.List;

/**
 * 我的收藏->每日新闻
 */
public class NewsFragment extends BaseRecyclerViewFragment<NewsPresenter, News> implements NewsContract.NewsView {
    @Override
    public void initView() {
        super.initView();
    }
    @Override
    protected void requestData() {
        super.requestData();
        mPresenter.getList(CollectConstants.Type.NEWS.value(),mBean.getPage(), mBean.getCount());
    }

    @Override
    public void success(List<News> list) {
        onComplete();
        // Hidden first on every page, so the NODATA layout stays visible only after an empty first
        // page.
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Page 0 replaces the list, and an empty first page shows NODATA. Later pages are
        // appended.
        if (mBean.getPage() == 0) {
            if (list.size() > 0) {
                mAdapter.resetItem(list);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            }
        } else {
            mAdapter.addAll(list);
        }
        // A page shorter than the requested count ends paging: load-more is disabled and the
        // footer goes to STATE_NO_MORE.
        if (list.size() < mBean.getCount()) {
            // For example, with a count of 20 a page of 12 items ends paging, while a page of
            // exactly 20 keeps the loading footer and lets another request follow.
            mRefreshLayout.setCanLoadMore(false);
            mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
        } else {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
        }
    }

    @Override
    protected BaseRecyclerAdapter<News> getRecyclerAdapter() {
        return new NewsAdapter(mContext);
    }

    @Override
    public void showError(Throwable err) {
        onDataError();
    }
}
