/*
 * Shows a paged list of news for one module on a recycler screen. The title and module id arrive
 * as intent extras set by createIntent, the base class drives paging through requestData, and the
 * presenter reports back through success or showError, which feed the base list's onDataSuccess or
 * onDataError. Each resume also logs an analytics event chosen by the title.
 */
package com.melmetro.southernfarmers.ui.index.icon.news.view;

import android.content.Context;
import android.content.Intent;

import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.constants.UMengConstants;
import com.melmetro.southernfarmers.ui.index.icon.news.News;
import com.melmetro.southernfarmers.ui.index.icon.news.adapter.NewsAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NewsActivity extends BaseRecyclerActivity<NewsPresenter, News> implements NewsContract.NewsView {

    String title;
    String moduleId;

    /**
     * The extra keys here must match those read in initIntentValue.
     */
    public static Intent createIntent(Context context, String title, String moduleId) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("parent_module_id", moduleId);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        title = getIntent().getStringExtra("title");
        moduleId = getIntent().getStringExtra("parent_module_id");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText(title);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Report the UMeng event matching the channel title
        switch (title) {
            case "热点":
                MobclickAgent.onEvent(mContext, UMengConstants.Name.HotNews.value());
                break;
            case "市场资讯":
                MobclickAgent.onEvent(mContext, UMengConstants.Name.MarketNews.value());
                break;
            case "当前农事":
                MobclickAgent.onEvent(mContext, UMengConstants.Name.CurrentNews.value());
                break;
            case "扶贫开发":
                MobclickAgent.onEvent(mContext, UMengConstants.Name.SupportPoor.value());
                break;
            case "实用技术":
                MobclickAgent.onEvent(mContext, UMengConstants.Name.ScienceNews.value());
                break;
            case "检测服务":
                MobclickAgent.onEvent(mContext, UMengConstants.Name.DetectionService.value());
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Page and count are read from mBean on each call, so the request follows whatever page
        // the base class has reached.
        mPresenter.getList(moduleId, mBean.getPage(), mBean.getCount());
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new NewsAdapter(mContext);
    }

    @Override
    public void success(List<News> newsList) {
        onDataSuccess(newsList);
    }

    @Override
    public void showError(Throwable t) {
        // The Throwable is dropped, so the base class only learns that loading failed.
        onDataError();
    }
}
