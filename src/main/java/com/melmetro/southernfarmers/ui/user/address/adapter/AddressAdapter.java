/*
 * Fills a list with City entries, one plain TextView row each, built in code and not from a layout
 * file. The BaseRecyclerAdapter base calls the two default-holder hooks, and NEITHER is passed to
 * it unchanged.
 */
package com.melmetro.southernfarmers.ui.user.address.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.user.address.City;

/**
 * 地址适配器
 * One line per province, city or district of the current level, showing its name.
 */
public class AddressAdapter extends BaseRecyclerAdapter<City> {

    public AddressAdapter(Context context) {
        super(context, NEITHER);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Sizes are given in dp and turned into pixels with the screen density, e.g. at density
        // 3.0 the minimum row height is 144 px and each side padding is 48 px.
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setMinHeight((int) (48 * density));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        // The text size stays in sp so that it follows the user's font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
        return new AddressHolder(textView);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, City item, int position) {
        ((AddressHolder) holder).tvName.setText(item.getName());
    }

    static class AddressHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        AddressHolder(TextView itemView) {
            super(itemView);
            // The row view is itself the name label, so binding only sets its text.
            tvName = itemView;
        }
    }
}
