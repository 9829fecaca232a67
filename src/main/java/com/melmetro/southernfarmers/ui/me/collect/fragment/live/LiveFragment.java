/*
 * Shows the user's collected live streams in a two-column grid. Each request asks the presenter
 * for the page and count held in mBean. Results go to the base fragment's onDataSuccess and
 * failures to onDataError.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.live;

import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.index.adapter.LiveAdapter;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;
import com.yongchun.library.utils.GridSpacingItemDecoration;
import com.yongchun.library.utils.ScreenUtils;

import java.util.List;

/**
 * 我的收藏->直播
 */
public class LiveFragment extends BaseRecyclerViewFragment<LivePresenter, Live> implements LiveContract.LiveView {

    /**
     * Bound to R.id.layoutListContainer by LiveFragment_ViewBinding and set back to null on
     * unbind, so it may only be touched while the views are bound.
     */
    FrameLayout layoutListContainer;

    @Override
    protected void requestData() {
        super.requestData();
        mPresenter.getData(mBean.getPage(), mBean.getCount());

    }

    @Override
    protected void initRecycler() {
        //两列
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The column count of 2 must match the GridLayoutManager span above; the 8dp and 13dp
        // values are converted to pixels for this screen's density.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(mContext, 8), true, ScreenUtils.dip2px(mContext, 13)));
    }

    @Override
    public void initView() {
        super.initView();
        layoutListContainer.setBackgroundColor(Color.WHITE);
    }


    @Override
    protected BaseRecyclerAdapter<Live> getRecyclerAdapter() {
        return new LiveAdapter(mContext,false,false);
    }

    @Override
    public void success(List<Live> list) {
        onDataSuccess(list);

    }

    @Override
    public void showError(Throwable err) {
        onDataError();
    }
}
