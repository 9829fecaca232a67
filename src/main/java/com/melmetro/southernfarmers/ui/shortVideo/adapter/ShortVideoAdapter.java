/*
 * Shows short-video cards in a grid. Each card's height follows the cover's aspect ratio, and each
 * card shows the title, author, avatar, like count and like state. When isAudit is true, a
 * review-status label is also shown. A tap on the card goes to OnStartListener with its position.
 * A tap on the like text goes to OnLikeListener with the new like state, the position and the
 * video's pkId. The layout fields and click wiring come from the Butter Knife binding, and the
 * base adapter supplies items and the footer holder.
 */
package com.melmetro.southernfarmers.ui.shortVideo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.index.search.fragment.shortVideo.callback.OnLikeListener;
import com.melmetro.southernfarmers.ui.index.search.fragment.shortVideo.callback.OnStartListener;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.yongchun.library.utils.ScreenUtils;

public class ShortVideoAdapter extends BaseRecyclerAdapter<ElroNixListBean.VideoDataBean.VideoListBean> {

    /**
     * These match the values returned by item.getStatus() in setAuditStatus.
     */
    private static final int UNDER_REVIEW = 1;//审核中
    private static final int REVIEW_SUCCESS = 2;//审核成功
    private static final int AUDIT_FAILURE = 3;//审核失败

    private OnLikeListener mOnLikeListener;
    private OnStartListener mOnStartListener;

    /**
     * Total horizontal gap in pixels subtracted from the screen width before splitting it into two
     * columns.
     */
    private int space;
    /**
     * Unboxed in setAuditStatus, so passing null makes binding throw.
     */
    private Boolean isAudit;

    public ShortVideoAdapter(Context context, int space, Boolean isAudit) {
        super(context, 2);
        this.space = space;
        this.isAudit = isAudit;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_short_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds the item or footer first, then the footer's content background is
        // set to color 0, which is fully transparent.
        super.onBindViewHolder(holder, position);
        if (holder instanceof BaseRecyclerAdapter.FooterViewHolder) {
            ((BaseRecyclerAdapter.FooterViewHolder) holder).itemView.findViewById(R.id.lly_content).setBackgroundColor(0);
        }
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ElroNixListBean.VideoDataBean.VideoListBean item, int position) {
        ViewHolder h = (ShortVideoAdapter.ViewHolder) holder;
        // Sets the root height directly on the existing layout params, which keeps every card's
        // proportions matched to its cover.
        h.rlRoot.getLayoutParams().height = getCoverHeight(h, item);

        h.tvTitle.setText(item.getDescription());

        h.tvName.setText(item.getAnchorName());

        h.tvLike.setText(String.valueOf(item.getUpvoteNum()));
        h.tvLike.setSelected(item.getUpvote());
        // Stores the position on the like view, so a handler reading the tag knows which item it
        // belongs to.
        h.tvLike.setTag(position);

        setAuditStatus(h, item);

        GlideHelper.showRoundImage(mContext, item.getAvatar(), h.ivAvatar, 18, false);
        GlideHelper.showShortVideoCover(mContext, item.getCover(), h.ivCover);

    }

    /**
     * 设置审核状态
     */
    private void setAuditStatus(ViewHolder h, ElroNixListBean.VideoDataBean.VideoListBean item) {
        // Status values other than the three constants leave the label's visibility and text as
        // they were, which on a recycled view may be the previous item's.
        if (isAudit) {
            h.tvAudit.setVisibility(View.VISIBLE);
            switch (item.getStatus()) {
                case UNDER_REVIEW:
                    h.tvAudit.setText(R.string.short_video_under_review);
                    // Selected true and false give the under-review and failure labels different
                    // selector states.
                    h.tvAudit.setSelected(true);
                    break;
                case AUDIT_FAILURE:
                    h.tvAudit.setText(R.string.short_video_audit_failure);
                    h.tvAudit.setSelected(false);
                    break;
                case REVIEW_SUCCESS:
                    h.tvAudit.setVisibility(View.GONE);
                    break;
            }

        } else {
            h.tvAudit.setVisibility(View.GONE);
        }
    }

    /**
     * Falls back to the default cover dimension when either cover size is 0, which also prevents
     * dividing by zero. For a 1080 px screen, space 30 and a 720×1280 cover, the width is
     * (1080−30)/2 = 525. The height is then 525×1280/720 ≈ 933.3, which is cast down to 933.
     */
    private int getCoverHeight(ShortVideoAdapter.ViewHolder h, ElroNixListBean.VideoDataBean.VideoListBean item) {
        int height = 0;
        if (item.getCoverWidth() == 0 || item.getCoverHeight() == 0) {
            height = mContext.getResources().getDimensionPixelOffset(R.dimen.cover_default_height);
        } else {
            // The subtraction is done in integers, and dividing by 2f keeps the half-pixel that
            // integer division would lose.
            float width = (ScreenUtils.getScreenWidth(mContext) - space) / 2f;
            //根据原图的宽高比，按比例缩放原图
            height = (int) (width * item.getCoverHeight() / item.getCoverWidth());
        }
        return height;
    }

    class ViewHolder extends BaseViewHolder {

        RelativeLayout rlRoot;
        ImageView ivCover;
        TextView tvTitle;
        ImageView ivAvatar;
        TextView tvName;
        TextView tvLike;
        TextView tvAudit;

        public ViewHolder(View itemView) {
            super(itemView);

            // Unlike the release adapter's listener, this one is null-checked, so tapping a card
            // with no listener does nothing.
            setOnItemClickListener((position, id) -> {
                if (mOnStartListener != null) {
                    mOnStartListener.start(position);
                }
            });
        }

        /**
         * Only the like text is handled here, so an avatar tap reaches this method but has no
         * effect.
         */
        public void onClick(View view) {
            if (view.getId() == R.id.tvLike) {
                if (mOnLikeListener != null) {
                    // Sends the opposite of the current selected state as the requested state, so
                    // a liked item asks to unlike. The pkId comes from the item at the holder's
                    // current adapter position.
                    mOnLikeListener.setLike(!tvLike.isSelected(), getAdapterPosition(), getItem(getAdapterPosition()).getPkId());
                }
            }
        }

    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        mOnLikeListener = onLikeListener;
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        mOnStartListener = onStartListener;
    }
}
