/*
 * Shows Expert items in a RecyclerView adapter with the same row layout and the same filling rules
 * as ExpertAdapter. onCreateDefaultViewHolder inflates a row and wraps it in an ExpertHolder.
 * onBindDefaultViewHolder writes the avatar, name, labels and counts of the item at that position.
 */
package com.melmetro.southernfarmers.ui.index.adapter;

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
import com.melmetro.southernfarmers.utils.GlideHelper;

public class ExpertNewAdapter extends BaseRecyclerAdapter<Expert> {

  public ExpertNewAdapter(Context context){
    super(context, 0);
  }

  @Override
  protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    // Inflating with the parent but attachToRoot false applies the parent's layout params and
    // leaves attaching the row to the RecyclerView.
    return new ExpertHolder(mInflater.inflate(R.layout.index_list_expert_item, parent, false));
  }


  @Override
  protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Expert expert, int position) {
    ExpertHolder h = (ExpertHolder) holder;

    Expert item = getItem(position);
    // A null or empty avatar shows the bundled head icon; otherwise the avatar is loaded as a
    // rounded image.
    if (!TextUtils.isEmpty(item.getAvatar())) {
      GlideHelper.showRoundImage(mContext, item.getAvatar(), h.ivHead, 100, false);
    } else {
      h.ivHead.setImageResource(R.mipmap.icon_table_head);
    }
    h.tvName.setText(item.getName());
    h.tvTypeLabel.setText(item.getTypeLabel());
    h.tvCompanyName.setText(item.getCompanyName());
    // Adding "" turns the count into a String, so setText does not read a number as a resource id;
    // the problem count is then shown after a slash.
    h.tvAnswerCount.setText(item.getAnswerCount() + "");
    h.tvProblemCount.setText("/" + item.getProblemCount());
  }


  /**
   * The fields are package-visible so the generated binding can assign them.
   */
  class ExpertHolder extends BaseViewHolder {

    public ExpertHolder(View view) {
      super(view);
    }
    ImageView ivHead;
    TextView tvName;
    TextView tvTypeLabel;
    TextView tvCompanyName;
    TextView tvAnswerCount;
    TextView tvProblemCount;
  }

}
