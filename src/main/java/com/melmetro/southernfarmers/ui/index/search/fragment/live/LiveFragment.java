/*
 * Shows live search results as a two-column grid with a full-width footer. The content starts from
 * the fragment arguments, is replaced by "search" events, and is sent with the current page and
 * count on each requestData. initView colours the bound container white and registers the event
 * listener, and onDestroyView clears the presenter's RxManager.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.live;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.index.adapter.LiveAdapter;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;
import com.yongchun.library.utils.GridSpacingItemDecoration;
import com.yongchun.library.utils.ScreenUtils;

import java.util.List;

import butterknife.BindView;
import rx.functions.Action1;

public class LiveFragment extends BaseRecyclerViewFragment<LivePresenter, Live> implements LiveContract.LiveView {
    @BindView(R.id.layoutListContainer)
    FrameLayout layoutListContainer;
    String content = "";

    @Override
    protected void initIntentValue(Bundle savedInstanceState) {
        super.initIntentValue(savedInstanceState);
        // Needs an arguments Bundle; a missing "search_content" key leaves content null.
        content = getArguments().getString("search_content");
    }

    @Override
    protected void requestData() {
        super.requestData();
        // No search type is passed here, unlike in the expert and news fragments.
        mPresenter.getList(mBean.getPage(), mBean.getCount(), content);
    }

    @Override
    protected void initRecycler() {
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer spans both columns, so it sits on its own row. With five items and a
                // footer, the rows are [0,1], [2,3], [4], then the footer alone.
                if (mAdapter.getItemViewType(position) == BaseRecyclerAdapter.VIEW_TYPE_FOOTER) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        // The 2 here repeats the span count of the layout manager above, so change both together.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(mContext, 8), true, ScreenUtils.dip2px(mContext, 13)));
    }


    @Override
    public void initView() {
        super.initView();
        layoutListContainer.setBackgroundColor(Color.WHITE);
        initRxManager();
    }


    private void initRxManager() {

        mPresenter.mRxManager.on("search", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The payload is cast to String, so any other type throws. The new text is stored
                // before the call to onRefreshing so that the following request uses it.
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
    protected BaseRecyclerAdapter<Live> getRecyclerAdapter() {
        return new LiveAdapter(mContext, false, false);
    }

    @Override
    public void success(List<Live> all) {
        onDataSuccess(all);
    }

    @Override
    public void showError(Throwable errorMsg) {
        onDataError();
    }

}
