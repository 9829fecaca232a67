/*
 * Lets the user pick a start and end date, asks the presenter for Tally records in that range, and
 * shows totals plus separate lists of income and spending. Clicks on the date fields, the search
 * button and the two tabs all arrive at onClick. The date pickers store millisecond bounds in
 * startTime and endTime, which the search branch checks before calling mPresenter.getList. The
 * presenter answers through success or showError, each of which closes the progress dialog.
 * success splits the records by sign into two adapters, and the tab branches swap which
 * RecyclerView is visible, tracked in mark.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.bill;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.me.tool.ToolConstants;
import com.melmetro.southernfarmers.ui.me.tool.tally.Tally;
import com.melmetro.southernfarmers.ui.me.tool.tally.adapter.BillAdapter;
import com.melmetro.southernfarmers.ui.me.tool.tally.view.TallyContract;
import com.melmetro.southernfarmers.ui.me.tool.tally.view.TallyPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 账单
 */
public class BillActivity extends ToolbarActivity<TallyPresenter> implements TallyContract.TallyView {
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvSearch;
    TextView tvGain;
    TextView tvAllEarn;
    TextView tvAllPay;
    TextView tvPay;
    TextView tvEarn;
    RecyclerView rvPay;
    RecyclerView rvEarn;
    LinearLayout llResult;

    private BillAdapter payAdapter;
    private BillAdapter earnAdapter;

    /**
     * Zero means no date has been picked yet; the search branch refuses to query while either
     * bound is still zero.
     */
    long startTime = 0;
    long endTime = 0;

    /**
     * Selected tab; it starts on spending, so clicking tvPay does nothing until tvEarn has been
     * chosen once.
     */
    int mark = ToolConstants.TallyType.PAY.value();
    /**
     * Captured once when the activity is created, so both date pickers open on that day rather
     * than on the last date picked.
     */
    private Calendar calendar = Calendar.getInstance();

    public static Intent createIntent(Context mContext) {
        return new Intent(mContext, BillActivity.class);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("账单");
    }

    @Override
    public int getLayoutId() {
        return R.layout.tool_activity_bill;
    }

    @Override
    public void initView() {
        super.initView();
        // Two adapters of the same class back the two lists; success fills both, and the tabs only
        // change which list is visible.
        payAdapter = new BillAdapter(mContext);
        earnAdapter = new BillAdapter(mContext);
        rvEarn.setLayoutManager(new LinearLayoutManager(mContext));
        rvPay.setLayoutManager(new LinearLayoutManager(mContext));
        rvEarn.setAdapter(earnAdapter);
        rvPay.setAdapter(payAdapter);
    }

    @Override
    public void success(List<Tally> list) {
        List<Tally> payList = new ArrayList<>();
        List<Tally> earnList = new ArrayList<>();
        // Running totals; pay stays zero or negative because it only sums negative amounts.
        float earn = 0f;
        float pay = 0f;
        for (Tally tally : list) {
            // Zero amounts count as income. Example: amounts 100, -30 and 0 give earnList of 100
            // and 0 with earn 100, and payList of -30 with pay -30.
            if (tally.getMoney() >= 0) {
                earnList.add(tally);
                earn += tally.getMoney();
            } else {
                payList.add(tally);
                pay += tally.getMoney();
            }
        }

        // Adding the negative pay total gives the net: with the example above 100 + -30 = 70,
        // shown green. A net of exactly zero is shown red, like a loss.
        float gain = earn + pay;
        tvGain.setText(String.valueOf(gain));
        if (gain <= 0) {
            tvGain.setTextColor(mContext.getResources().getColor(R.color.red_color));
        } else {
            tvGain.setTextColor(mContext.getResources().getColor(R.color.green));
        }
        // Totals are printed as raw floats, so 100 appears as 100.0, unlike the two-decimal
        // amounts in the rows.
        tvAllEarn.setText("总收入：" + earn);
        tvAllPay.setText("总支出：" + pay);
        hideDialog();
        // The result block only becomes visible after a successful query.
        llResult.setVisibility(View.VISIBLE);
        payAdapter.resetItem(payList);
        earnAdapter.resetItem(earnList);
    }

    @Override
    public void showError(Throwable e) {
        // The dialog opened by the search branch is closed on failure as well, then a short
        // failure toast is shown.
        hideDialog();
        showShortToast("查询失败");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based, so one is added for display; the text
                        // has no zero padding, so month 0 shows as 1.
                        tvStartTime.setText(year + "-" + (month + 1) + "-" + (day));
                        // A fresh Calendar keeps the current time of day because only year, month
                        // and day are set, so the start bound is not midnight of the chosen day.
                        Calendar currentTime = Calendar.getInstance();
                        currentTime.set(year, month, day);
                        startTime = currentTime.getTimeInMillis();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tvEndTime:
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        tvEndTime.setText(year + "-" + (month + 1) + "-" + (day));
                        Calendar currentTime = Calendar.getInstance();
                        // The end bound is pushed to the last millisecond of the chosen day so
                        // records from that whole day fall inside the range.
                        currentTime.set(year, month, day, 23, 59, 59);
                        currentTime.set(Calendar.MILLISECOND, 999);
                        endTime = currentTime.getTimeInMillis();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tvSearch:
                if (startTime == 0) {
                    showShortToast("请选择开始时间");
                    return;
                }
                if (endTime == 0) {
                    showShortToast("请选择结束时间");
                    return;
                }
                // Choosing the same day for start and end passes this check, because the end bound
                // is the last millisecond of that day.
                if (startTime > endTime) {
                    showShortToast("开始时间不得大于结束时间");
                    return;
                }
                // The dialog stays up until success or showError closes it.
                showDialog("查询中...");
                mPresenter.getList(startTime, endTime);
                break;
            case R.id.tvPay:
                // Only acts when switching from the other tab, so repeated clicks on the active
                // tab restyle nothing.
                if (mark != ToolConstants.TallyType.PAY.value()) {
                    mark = ToolConstants.TallyType.PAY.value();
                    // The inactive tab gets plain text on white and the active one green text on
                    // the bg_earn_or_pay drawable; the tvEarn branch mirrors this.
                    tvEarn.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
                    tvEarn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    tvPay.setTextColor(mContext.getResources().getColor(R.color.green));
                    tvPay.setBackground(mContext.getResources().getDrawable(R.drawable.bg_earn_or_pay));
                    rvEarn.setVisibility(View.GONE);
                    rvPay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvEarn:
                if (mark != ToolConstants.TallyType.EARN.value()) {
                    mark = ToolConstants.TallyType.EARN.value();
                    tvPay.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
                    tvPay.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    tvEarn.setTextColor(mContext.getResources().getColor(R.color.green));
                    tvEarn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_earn_or_pay));
                    rvEarn.setVisibility(View.VISIBLE);
                    rvPay.setVisibility(View.GONE);
                }
                break;
        }
    }
}
