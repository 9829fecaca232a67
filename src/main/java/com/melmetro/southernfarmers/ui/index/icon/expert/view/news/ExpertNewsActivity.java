/*
 * Lists news for one expert under a fixed toolbar title, loading page by page. The expert id comes
 * from the intent, and each requestData asks the presenter for the page and count in mBean.
 * Results or errors go to the base list handling, and NewsAdapter draws the rows.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.news;

import android.content.Context;
import android.content.Intent;

import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.index.icon.news.News;
import com.melmetro.southernfarmers.ui.index.icon.news.adapter.NewsAdapter;

import java.util.List;

public class ExpertNewsActivity extends BaseRecyclerActivity<ExpertNewsPresenter, News> implements ExpertNewsContract.ExpertNewsView {

    String expertId;

    /**
     * The "expert_id" extra key must match the one initIntentValue reads.
     */
    public static Intent createIntent(Context mContext, String expertId) {
        Intent intent = new Intent(mContext, ExpertNewsActivity.class);
        intent.putExtra("expert_id", expertId);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        expertId = getIntent().getStringExtra("expert_id");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("实用技术");
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Page and count are read from mBean on each call rather than stored here.
        mPresenter.getList(expertId, mBean.getPage(), mBean.getCount());
    }

    @Override
    protected BaseRecyclerAdapter<News> getRecyclerAdapter() {
        return new NewsAdapter(mContext);
    }

    @Override
    public void showError(Throwable e) {
        onDataError();
    }

    @Override
    public void success(List<News> list) {
        onDataSuccess(list);
    }

}
