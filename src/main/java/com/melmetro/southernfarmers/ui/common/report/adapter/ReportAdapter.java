package com.melmetro.southernfarmers.ui.common.report.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.common.report.ReportType;

/**
 * 举报类型适配器
 * One line per report reason or farm type, showing its name. Rows are plain text views made here.
 */
public class ReportAdapter extends BaseRecyclerAdapter<ReportType> {

    public ReportAdapter(Context context) {
        super(context, NEITHER);
    }

    /**
     * Inserts a row at a data position (this adapter has no header, so it is also the list
     * position).
     */
    public void addItem(int position, ReportType item) {
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setMinHeight((int) (48 * density));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
        return new ReportHolder(textView);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ReportType item, int position) {
        ((ReportHolder) holder).tvName.setText(item.getName());
    }

    static class ReportHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ReportHolder(TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
