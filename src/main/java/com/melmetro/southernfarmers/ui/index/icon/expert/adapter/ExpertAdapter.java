/*
 * Shows a list of experts in a RecyclerView, inflating one index_list_expert_item row per entry.
 * onBindDefaultViewHolder copies an Expert's avatar, name, type label, company and two counts into
 * an ExpertHolder. Tapping a row looks up the Expert at that position and starts
 * ExpertDetailActivity with its expert id, using the adapter's context.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.index.icon.expert.Expert;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.detail.ExpertDetailActivity;
import com.melmetro.southernfarmers.utils.GlideHelper;

public class ExpertAdapter extends BaseRecyclerAdapter<Expert> {

  public ExpertAdapter(Context context) {
    super(context, 0);
  }

  @Override
  protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    return new ExpertHolder(mInflater.inflate(R.layout.index_list_expert_item, parent, false));
  }

  @Override
  protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, Expert expert, int position) {
    ExpertHolder holder = (ExpertHolder) viewHolder;
    // An empty or null avatar falls back to the bundled head image; setting it explicitly keeps a
    // reused holder from showing the image of the row it last displayed.
    if (!TextUtils.isEmpty(expert.getAvatar())) {
      GlideHelper.showRoundImage(mContext, expert.getAvatar(), holder.ivHead, 100, false);
    } else {
      holder.ivHead.setImageResource(R.mipmap.icon_table_head);
    }
    holder.tvName.setText(expert.getName());
    holder.tvTypeLabel.setText(expert.getTypeLabel());
    holder.tvCompanyName.setText(expert.getCompanyName());
    // Counts are converted to text explicitly because setText with a bare int would treat the
    // number as a resource id.
    holder.tvAnswerCount.setText(String.valueOf(expert.getAnswerCount()));
    // The problem count gets a leading slash, so 3 answers and 7 problems give the texts "3" and
    // "/7".
    holder.tvProblemCount.setText("/" + expert.getProblemCount());
  }


  class ExpertHolder extends BaseViewHolder {
    ImageView ivHead;
    TextView tvName;
    TextView tvTypeLabel;
    TextView tvCompanyName;
    TextView tvAnswerCount;
    TextView tvProblemCount;

    public ExpertHolder(View itemView) {
      super(itemView);
      setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(int position, long itemId) {
          // Uses the click position to fetch the current Expert from the adapter, so the id
          // follows the data at tap time, not the data at bind time.
          mContext.startActivity(ExpertDetailActivity.createIntent(mContext, getItem(position).getExpertId()));
        }
      });
    }
  }
}
