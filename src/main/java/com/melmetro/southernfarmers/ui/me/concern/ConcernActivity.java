/*
 * Pages Expert items into an ExpertAdapter. requestData asks the presenter for the page number and
 * page size held in mBean, and results come back through success or showError. success replaces
 * the list on the first page and appends on later ones. It then uses the size of the returned page
 * to decide whether more can be loaded.
 */
package com.melmetro.southernfarmers.ui.me.concern;

import android.content.Context;
import android.content.Intent;

import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.index.icon.expert.Expert;
import com.melmetro.southernfarmers.ui.index.icon.expert.adapter.ExpertAdapter;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.util.List;

public class ConcernActivity extends BaseRecyclerActivity<ConcernPresenter, Expert> implements ConcernContract.ConcernView{

    /**
     * Builds an explicit intent for this screen; the caller starts it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ConcernActivity.class);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("\u6211\u7684\u5173\u6ce8");
    }

    @Override
    protected void requestData() {
        super.requestData();
        mPresenter.getList(mBean.getPage(),mBean.getCount());
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new ExpertAdapter(mContext);
    }

    @Override
    public void showError(Throwable e) {
        onComplete();
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void success(List<Expert> list) {
        onComplete();
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Page 0 replaces whatever the adapter held, or shows the no-data layout when it comes
        // back empty; later pages are appended.
        if (mBean.getPage() == 0){
            if (list.size() > 0) {
                mAdapter.resetItem(list);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            }
        } else {
            mAdapter.addAll(list);
        }
        // A page shorter than the requested count is taken as the last one: with a count of 20, a
        // reply of 7 items turns off load-more and shows the no-more footer, while exactly 20
        // keeps the loading footer.
        if (list.size() < mBean.getCount()) {
            mRefreshLayout.setCanLoadMore(false);
            mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
        } else {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
        }
    }
}
