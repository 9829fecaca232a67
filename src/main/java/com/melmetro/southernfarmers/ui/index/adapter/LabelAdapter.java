/*
 * Draws each Label as a TextView built in code, with no layout file. Every bind sets the text,
 * selected state, colour and weight from the item, so a recycled view never keeps the previous
 * label's look.
 */
package com.melmetro.southernfarmers.ui.index.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.index.label.Label;

/**
 * 首页标签适配器
 * The horizontal label strip of the home page. The selected label (Label.isSelected) is drawn
 * green and bold, the others in the normal text colour.
 */
public class LabelAdapter extends BaseRecyclerAdapter<Label> {

    public LabelAdapter(Context context) {
        super(context, NEITHER);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // dp values are turned into pixels by the screen density, and the int cast truncates. At
        // density 3 the minimum height is 120 px and each side padding is 36 px.
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(mContext);
        // Width wraps the text so labels of different lengths sit side by side, while the height
        // fills the strip.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setMinHeight((int) (40 * density));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return new LabelHolder(textView);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Label item, int position) {
        TextView tvName = ((LabelHolder) holder).tvName;
        tvName.setText(item.getName());
        // Also sets the view's selected state, so any state-based background follows the label.
        tvName.setSelected(item.isSelected());
        tvName.setTextColor(ContextCompat.getColor(mContext,
                item.isSelected() ? R.color.green : R.color.normal_text_color));
        // A null typeface with a style keeps the default font family and changes only its weight.
        tvName.setTypeface(null, item.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
    }

    static class LabelHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        LabelHolder(TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
