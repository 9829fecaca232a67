/*
 * Lists one child module's news inside a tab of TabsNewsActivity, using the same presenter,
 * adapter and paging calls as NewsActivity.
 */
package com.melmetro.southernfarmers.ui.index.icon.tabs.fragment;

import android.os.Bundle;

import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.index.icon.news.News;
import com.melmetro.southernfarmers.ui.index.icon.news.adapter.NewsAdapter;
import com.melmetro.southernfarmers.ui.index.icon.news.view.NewsContract;
import com.melmetro.southernfarmers.ui.index.icon.news.view.NewsPresenter;

import java.util.List;

public class NewsFragment extends BaseRecyclerViewFragment<NewsPresenter, News> implements NewsContract.NewsView {

    String moduleId;

    @Override
    protected void initIntentValue(Bundle bundle) {
        super.initIntentValue(bundle);
        // Reads from getArguments() rather than from the bundle parameter. The key matches the one
        // TabsNewsActivity puts in each tab's bundle, and a fragment created without arguments
        // would throw here.
        moduleId =  getArguments().getString("child_module_id");
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void requestData() {
        super.requestData();
        mPresenter.getList(moduleId, mBean.getPage(), mBean.getCount());
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new NewsAdapter(mContext);
    }

    @Override
    public void success(List<News> news) {
        onDataSuccess(news);
    }

    @Override
    public void showError(Throwable t) {
        // The error itself is dropped; only the base list's error state is triggered.
        onDataError();
    }

}
