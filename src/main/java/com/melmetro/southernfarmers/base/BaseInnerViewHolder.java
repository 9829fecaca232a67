package com.melmetro.southernfarmers.base;

import android.view.View;

import butterknife.ButterKnife;

/**
 * 类描述：BaseListAdapter的ViewHolder基类
 * <p>
 * Fields are filled by the generated Outer$Holder_ViewBinder when the holder is made.
 */
public class BaseInnerViewHolder {

    public BaseInnerViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
