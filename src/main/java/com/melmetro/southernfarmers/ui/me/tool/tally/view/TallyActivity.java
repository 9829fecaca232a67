/*
 * Shows a month of bookkeeping entries as a calendar header with per-day counts and a list for the
 * selected day. The presenter fetches entries for time, and success buckets them by day of month
 * into dayTallyList and count. changeData then shows the selected day's bucket with its earn, pay
 * and net totals. Picking another day only re-runs changeData on the stored buckets, while
 * switching month fetches again.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.me.tool.ToolConstants;
import com.melmetro.southernfarmers.ui.me.tool.calendar.adapter.CalendarHeadAdapter;
import com.melmetro.southernfarmers.ui.me.tool.tally.Tally;
import com.melmetro.southernfarmers.ui.me.tool.tally.adapter.TallyAdapter;
import com.melmetro.southernfarmers.ui.me.tool.tally.bill.BillActivity;
import com.melmetro.southernfarmers.ui.me.tool.tally.publish.PublishTallyActivity;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class TallyActivity extends BaseRecyclerActivity<TallyPresenter, Tally> implements TallyContract.TallyView, CalendarHeadAdapter.TimeChange {
    /**
     * Holds the entry count for each day, with index 0 for the 1st; it is handed to the adapter's
     * calendar header.
     */
    private int count[] = new int[31];
    /**
     * Holds the selected day; it starts at now and is passed to the publish screen as the new
     * entry's date.
     */
    long time = System.currentTimeMillis();
    TextView tvBill;
    /**
     * Holds 31 buckets after each load, one per possible day and indexed by day minus one; it is
     * empty before the first success.
     */
    private List<List<Tally>> dayTallyList = new ArrayList<>();

    public static Intent createIntent(Context context){
        return new Intent(context, TallyActivity.class);
    }


    @Override
    public void initView() {
        super.initView();
        // Paging is off; the list is refilled from the stored buckets instead.
        mRefreshLayout.setCanLoadMore(false);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("记账本");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("记账");
        tvBill.setVisibility(View.VISIBLE);

    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new TallyAdapter(mContext, this, ToolConstants.Type.TALLY.value());
    }

    @Override
    protected void requestData() {
        super.requestData();
        mPresenter.getList(time);
    }

    @Override
    public void showError(Throwable t) {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void success(List<Tally> tallies) {
        onComplete();
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        dayTallyList.clear();
        // The buckets are rebuilt on each load, so entries from a previous month do not linger.
        for (int i = 0; i < 31; i++) {
            dayTallyList.add(new ArrayList<Tally>());
        }
        for (Tally tally : tallies) {
            // Takes the day of month from each entry's time; for example "07" becomes 7 and goes
            // into bucket 6.
            int day = Integer.valueOf(TimeUtil.time2Date(tally.getWorkTime(), "dd"));
            dayTallyList.get(day - 1).add(tally);
        }

        for (int i = 0; i < 31; i++) {
            count[i] = dayTallyList.get(i).size();
        }

        ((CalendarHeadAdapter)mAdapter).setCount(count);
        changeData();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBill:
                startActivity(BillActivity.createIntent(mContext));
                break;
            case R.id.tvActionRight:
                // The new entry is dated on the selected day.
                startActivity(PublishTallyActivity.createIntent(mContext, time));
            default:
                break;
        }
    }

    @Override
    public void noticeTimeChange(long time) {
        this.time = time;
        changeData();
    }

    @Override
    public void noticeMonthChange(long time) {
        this.time = time;
        // A new month needs fresh data; the day view updates once success rebuilds the buckets.
        mPresenter.getList(time);
    }

    public void changeData() {
        int day = Integer.valueOf(TimeUtil.time2Date(time, "dd"));
        // Before the first load there are no buckets, so a day change does nothing.
        if (dayTallyList.size() <= 0) {
            return;
        }
        mAdapter.resetItem(dayTallyList.get(day - 1));

        // Pay entries are stored negative, so pay totals are negative and earn plus pay is the
        // net; for example 50, -20 and -5 give earn 50, pay -25 and net 25.
        float earn = 0.0f;
        float pay = 0.0f;
        for (Tally tally : dayTallyList.get(day - 1)) {
            if (tally.getMoney() >= 0) {
                earn += tally.getMoney();
            } else {
                pay += tally.getMoney();
            }
        }

        ((TallyAdapter)mAdapter).setBillInfo(earn + pay, earn, pay);
    }
}
