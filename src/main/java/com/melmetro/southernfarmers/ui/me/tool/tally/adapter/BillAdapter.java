/*
 * Shows Tally records as numbered rows with name, amount, remark and date, each built from the
 * tool_bill_item layout. The base adapter drives the two overridden hooks:
 * onCreateDefaultViewHolder makes a BillHolder, whose TextView fields are assigned by the
 * BillHolder binding class, and onBindDefaultViewHolder fills those fields from one record.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.me.tool.tally.Tally;

import java.text.DecimalFormat;

public class BillAdapter extends BaseRecyclerAdapter<Tally> {
    public BillAdapter(Context mContext) {
        super(mContext, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BillHolder(mInflater.inflate(R.layout.tool_bill_item, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Tally bean, int position) {
        BillHolder billHolder = (BillHolder) holder;
        // Row numbers are one-based, so position 0 shows 1.
        billHolder.tvNumber.setText(String.valueOf(position + 1));
        billHolder.tvName.setText(bean.getName());

        // Pattern 0.00 always prints two decimals, e.g. 12.5 becomes 12.50 and -3 becomes -3.00.
        DecimalFormat df = new DecimalFormat("0.00");
        billHolder.tvMoney.setText(df.format(bean.getMoney()));
        billHolder.tvRemark.setText(bean.getRemark());
        // Only the day part of the work time is shown, in year-month-day form.
        billHolder.tvTime.setText(TimeUtil.time2Date(bean.getWorkTime(), "yyyy-MM-dd"));
        // Negative amounts are shown red and zero or positive ones green, the same sign split
        // BillActivity.success uses to sort spending from income.
        if (bean.getMoney() < 0) {
            billHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.red_color));
        } else {
            billHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.green));
        }
    }

    /**
     * Its fields are package-visible so the binding class in this package can assign and clear
     * them.
     */
    class BillHolder extends BaseViewHolder {
        TextView tvNumber;
        TextView tvName;
        TextView tvMoney;
        TextView tvRemark;
        TextView tvTime;

        public BillHolder(View view) {
            super(view);
        }
    }
}
