package com.melmetro.southernfarmers.ui.common.publish.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melmetro.southernfarmers.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选标签适配器
 * Shows the names of the labels chosen for a post in a grid. It has no Context of its own, so
 * cells are made with the grid's.
 */
public class LabelAdapter extends BaseAdapter {

    private final List<String> mData = new ArrayList<>();

    /**
     * Replaces the names shown and redraws the grid.
     */
    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            textView = new TextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (30 * density)));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(ContextCompat.getColor(context, R.color.green));
        }
        textView.setText(getItem(position));
        return textView;
    }
}
