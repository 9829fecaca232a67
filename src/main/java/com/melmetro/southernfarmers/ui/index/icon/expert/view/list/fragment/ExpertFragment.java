/*
 * Shows one paged list of experts for the type and level ids in its arguments. Each requestData
 * asks the presenter for the current page and count held in mBean. The view callbacks pass results
 * or errors to the base list handling, and ExpertAdapter draws the rows.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.list.fragment;

import android.os.Bundle;

import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.index.icon.expert.Expert;
import com.melmetro.southernfarmers.ui.index.icon.expert.adapter.ExpertAdapter;

import java.util.List;

public class ExpertFragment extends BaseRecyclerViewFragment<ExpertPresenter, Expert> implements ExpertContract.ExpertView {
    String typeId;
    String levelId;

    @Override
    protected void initIntentValue(Bundle savedInstanceState) {
        super.initIntentValue(savedInstanceState);
        // getArguments is null for a fragment made without a Bundle, which would throw here;
        // ExpertActivity builds one Bundle for each page.
        typeId = getArguments().getString("expert_type_id");
        levelId = getArguments().getString("expert_level_id");
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void requestData() {
        super.requestData();
        mPresenter.getList(typeId, levelId, mBean.getPage(), mBean.getCount());
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new ExpertAdapter(mContext);
    }

    @Override
    public void showError(Throwable e) {
        onDataError();
    }

    @Override
    public void success(List<Expert> list) {
        onDataSuccess(list);
    }
}
