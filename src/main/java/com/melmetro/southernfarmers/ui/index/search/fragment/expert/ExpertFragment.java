/*
 * Shows expert search results in the base recycler list. The first query text comes from the
 * fragment arguments and later text arrives as "search" events. Each page request goes to the
 * presenter together with the expert search type.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.expert;

import android.os.Bundle;

import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.index.icon.expert.Expert;
import com.melmetro.southernfarmers.ui.index.icon.expert.adapter.ExpertAdapter;
import com.melmetro.southernfarmers.ui.index.search.SearchConstants;

import java.util.List;

import rx.functions.Action1;

public class ExpertFragment extends BaseRecyclerViewFragment<ExpertPresenter, Expert> implements ExpertContract.ExpertView {
    String content = "";

    @Override
    protected void initIntentValue(Bundle savedInstanceState) {
        super.initIntentValue(savedInstanceState);
        // Needs an arguments Bundle. If the Bundle lacks "search_content", getString yields null,
        // which replaces the empty default.
        content = getArguments().getString("search_content");
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter.mRxManager.on("search", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The event payload must be a String, or this cast throws ClassCastException. The
                // stored text is what the next requestData sends.
                content = (String) o;
                onRefreshing();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.mRxManager.clear();
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Page and count come from mBean, while content stays fixed until the next "search" event.
        mPresenter.getList(SearchConstants.SearchType.EXPERT.value(), mBean.getPage(), mBean.getCount(), content);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new ExpertAdapter(mContext);
    }

    @Override
    public void showError(Throwable errorMsg) {
        onDataError();
    }

    @Override
    public void success(List<Expert> all) {
        onDataSuccess(all);
    }
}
