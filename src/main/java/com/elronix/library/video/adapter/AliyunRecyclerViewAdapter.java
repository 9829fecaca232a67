/*
 * Binds a list of video beans into recycler items showing anchor name, avatar, description, like
 * and collect state, topics and creation time. Each item shows either the normal player area or,
 * when the bean has no URL, an error panel with the cover image. The list is installed by setData
 * and extended by addMoreData, and setData must come first because addMoreData calls addAll on the
 * field with no null check. Holders send like, collect and refresh clicks to a static listener and
 * handle description folding themselves. Seek bar releases seek the AliListPlayer passed to the
 * constructor.
 */
package com.elronix.library.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliListPlayer;
import com.elronix.library.R;
import com.elronix.library.live.tipsview.LoadingView;
import com.elronix.library.video.bean.ElroNixListBean;
import com.elronix.library.video.utils.ImageHelper;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melmetro.lib.common.tool.TimeUtil;

import java.util.List;

public class AliyunRecyclerViewAdapter extends RecyclerView.Adapter<AliyunRecyclerViewAdapter.MyViewHolder> {

    /**
     * Filled once, in the constructor, with the display's width and height in pixels.
     */
    private Point mScreenPoint = new Point();
    /**
     * Static, so setting a listener on any adapter instance replaces it for every instance and
     * holder; each use is guarded by a null check.
     */
    private static OnClickIconListener mOnClickIconListener;
    /**
     * Null until setData is called, in which case getItemCount reports zero items.
     */
    private List<ElroNixListBean.VideoDataBean.VideoListBean> mVideoListBeanItems;
    /**
     * Shared by every holder's seek bar, which seeks it when a drag ends.
     */
    public AliListPlayer mAliListPlayer;
    /**
     * Shown by a refresh click in any holder; nothing in this class hides it again.
     */
    private LoadingView mLoadingView;
    private Context mContext;

    public AliyunRecyclerViewAdapter(Context context, AliListPlayer aliListPlayer, LoadingView loadingView) {
        super();
        mContext = context;
        mAliListPlayer = aliListPlayer;
        mLoadingView = loadingView;
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        mScreenPoint.x = metrics.widthPixels;
        mScreenPoint.y = metrics.heightPixels;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_list_player_recyclerview_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Indexes the list directly by adapter position, so the list must not shrink without a
        // matching notify call.
        setViewHolderData(holder, mVideoListBeanItems.get(position));

    }

    /**
     * Resets every piece of per-item state because holders are recycled and may still carry an
     * unfolded description or error visibility from an earlier item.
     */
    public void setViewHolderData(MyViewHolder holder, ElroNixListBean.VideoDataBean.VideoListBean videoListBean) {
        holder.setPkId(videoListBean.getPkId());
        holder.initDesc = videoListBean.getDescription();
        holder.videoUrl = videoListBean.getUrl();
        holder.mName.setText(videoListBean.getAnchorName());
        // Forces the collapsed state so a recycled holder left unfolded shows this item folded,
        // matching the fold branch of onClick.
        holder.isFold = true;
        holder.mUnfold.setText(mContext.getString(R.string.str_unfold));
        // The filter is installed before setText on the description, since TextView applies
        // filters while setting text; a 100-character description therefore shows only its first
        // 40 characters.
        holder.mDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(holder.limit)});
        holder.mTopic.setVisibility(View.GONE);
        holder.mCreateAt.setVisibility(View.GONE);
        holder.mPlayerViewRoot.setBackgroundColor(mContext.getResources().getColor(R.color.alivc_video_detail_item_00));
        holder.mDesc.setText(videoListBean.getDescription());
        holder.mLike.setText(String.valueOf(videoListBean.getUpvoteNum()));
        holder.mLike.setSelected(videoListBean.getUpvote());
        holder.mCollection.setSelected(videoListBean.getCollect());
        // Builds the topic line as "#" plus topic plus a space, so topics "cats" and "dogs" give
        // "#cats #dogs " with a trailing space.
        StringBuilder topicBuilder = new StringBuilder();
        for (String topic : videoListBean.getTopics()) {
            topicBuilder.append("#").append(topic).append(" ");
        }
        holder.mTopic.setText(topicBuilder.toString());
        // The creation time is parsed as a Long and formatted now, although the view stays hidden
        // until the item is unfolded.
        holder.mCreateAt.setText(TimeUtil.timeFormat(Long.valueOf(videoListBean.getCreateAt())));
        // A null or empty avatar URL falls back to the bundled default head icon.
        if (!TextUtils.isEmpty(videoListBean.getAvatar())) {
            ImageHelper.showAvatar(mContext, holder.mAvatar, videoListBean.getAvatar(), false);
        } else {
            holder.mAvatar.setImageResource(R.mipmap.icon_table_head);
        }

        String videoUrl = videoListBean.getUrl();

        // A null URL and an empty URL are both treated as a missing video.
        boolean isUrlNotExit = videoUrl == null || videoUrl.isEmpty();
        if (isUrlNotExit) {
            // Missing video: shows the error panel and the cover, hides the normal area and loads
            // the cover image into the thumbnail.
            holder.getIncludeError().setVisibility(View.VISIBLE);
            holder.getRlNormal().setVisibility(View.GONE);
            holder.getCoverView().setVisibility(View.VISIBLE);
            loadPicture(videoListBean.getCover(), holder.mThumb);
        } else {
            // Both visibility branches are needed so a recycled holder that showed the error state
            // does not keep it for a playable item.
            holder.getIncludeError().setVisibility(View.GONE);
            holder.getRlNormal().setVisibility(View.VISIBLE);
            holder.getCoverView().setVisibility(View.GONE);

        }


    }

    /**
     * Both callbacks return false, so Glide carries on with its default handling and places the
     * bitmap into the thumbnail on success.
     */
    private void loadPicture(String imgUrl, final ImageView thumbView) {
        ImageHelper.showVideoCover(mContext, thumbView, imgUrl, new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoListBeanItems == null ? 0 : mVideoListBeanItems.size();
    }

    /**
     * Appends, then notifies only the new range, which starts at the old size; with 10 items and 5
     * added, size becomes 15 and the insert is reported at position 10 with count 5. The list
     * passed to setData must be mutable.
     */
    public void addMoreData(List<ElroNixListBean.VideoDataBean.VideoListBean> videoListBeanItems) {
        mVideoListBeanItems.addAll(videoListBeanItems);
        notifyItemRangeInserted(mVideoListBeanItems.size() - videoListBeanItems.size(), videoListBeanItems.size());
    }

    /**
     * Returns the adapter's own list, so changes made through it change what is bound.
     */
    public List<ElroNixListBean.VideoDataBean.VideoListBean> getVideoListBeanItems() {
        return mVideoListBeanItems;
    }


    /**
     * Stores the given list reference and sends no change notification; callers must notify the
     * adapter themselves.
     */
    public void setData(List<ElroNixListBean.VideoDataBean.VideoListBean> videoListBeanItems) {
        mVideoListBeanItems = videoListBeanItems;
    }

    /**
     * 列表中详情icon点击事件
     */
    public interface OnClickIconListener {
        /**
         * isChecked is the requested new state, the inverse of the icon's current selection; pkId
         * identifies the item.
         */
        void setCollect(Boolean isChecked, int adapterPosition, int pkId);

        void setLike(Boolean isChecked, int adapterPosition, int pkId);

        /**
         * Asks the listener to reload the item whose video could not be shown.
         */
        void refreshDetail(int adapterPosition, int pkId);
    }

    public void setOnClickIconListener(OnClickIconListener onClickIconListener) {
        mOnClickIconListener = onClickIconListener;
    }


    /**
     * Inner, not static, so clicks and seeks can reach the adapter's player, loading view and
     * context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mThumb;
        private RelativeLayout mRlNormal;
        private TextView mName;
        private TextView mDesc;
        private TextView mLike;
        private TextView mCollection;
        private ImageView mAvatar;
        private ViewGroup mRootView;
        private int pkId;
        /**
         * Set from the bean's URL on bind; empty before the first bind.
         */
        private String videoUrl = "";
        private TextView mTopic;
        private TextView mUnfold;
        private View mIncludeError;
        /**
         * Full description kept so unfolding can show text that the folded length filter cut off.
         */
        private String initDesc;
        private RelativeLayout mPlayerViewRoot;
        /**
         * True means the description is collapsed to limit characters.
         */
        private boolean isFold = true;
        private TextView mCreateAt;
        private SeekBar mSeekBack;
        private TextView mRefresh;
        /**
         * Maximum description length shown while folded.
         */
        private int limit = 40;

        public MyViewHolder(View itemView) {
            super(itemView);
            mThumb = itemView.findViewById(R.id.img_thumb);
            mPlayerViewRoot = itemView.findViewById(R.id.list_player_root);
            mRootView = itemView.findViewById(R.id.root_view);
            mAvatar = itemView.findViewById(R.id.iv_avatar);
            mAvatar.setOnClickListener(this);
            mName = itemView.findViewById(R.id.tv_name);
            mDesc = itemView.findViewById(R.id.tv_desc);
            mUnfold = itemView.findViewById(R.id.tv_unfold);
            mUnfold.setOnClickListener(this);
            mLike = itemView.findViewById(R.id.tv_like);
            mLike.setOnClickListener(this);
            mCollection = itemView.findViewById(R.id.tv_collection);
            mCollection.setOnClickListener(this);
            mSeekBack = itemView.findViewById(R.id.seek_bar);
            mTopic = itemView.findViewById(R.id.tv_topic);
            mCreateAt = itemView.findViewById(R.id.tv_time);
            mIncludeError = itemView.findViewById(R.id.includeError);
            mRefresh = itemView.findViewById(R.id.tvRefresh);
            mRefresh.setOnClickListener(this);
            mRlNormal = itemView.findViewById(R.id.rlNormal);
            // Only the end of a drag acts: the progress value at release is passed straight to the
            // player's seekTo, so intermediate movement causes no seeks.
            mSeekBack.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mAliListPlayer.seekTo(seekBar.getProgress());
                }
            });
        }

        /**
         * Leaves the current length filter in place, so text longer than it is still truncated.
         */
        public void setDesc(String text) {
            mDesc.setText(text);
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id; ids not matched below do nothing.
            int viewId = v.getId();
            if (viewId == R.id.tv_like) {
                if (mOnClickIconListener != null) {
                    // The icon's selected state is not changed here; it only changes when the item
                    // is bound again with new bean data.
                    mOnClickIconListener.setLike(!mLike.isSelected(), getAdapterPosition(), getPkId());
                }
            } else if (viewId == R.id.tv_collection) {
                if (mOnClickIconListener != null) {
                    mOnClickIconListener.setCollect(!mCollection.isSelected(), getAdapterPosition(), getPkId());
                }
            } else if (viewId == R.id.tv_unfold) {
                // Flips the fold state, then rebuilds the description, visibility and background
                // for the new state.
                isFold = !isFold;
                if (isFold) {
                    mUnfold.setText(v.getContext().getString(R.string.str_unfold));
                    // The filter is reset before setText so the restored full description is cut
                    // back to limit characters.
                    mDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});

                    mDesc.setText(initDesc);
                    mTopic.setVisibility(View.GONE);
                    mCreateAt.setVisibility(View.GONE);
                    mPlayerViewRoot.setBackgroundColor(v.getContext().getResources().getColor(R.color.alivc_video_detail_item_00));
                } else {
                    mUnfold.setText(v.getContext().getString(R.string.str_put_away));
                    // Widens the filter to the full description length, for example 100 for a
                    // 100-character text, so nothing is cut; when initDesc is null the old filter
                    // is left in place.
                    if (initDesc != null) {
                        mDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(initDesc.length())});
                    }
                    mDesc.setText(initDesc);
                    mTopic.setVisibility(View.VISIBLE);
                    mCreateAt.setVisibility(View.VISIBLE);
                    mPlayerViewRoot.setBackgroundColor(v.getContext().getResources().getColor(R.color.alivc_video_detail_item_80));
                }
            } else if (viewId == R.id.tvRefresh) {
                // The loading view is shown before the listener is called, and stays visible even
                // when no listener is set.
                mLoadingView.setLoadingHint(mContext.getString(R.string.alivc_loading));
                mLoadingView.setVisibility(View.VISIBLE);
                if (mOnClickIconListener != null) {
                    // getAdapterPosition returns -1 when the holder is not bound, and that value
                    // is passed on unchanged.
                    mOnClickIconListener.refreshDetail(getAdapterPosition(), getPkId());
                }
            }
        }

        public TextView getCollect() {
            return mCollection;
        }

        public ViewGroup getContainerView() {
            return mRootView;
        }

        public ImageView getCoverView() {
            return mThumb;
        }

        public TextView getDesc() {
            return mDesc;
        }


        public View getIncludeError() {
            return mIncludeError;
        }

        public String getInitDesc() {
            return initDesc;
        }

        public TextView getLike() {
            return mLike;
        }

        public TextView getName() {
            return mName;
        }

        public int getPkId() {
            return pkId;
        }

        public void setPkId(int pkId) {
            this.pkId = pkId;
        }

        public RelativeLayout getPlayerViewRoot() {
            return mPlayerViewRoot;
        }

        public RelativeLayout getRlNormal() {
            return mRlNormal;
        }

        public SeekBar getSeekBack() {
            return mSeekBack;
        }

        public TextView getTime() {
            return mCreateAt;
        }

        public TextView getTopic() {
            return mTopic;
        }

        public TextView getUnfold() {
            return mUnfold;
        }

        /**
         * Returns the URL from the last bind, which may be null if the bean had none.
         */
        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
