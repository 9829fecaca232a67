/*
 * Shows one host's lives as a two-column grid under a collapsing header that carries the host's
 * avatar and name. The host id, avatar and name travel as intent extras from createIntent to
 * initIntentValue. initView wires the views and starts the first request. onRefreshing and
 * onLoadMore set the offset held in mBean, and requestData passes it to the presenter. Results
 * come back through success or showError, and both call onComplete to stop the refresh indicator
 * and clear mIsRefreshing.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view.host;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.library.utils.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melmetro.lib.base.PageBean;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.index.adapter.LiveAdapter;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.melmetro.southernfarmers.widget.RecyclerRefreshLayout;
import com.yongchun.library.utils.GridSpacingItemDecoration;

import java.util.List;

public class LiveHostActivity extends BaseActivity<LiveHostPresenter> implements LiveHostContract.LiveHostView, RecyclerRefreshLayout.SuperRefreshLayoutListener {
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout toolbarLayout;
    RelativeLayout titleContainer;
    Toolbar toolbar;
    ImageView avatarView;
    TextView nameView;
    TextView titleView;

    RecyclerRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    EmptyLayout errorLayout;

    private LiveAdapter mAdapter;
    /**
     * Set by onRefreshing and cleared only in onComplete, so a second first-page request is
     * ignored while one is pending.
     */
    protected boolean mIsRefreshing;
    /**
     * Its page is an item offset rather than a page number: it is stepped by count and sent to the
     * presenter as the start index.
     */
    protected PageBean<Live> mBean;

    private String mUserId, mAvatarUrl, mName;

    /**
     * The extra keys must match the ones initIntentValue reads, or the activity gets null id,
     * avatar and name.
     */
    public static Intent createIntent(Context context, String id, String avatar, String name) {
        Intent intent = new Intent(context, LiveHostActivity.class);
        intent.putExtra("live_host_id", id);
        intent.putExtra("live_host_avatar", avatar);
        intent.putExtra("live_host_name", name);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mUserId = getIntent().getStringExtra("live_host_id");
        mAvatarUrl = getIntent().getStringExtra("live_host_avatar");
        mName = getIntent().getStringExtra("live_host_name");
    }

    @Override
    public void initView() {
        mBean = new PageBean<>();
        // The adapter must exist before initRecyclerView, because that method attaches mAdapter to
        // the list.
        mAdapter = new LiveAdapter(this, false, false);
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
        initRecyclerView();
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        // Top padding equal to the status bar height keeps the header and the toolbar contents
        // below the status bar.
        titleContainer.setPadding(0, statusHeight, 0, 0);
        toolbar.setPadding(0, statusHeight, 0, 0);
        GlideHelper.showRoundImage(this, mAvatarUrl, avatarView, 68, false);
        nameView.setText(mName);
        titleView.setText(mName);
        // Fade between the header title and the toolbar as the app bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: an offset of -150 with a scroll range of 300 gives 0.5, so the header
                // title and the toolbar are both at half alpha; -300 gives 1, the fully collapsed
                // case.
                float percentage = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
                if (percentage == 1f) {
                    //隐藏
                    titleContainer.setVisibility(View.INVISIBLE);
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.setAlpha(1);
                } else {
                    //滑动过程中
                    titleContainer.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.VISIBLE);

                    titleContainer.setAlpha(1 - percentage);
                    toolbar.setAlpha(percentage);
                }
            }
        });
        refreshLayout.setSuperRefreshLayoutListener(this);
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The list stays hidden until onComplete shows it again, so a retry starts from
                // the same state as the first load.
                refreshLayout.setVisibility(View.GONE);
                onRefreshing();
            }
        });

        refreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        // Initial state: the loading layout is shown, the list is hidden, and the first page is
        // requested.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshLayout.setVisibility(View.GONE);
        onRefreshing();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Both spacing values are given in dp and converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, com.yongchun.library.utils.ScreenUtils.dip2px(mContext, 8.0F), true, com.yongchun.library.utils.ScreenUtils.dip2px(mContext, 13.0F)));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_host_activity;
    }

    /**
     * The view binding calls this for clicks on ivBack and ivLeft, and both simply go back.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.ivLeft:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRefreshing() {
        if (mIsRefreshing)
            return;
        mIsRefreshing = true;
        // A refresh always restarts at offset 0, so success replaces the items instead of
        // appending them.
        mBean.setPage(0);
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Unless the adapter state is 1, the offset advances by one page before the request: with
        // page 0 and count 10, the next request starts at 10. In state 1, only the refresh
        // indicator is stopped.
        if (mAdapter.getState() != 1) {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
            mBean.setPage(mBean.getPage() + mBean.getCount());
            requestData();
        } else {
            refreshLayout.onComplete();
        }
    }

    private void requestData() {
        mPresenter.getLives(mUserId, mBean.getPage(), mBean.getCount());
    }

    @Override
    public void success(List<Live> result) {
        onComplete();
        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (result == null || result.isEmpty()) {
            if (mBean.getPage() == 0) {
                errorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
            }
            return;
        }
        if (mBean.getPage() == 0) {
            mAdapter.setItems(result);
        } else {
            mAdapter.addAll(result);
        }
        if (result.size() == mBean.getCount()) {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOAD_MORE, true);
        } else {
            mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Example: if the page at offset 20 with count 10 fails, the offset returns to 10, so the
        // next onLoadMore asks for 20 again.
        onComplete();
        // A failed first page shows in the error layout. A failed later page only sets the adapter
        // state and steps the offset back for a retry, so items already loaded stay.
        if (mBean.getPage() == 0) {
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOAD_ERROR, true);
            mBean.setPage(mBean.getPage() - mBean.getCount());
        }
    }

    /**
     * Shows the list, stops the refresh indicator and clears the flag, so onRefreshing accepts the
     * next request.
     */
    private void onComplete() {
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.onComplete();
        mIsRefreshing = false;
    }
}
