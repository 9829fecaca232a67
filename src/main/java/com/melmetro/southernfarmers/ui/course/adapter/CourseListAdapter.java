/*
 * Shows courses in a RecyclerView. Each row, inflated from course_item, gets a cover sized from
 * the screen width, the title, a yyyy-MM-dd date and the author. Clicking a row opens the course
 * detail screen with that row's course id. The click handler is set on the adapter itself from
 * inside each new holder, so it reads the current data through getItem at click time rather than
 * holding a model.
 */
package com.melmetro.southernfarmers.ui.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.DisplayUtils;
import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.course.Course;
import com.melmetro.southernfarmers.ui.course.view.detail.CourseDetailActivity;
import com.melmetro.southernfarmers.utils.GlideHelper;

/**
 * 课程列表的RecyclerView适配器
 */

public class CourseListAdapter extends BaseRecyclerAdapter<Course>{


    public CourseListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new CourseHolder(mInflater.inflate(R.layout.course_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Course model, int position) {
        CourseHolder courseHolder = (CourseHolder) holder;
        //图片宽为(屏幕宽 - 边距)的一半，宽高比 5 : 3
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) courseHolder.ivIcon.getLayoutParams();
        // Example: a 1080 px screen and a 60 px margin give (1080 - 60) / 2 = 510 px wide; integer
        // division drops an odd pixel.
        int windowW = (DisplayUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x30))/2;
        // Multiplying before dividing keeps precision: 510 * 3 / 5 = 306 px tall, which gives the
        // 5:3 ratio.
        int controlW = windowW*3/5;
        params.width=windowW;
        params.height=controlW;

        //设置图片
        GlideHelper.showImage(mContext, model.getCover(), courseHolder.ivIcon);

        //设置课程名字
        courseHolder.tvName.setText(model.getTitle());

        //设置课程更新时间
        courseHolder.tvTime.setText(TimeUtil.time2Date(model.getTime(), "yyyy-MM-dd"));

        //设置课程作者
        courseHolder.tvAuthor.setText(model.getAuthor());
    }


    /**
     * Holds the row views; the generated binding class assigns these fields, and they are null
     * until it runs.
     */
    class CourseHolder extends BaseViewHolder {


        ImageView ivIcon;

        TextView tvName;

        TextView tvTime;

        TextView tvAuthor;

        public CourseHolder(View itemView) {
            super(itemView);

            // Every holder created sets the same adapter-wide listener again, replacing the
            // previous one; the position it receives indexes the adapter's data.
            CourseListAdapter.this.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, long id) {
                    //传递课程id
                    mContext.startActivity(CourseDetailActivity.createIntent(mContext, getItem(position).getCourseId()));
                }
            });
        }

    }


}
