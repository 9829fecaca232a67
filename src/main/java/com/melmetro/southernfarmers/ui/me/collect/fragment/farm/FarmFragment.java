/*
 * Loads farm items of the collection type FARM page by page into a recycler list. requestData asks
 * the presenter using the paging values held in mBean, and the presenter answers through success
 * or showError, which pass the outcome to inherited handlers.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.farm;

import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.common.collect.CollectConstants;
import com.melmetro.southernfarmers.ui.index.icon.farm.Farm;
import com.melmetro.southernfarmers.ui.index.icon.farm.adapter.FarmAdapter;

import java.util.List;

/**
 * 我的收藏->农资
 */
public class FarmFragment extends BaseRecyclerViewFragment<FarmPresenter, Farm> implements FarmContract.FarmView {

    @Override
    protected void requestData() {
        super.requestData();
        mPresenter.getList(CollectConstants.Type.FARM.value(), mBean.getPage(), mBean.getCount());
    }

    @Override
    protected BaseRecyclerAdapter<Farm> getRecyclerAdapter() {
        // Supplies the adapter that renders each Farm row.
        return new FarmAdapter(mContext);
    }

    @Override
    public void success(List<Farm> list) {
        onDataSuccess(list);
    }

    @Override
    public void showError(Throwable e) {
        // The Throwable is not passed on; only the failure is signalled.
        onDataError();
    }
}
