/*
 * Lists course categories in an adapter view. The base adapter inflates course_type_item through
 * getLayoutId and wraps the row in a CourseTypeHolder from getViewHolder. It then calls initView
 * to fill the name and icon for a position.
 */
package com.melmetro.southernfarmers.ui.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.App;
import com.melmetro.southernfarmers.base.BaseInnerViewHolder;
import com.melmetro.southernfarmers.base.BaseListAdapter;
import com.melmetro.southernfarmers.ui.common.type.Type;
import com.melmetro.southernfarmers.utils.GlideHelper;

/**
 * 课程分类适配器
 */

public class CourseTypeAdapter extends BaseListAdapter<Type> {

    @Override
    public BaseInnerViewHolder getViewHolder(View view) {
        return new CourseTypeHolder(view);
    }

    @Override
    public void initView(BaseInnerViewHolder holder, int position) {
        CourseTypeHolder typeHolder = (CourseTypeHolder) holder;
        // The icon's url loads through the application-wide App.mContext, so this adapter keeps no
        // Context of its own.
        Type course = getItem(position);

        //分类名字
        typeHolder.tvName.setText(course.getName());

        //分类图标
        GlideHelper.showImage(App.mContext, course.getUrl(), typeHolder.ivIcon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_type_item;
    }


    class CourseTypeHolder extends BaseInnerViewHolder {

        ImageView ivIcon;

        TextView tvName;

        public CourseTypeHolder(View itemView) {
            super(itemView);
        }
    }
}
