/*
 * Shows news items in a RecyclerView list. Each row sizes its cover image to a third of the screen
 * width less a margin dimension, then fills in the title, read count, date and optional labels.
 * Tapping a row opens the news detail screen for that item's id.
 */
package com.melmetro.southernfarmers.ui.index.icon.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melmetro.lib.common.tool.DisplayUtils;
import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.index.icon.news.News;
import com.melmetro.southernfarmers.ui.index.icon.news.detail.NewsDeatilActivity;
import com.melmetro.southernfarmers.utils.GlideHelper;

public class NewsAdapter extends BaseRecyclerAdapter<News> {

    public NewsAdapter(Context context) {
        super(context,2);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false, as RecyclerView adds the view to the parent
        // itself.
        return new NewsHolder(mInflater.inflate(R.layout.index_list_news_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, News model, int position) {
        NewsHolder newsHolder = (NewsHolder) holder;

        // The cover's layout params are changed in place, so the size is set again on every bind,
        // including recycled holders.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newsHolder.ivCover.getLayoutParams();
        int screenWidth = DisplayUtils.getScreenWidth(mContext);

        // Example: a 1080 px screen with a 60 px margin dimension gives (1080 - 60) / 3 = 340 px.
        int itemWidth = (screenWidth - mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x30)) / 3;

        // Multiplication happens before integer division, so a width of 340 gives 680 / 3 = 226 px
        // rather than losing precision first.
        int itemHeight = itemWidth * 2/3;

        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;

        GlideHelper.showImage(mContext, model.getCover(), newsHolder.ivCover);
        newsHolder.tvTitle.setText(model.getTitle());
        // The read count is shown after a fixed text label prefix.
        newsHolder.tvReadCount.setText("阅读数：" + String.valueOf(model.getReadCount()));
        // The timestamp is formatted as a year-month-day date only.
        newsHolder.tvTime.setText(TimeUtil.time2Date(model.getTime(), "yyyy-MM-dd"));

        // Comma-separated labels are shown joined by a middle dot, so "a,b" becomes "a·b".
        if (!TextUtils.isEmpty(model.getLabel())){
            newsHolder.tvLabel.setText(model.getLabel().replace(",", "·"));
            newsHolder.tvLabel.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because holders are reused, and INVISIBLE keeps the
            // label's space in the layout, unlike GONE.
            newsHolder.tvLabel.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Holds the row's views, which are bound by id through the BindView annotations.
     */
    class NewsHolder extends BaseViewHolder {

        @BindView(R.id.ivCover)
        ImageView ivCover;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvReadCount)
        TextView tvReadCount;

        @BindView(R.id.tvLabel)
        TextView tvLabel;

        @BindView(R.id.tvTime)
        TextView tvTime;

        public NewsHolder(View itemView) {
            super(itemView);

            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, long id) {
                    // The clicked position is used to look up the current item, and its news id is
                    // passed to the detail screen's intent.
                    mContext.startActivity(NewsDeatilActivity.createIntent(mContext, getItem(position).getNewsId()));
                }
            });
        }
    }
}
