/*
 * Lists expert categories, each row showing a name and an icon from the item's getFeatherType. One
 * row at a time is marked as selected with a white background, and every other row gets the
 * unselected color.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseInnerViewHolder;
import com.melmetro.southernfarmers.base.BaseListAdapter;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.type.ExpertType;
import com.melmetro.southernfarmers.utils.GlideHelper;

/**
 * 专家类别适配器(Expert type adapter)
 */
public class ExpertTypeAdapter extends BaseListAdapter<ExpertType>{

    /**
     * Starts at 0, so the first category appears selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;
    private Context mContext;
    public ExpertTypeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseInnerViewHolder getViewHolder(View view) {
        return new ExpertTypeHolder(view);
    }

    @Override
    public void initView(BaseInnerViewHolder baseHolder, int position) {
        ExpertTypeHolder holder = (ExpertTypeHolder) baseHolder;
        ExpertType data = getItem(position);
        // getFeatherType must be non-null for every item, because both the name and the icon URL
        // are read from it.
        holder.tvType.setText(data.getFeatherType().getName());
        GlideHelper.showImage(mContext,data.getFeatherType().getUrl(),holder.ivImg);


        // The background is set in both branches because rows are reused and would otherwise keep
        // an earlier highlight.
        if (position == selectedPosition){
            holder.llExpertType.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else {
            holder.llExpertType.setBackgroundColor(mContext.getResources().getColor(R.color.expert_selectfasle));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.icon_expert_type_item;
    }

    class ExpertTypeHolder extends BaseInnerViewHolder {
        ImageView ivImg;
        TextView tvType;
        LinearLayout llExpertType;
        public ExpertTypeHolder(View view) {
            super(view);
        }

    }
    /**
     * This only stores the index. A row shows the new highlight only when initView runs for it
     * again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
