/*
 * Lists one day's ledger entries under a calendar header inherited from CalendarHeadAdapter, with
 * the header at position 0. The screen passes the day's totals through setBillInfo, which
 * refreshes only that header. Each entry row is filled from one Tally: its position as the number,
 * then the name, a two-decimal amount coloured by sign, the remark and the clock time.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.me.tool.calendar.adapter.CalendarHeadAdapter;
import com.melmetro.southernfarmers.ui.me.tool.tally.Tally;

import java.text.DecimalFormat;

/**
 * 记账适配器
 * The calendar header with the chosen day's totals, then that day's entries in the bill row
 * layout (number, name, amount, remark, time).
 */
public class TallyAdapter extends CalendarHeadAdapter<Tally> {

    /**
     * type is passed straight to the calendar header base; this class does not read it.
     */
    public TallyAdapter(Context context, TimeChange timeChange, int type) {
        super(context, timeChange, type);
    }

    /**
     * Stores the totals the header shows and redraws the header.
     */
    public void setBillInfo(float gain, float earn, float pay) {
        this.gain = gain;
        this.earn = earn;
        this.pay = pay;
        // Only item 0 is redrawn, because the entry rows do not use these totals.
        notifyItemChanged(0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new TallyHolder(mInflater.inflate(R.layout.tool_bill_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Tally data, int position) {
        TallyHolder tallyHolder = (TallyHolder) holder;
        // position counts the header, so the first entry is number 1.
        tallyHolder.tvNumber.setText(String.valueOf(position));
        tallyHolder.tvName.setText(data.getName());
        // The "0.00" pattern rounds to two places, e.g. -12.5 shows as -12.50 and 3 as 3.00.
        tallyHolder.tvMoney.setText(new DecimalFormat("0.00").format(data.getMoney()));
        // Only a negative amount is red; zero and positive amounts are green.
        tallyHolder.tvMoney.setTextColor(ContextCompat.getColor(mContext,
                data.getMoney() < 0 ? R.color.red_color : R.color.green));
        tallyHolder.tvRemark.setText(data.getRemark());
        // workTime is shown as a 24-hour hour and minute only, e.g. 14:05.
        tallyHolder.tvTime.setText(TimeUtil.time2Date(data.getWorkTime(), "HH:mm"));
    }

    static class TallyHolder extends RecyclerView.ViewHolder {
        TextView tvNumber;
        TextView tvName;
        TextView tvMoney;
        TextView tvRemark;
        TextView tvTime;

        TallyHolder(View view) {
            super(view);
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            tvRemark = (TextView) view.findViewById(R.id.tvRemark);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
        }
    }
}
