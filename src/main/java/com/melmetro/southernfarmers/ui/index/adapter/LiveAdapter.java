/*
 * Shows live-stream cards in a RecyclerView. The constructor fixes two modes: home versus list,
 * and owned versus not. Binding sizes each cover to half the screen width using a design aspect
 * ratio, then sets the badge, viewer count and start time from the status code. The description is
 * chosen from the owned flag and the status. A click opens the push screen for owned items and the
 * detail screen otherwise. onBindViewHolder also clears the footer row's background.
 */
package com.melmetro.southernfarmers.ui.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;
import com.melmetro.southernfarmers.ui.index.icon.live.view.detail.LiveDetailActivity;
import com.melmetro.southernfarmers.ui.me.live.push.LivePushActivity;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.melmetro.southernfarmers.utils.VideoUtils;
import com.yongchun.library.utils.ScreenUtils;

public class LiveAdapter extends BaseRecyclerAdapter<Live> {

  /**
   * Home mode picks the shorter cover ratio and passes 0 instead of 2 to the base constructor.
   */
  private boolean mIsHome;
  /**
   * Owned mode changes the not-started badge text, the description rule and which screen a click
   * opens.
   */
  private boolean mIsOwned;

  /**
   * Design size of the cover: 175 wide, and 234 or 171 high for list or home, with the height
   * scaled as width * designHeight / 175.
   */
  private static final int COVER_DESIGN_WIDTH = 175;
  private static final int LIST_COVER_DESIGN_HEIGHT = 234;
  private static final int HOME_COVER_DESIGN_HEIGHT = 171;

  public LiveAdapter(Context context, boolean isHome, boolean isOwned) {
    super(context, isHome ? 0 : 2);
    this.mIsHome = isHome;
    this.mIsOwned = isOwned;
  }

  @Override
  protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    return new LiveHolder(mInflater.inflate(R.layout.index_list_live_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The base class binds first, so the footer row exists with its content before its background
    // is made transparent.
    super.onBindViewHolder(holder, position);
    if (holder instanceof FooterViewHolder) {
      holder.itemView.findViewById(R.id.lly_content).setBackgroundColor(Color.TRANSPARENT);
    }
  }

  @Override
  protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, Live live, int position) {
    LiveHolder holder = (LiveHolder) viewHolder;

    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivCover.getLayoutParams();
    // The width is half of the screen width minus three 8dp gaps. For example, 1080px at 8dp =
    // 24px gives (1080 - 72) / 2 = 504.
    layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext,8) * 3) / 2;

    if (mIsHome) {
      // Multiplying before dividing keeps precision under integer division: 504 * 171 / 175 = 492
      // in home mode, and 504 * 234 / 175 = 673 in list mode.
      layoutParams.height = (layoutParams.width * HOME_COVER_DESIGN_HEIGHT) / COVER_DESIGN_WIDTH;
    } else {
      layoutParams.height = (layoutParams.width * LIST_COVER_DESIGN_HEIGHT) / COVER_DESIGN_WIDTH;
    }
    holder.ivCover.setLayoutParams(layoutParams);
    GlideHelper.showImage(mContext, live.getCover(), holder.ivCover);

    // 1-未开始 2-直播中 3-回放
    switch (live.getStatus()) {
      case 1: {
        holder.ivPlaying.setVisibility(View.GONE);
        holder.tvNotPlaying.setVisibility(View.VISIBLE);
        // A not-started item shows not_begin to its owner and live_notice to everyone else.
        holder.tvNotPlaying.setText(mContext.getString(
            mIsOwned ? R.string.not_begin : R.string.live_notice));
        holder.tvNotPlaying.setBackground(mContext.getResources()
            .getDrawable(R.drawable.bg_live_tag));
        holder.tvViewCount.setVisibility(View.GONE);
        holder.tvStartTime.setVisibility(View.VISIBLE);
        // Only not-started items show the formatted begin time; the viewer count is hidden for
        // them.
        holder.tvStartTime.setText(mContext.getString(
            R.string.live_start_time,
            TimeUtil.timeFormatLiveBegin(live.getBeginAt())));
        break;
      }
      case 2: {
        holder.ivPlaying.setVisibility(View.VISIBLE);
        holder.tvNotPlaying.setVisibility(View.GONE);
        holder.tvViewCount.setVisibility(View.VISIBLE);
        // Both live and replay items show the formatted viewer count and hide the start time.
        holder.tvViewCount.setText(VideoUtils.formatVideoViewers(mContext, live.getViewers()));
        holder.tvStartTime.setVisibility(View.GONE);
        break;
      }
      case 3: {
        holder.ivPlaying.setVisibility(View.GONE);
        holder.tvNotPlaying.setVisibility(View.VISIBLE);
        holder.tvNotPlaying.setText(mContext.getString(R.string.live_replay));
        holder.tvNotPlaying.setBackground(mContext.getResources()
            .getDrawable(R.drawable.bg_live_replay));
        holder.tvViewCount.setVisibility(View.VISIBLE);
        holder.tvViewCount.setText(VideoUtils.formatVideoViewers(mContext, live.getViewers()));
        holder.tvStartTime.setVisibility(View.GONE);
        break;
      }
    }

    holder.tvTitle.setText(live.getTitle());

    // For an owned item that is not live, status 1 clears tvDescription and other
    // statuses show the formatted begin time. Live or non-owned items show the introduction.
    if (mIsOwned && live.getStatus() != 2) {
      if (live.getStatus() != 1) {
        holder.tvDescription
            .setText(TimeUtil.timeFormatMyLive(live.getBeginAt()));
      } else {
        holder.tvDescription.setText("");
      }
    } else {
      holder.tvDescription.setText(live.getIntroduction());
    }
  }

  class LiveHolder extends BaseViewHolder {

    public LiveHolder(View view) {
      super(view);
      // The listener is set once per holder and looks up the item by the position given at click
      // time, so a recycled holder opens the item it currently shows; a null item is ignored.
      setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(int position, long itemId) {
          Live live = getItem(position);
          if (live != null) {
            // mContext is cast to Activity, so clicks require the adapter to be created with an
            // Activity context.
            if (mIsOwned) {
              ((Activity) mContext).startActivity(
                  LivePushActivity.createIntent(mContext, live.getPkId()));
            } else {
              ((Activity) mContext).startActivityForResult(
                  LiveDetailActivity.createIntent(mContext, live.getPkId()), 111);
            }
          }
        }
      });
    }

    ImageView ivCover;
    ImageView ivPlaying;
    TextView tvNotPlaying;
    TextView tvViewCount;
    TextView tvStartTime;
    TextView tvTitle;
    TextView tvDescription;
  }

}
