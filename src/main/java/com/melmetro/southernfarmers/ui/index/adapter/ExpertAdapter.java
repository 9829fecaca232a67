/*
 * Shows Expert items in a list adapter. The base class uses getLayoutId for the row layout and
 * getViewHolder to wrap the row view in an ExpertHolder. initView then fills that holder from the
 * item at the given position. The context given to the constructor is kept for image loading.
 */
package com.melmetro.southernfarmers.ui.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseInnerViewHolder;
import com.melmetro.southernfarmers.base.BaseListAdapter;
import com.melmetro.southernfarmers.ui.index.icon.expert.Expert;
import com.melmetro.southernfarmers.utils.GlideHelper;

public class ExpertAdapter extends BaseListAdapter<Expert> {


  private Context mContext;

  public ExpertAdapter(Context context){
    mContext = context;

  }

  @Override
  public BaseInnerViewHolder getViewHolder(View convertView) {
    return new ExpertHolder(convertView);
  }

  @Override
  public int getLayoutId() {
    return R.layout.index_list_expert_item;
  }


  @Override
  public void initView(BaseInnerViewHolder holder, int position) {
    ExpertHolder h = (ExpertHolder) holder;
    Expert expert = getItem(position);


    // A null or empty avatar URL falls back to the bundled head icon; otherwise the URL is loaded
    // as a rounded image.
    if (!TextUtils.isEmpty(expert.getAvatar())) {
      GlideHelper.showRoundImage(mContext, expert.getAvatar(), h.ivHead, 100, false);
    } else {
      h.ivHead.setImageResource(R.mipmap.icon_table_head);
    }
    h.tvName.setText(expert.getName());
    h.tvTypeLabel.setText(expert.getTypeLabel());
    h.tvCompanyName.setText(expert.getCompanyName());
    // Concatenating with "" makes a String, so setText shows the count as text instead of reading
    // a number as a resource id.
    h.tvAnswerCount.setText(expert.getAnswerCount() + "");
    // The problem count gets a leading slash, so with the answer count the row reads like "3" then
    // "/10".
    h.tvProblemCount.setText("/" + expert.getProblemCount());
  }


  /**
   * The fields are not private because the generated binding class assigns them directly.
   */
  class ExpertHolder extends BaseInnerViewHolder {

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
