/*
 * Lists label types vertically; each item shows the type's name above a grid of that type's
 * labels. Each holder owns its own LabelOneAdapter, built with the shared LabelClick. Binding a
 * type only passes that type's label list to the holder's adapter.
 */
package com.melmetro.southernfarmers.ui.index.label.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.index.label.Label;
import com.melmetro.southernfarmers.ui.index.label.LabelTypeInfo;

import java.util.List;

public class LabelTypeAdapter extends BaseRecyclerAdapter<LabelTypeInfo> {
    private LabelOneAdapter.LabelClick labelClick;

    public LabelTypeAdapter(Context context, LabelOneAdapter.LabelClick labelClick) {
        super(context, 0);
        this.labelClick = labelClick;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The 0 passed to super in the constructor is not read anywhere else here; every item uses
        // this layout.
        return new LabelTypeHolder(mInflater.inflate(R.layout.label_type_list_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, LabelTypeInfo info, int position) {
        // Marks the holder as not recyclable, so while it is bound it is not handed to another
        // type along with its grid adapter.
        holder.setIsRecyclable(false);
        LabelTypeHolder labelHolder = (LabelTypeHolder) holder;
        labelHolder.tvType.setText(info.getType().getName());
        labelHolder.setInfo(info.getLabelList());
    }

    class LabelTypeHolder extends BaseViewHolder {
        TextView tvType;
        ScrollGridView gvLabelType;
        private LabelOneAdapter labelOneAdapter;

        public LabelTypeHolder(View v) {
            super(v);
            // gvLabelType is read right after super(v), so it must already be bound when this line
            // runs.
            labelOneAdapter = new LabelOneAdapter(mContext, labelClick);
            gvLabelType.setAdapter(labelOneAdapter);
        }

        public void setInfo(List<Label> labels) {
            // Replaces the grid's rows with this type's labels; the same Label objects reach
            // LabelOneAdapter, which changes their isAttention.
            labelOneAdapter.setData(labels);
        }
    }
}
