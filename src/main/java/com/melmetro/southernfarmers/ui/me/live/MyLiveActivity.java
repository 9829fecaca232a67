/*
 * Shows Live items in a paged two-column grid. The base recycler activity calls requestData, which
 * asks the presenter for the current page, and results come back through success or showError. The
 * screen also listens for start_live and end_live events on the presenter's RxManager. When one
 * arrives it changes the matching item's status in place, so the grid follows starts and ends made
 * through LivePushPresenter.
 */
package com.melmetro.southernfarmers.ui.me.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.index.adapter.LiveAdapter;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;
import com.yongchun.library.utils.GridSpacingItemDecoration;
import com.yongchun.library.utils.ScreenUtils;

import java.util.List;

public class MyLiveActivity extends BaseRecyclerActivity<MyLivePresenter, Live> implements MyLiveContract.MyLiveView {

    /**
     * Plain intent with no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MyLiveActivity.class);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Page and count come from mBean, kept by the base class. The answer arrives later in
        // success or showError, not as a return value.
        mPresenter.getMyLives(mBean.getPage(), mBean.getCount());
    }

    @Override
    protected void initRecycler() {
        super.initRecycler();
        // The span count of 2 must match the column count given to the decoration below. The
        // spacing values are converted from dp to pixels for the device.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(mContext, 8f), true
                , ScreenUtils.dip2px(mContext, 13f)));
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.my_live);
        mLayoutListContainer.setBackgroundColor(Color.WHITE);
        // This must run after super.initView so that mPresenter and its RxManager are already in
        // place.
        initRxManager();
    }

    private void initRxManager() {
        // Each event carries a live ID as its payload, and the event names match those
        // LivePushPresenter posts. For example, a start_live event for ID 42 sets that item's
        // status to 2, and an end_live event sets it to 3.
        mPresenter.mRxManager.on("start_live", o -> updateLiveStatus((String) o, 2));
        mPresenter.mRxManager.on("end_live", o -> updateLiveStatus((String) o, 3));
    }

    private void updateLiveStatus(String liveId, int status) {
        // Scans the adapter items in order and changes only the first one whose pkId equals
        // liveId, then stops. If no item matches, nothing changes. notifyItemChanged rebinds that
        // single cell instead of the whole list.
        List<Live> items = mAdapter.getItems();
        for (int i = 0, size = items.size(); i < size; i++) {
            if (TextUtils.equals(items.get(i).getPkId(), liveId)) {
                items.get(i).setStatus(status);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter<Live> getRecyclerAdapter() {
        return new LiveAdapter(mContext, false, true);
    }

    @Override
    public void success(List<Live> list) {
        // The loaded page is handed to the base class's list handling.
        onDataSuccess(list);
    }

    @Override
    public void showError(Throwable e) {
        // The throwable is dropped; the base class only learns that the load failed.
        onDataError();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's RxManager holds the event registrations made in initRxManager, so
        // clearing it here pairs with those on calls.
        mPresenter.mRxManager.clear();
    }
}
