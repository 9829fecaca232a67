package com.melmetro.southernfarmers.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * 类描述：RecyclerView的ViewHolder基类
 * <p>
 * The holder's fields are bound in the constructor by its generated Outer$Holder_ViewBinder, so a
 * subclass can use them right after super(itemView).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
