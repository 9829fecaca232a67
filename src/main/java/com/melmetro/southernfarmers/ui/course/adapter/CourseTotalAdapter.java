/*
 * Shows videos in a recycler list, each item having a cover image, a title and a duration. One
 * CourseTotalHolder is inflated from course_total_item per view. On bind, the adapter sizes the
 * cover to half the screen width less a margin, at a 3:5 height-to-width ratio. It then sets the
 * title, loads the cover through GlideHelper and formats the duration in seconds as minutes and
 * seconds.
 */
package com.melmetro.southernfarmers.ui.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.DisplayUtils;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.course.Video;
import com.melmetro.southernfarmers.utils.GlideHelper;

import butterknife.BindView;

public class CourseTotalAdapter extends BaseRecyclerAdapter<Video> {

    public CourseTotalAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new CourseTotalHolder(mInflater.inflate(R.layout.course_total_item,
                parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Video video, int position) {
        CourseTotalHolder courseHolder = (CourseTotalHolder) holder;

        // height:width=3:5
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) courseHolder.rlCover.getLayoutParams();

        // Integer arithmetic, for example with a 1080-pixel screen and a 30-pixel dimension: w is
        // (1080 - 30) / 2 = 525 and h is 525 * 3 / 5 = 315.
        int w = (DisplayUtils.getScreenWidth(mContext)
                - mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x30)) / 2;
        int h = w * 3 / 5;
        layoutParams.width = w;
        layoutParams.height = h;

        courseHolder.tvTitle.setText(video.getTitle());
        GlideHelper.showImage(mContext, video.getCover(), courseHolder.ivCover);

        // A duration of 125 seconds gives 2 and 5, shown as 2:05, since %02d pads the seconds to
        // two digits.
        int minute = video.getDuration() / 60;
        int second = video.getDuration() % 60;
        courseHolder.tvTime.setText(String.format("%d:%02d", minute, second));
    }

    /**
     * The annotated fields are assigned by CourseTotalAdapter$CourseTotalHolder_ViewBinding and
     * set to null when it unbinds.
     */
    class CourseTotalHolder extends BaseViewHolder {
        @BindView(R.id.rlCover)
        RelativeLayout rlCover;
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public CourseTotalHolder(View view) {
            super(view);
        }
    }

}
