/*
 * Shows the labels of one type as rows that can be toggled, and reports each toggle to a
 * LabelClick listener. initView fills a row from the Label at its position. Its click handler
 * flips the label's isAttention between 1 and 2, calls the matching listener method, then redraws
 * the icon. setLabelStyle ties the icon's selected state to isAttention == 1, both on first bind
 * and after each click.
 */
package com.melmetro.southernfarmers.ui.index.label.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseInnerViewHolder;
import com.melmetro.southernfarmers.base.BaseListAdapter;
import com.melmetro.southernfarmers.ui.index.label.Label;

public class LabelOneAdapter extends BaseListAdapter<Label> {

    private Context mContext;

    /**
     * Receives every toggle; LabelActivity implements it and keeps the list of selected labels.
     */
    private LabelClick labelClick;

    public interface LabelClick {
        void addOneLabel(Label info);

        void delOneLabel(Label info);
    }

    public LabelOneAdapter(Context context, LabelClick labelClick) {
        super();
        mContext = context;
        this.labelClick = labelClick;
    }

    @Override
    public BaseInnerViewHolder getViewHolder(View v) {
        return new LabelOneHolder(v);
    }

    @Override
    public void initView(BaseInnerViewHolder holder, int position) {
        final LabelOneHolder labelHolder = (LabelOneHolder) holder;
        final Label label = getItem(position);
        labelHolder.tvLabelOne.setText(label.getName());
        setLabelStyle(labelHolder, label);
        labelHolder.llLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state changes before the callback, so the listener sees the new value. A
                // label at 1 goes to 2 and is removed; any other value, 0 included, goes to 1 and
                // is added.
                if (label.getIsAttention() == 1) {
                    label.setIsAttention(2);
                    labelClick.delOneLabel(label);
                } else {
                    label.setIsAttention(1);
                    labelClick.addOneLabel(label);
                }
                setLabelStyle(labelHolder, label);
            }
        });
    }

    private void setLabelStyle(LabelOneHolder holder, Label label) {
        // Only 1 counts as selected; 2 or any other value shows the unselected icon.
        if (label.getIsAttention() == 1) {
            holder.ivLabelOne.setSelected(true);
        } else {
            holder.ivLabelOne.setSelected(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_select_label_list_item;
    }

    /**
     * The three view fields are filled by LabelOneAdapter$LabelOneHolder_ViewBinding.
     */
    class LabelOneHolder extends BaseInnerViewHolder {
        LinearLayout llLabel;
        ImageView ivLabelOne;
        TextView tvLabelOne;

        public LabelOneHolder(View v) {
            super(v);
        }
    }
}
