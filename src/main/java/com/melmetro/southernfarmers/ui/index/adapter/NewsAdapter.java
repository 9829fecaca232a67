/*
 * Shows News items in a list adapter. The base class uses getLayoutId and getViewHolder to build a
 * NewsHolder per row. initView sets the divider, cover size and image, title, read count, date and
 * label from the item at that position. The constructor's context is used for measuring the screen
 * and loading images.
 */
package com.melmetro.southernfarmers.ui.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmetro.lib.common.tool.DisplayUtils;
import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseInnerViewHolder;
import com.melmetro.southernfarmers.base.BaseListAdapter;
import com.melmetro.southernfarmers.ui.index.icon.news.News;
import com.melmetro.southernfarmers.utils.GlideHelper;

public class NewsAdapter extends BaseListAdapter<News> {


  private Context mContext;
 

  public NewsAdapter(Context context){
    mContext = context;

  }

  @Override
  public BaseInnerViewHolder getViewHolder(View convertView) {
    return new NewsHolder(convertView);
  }
  @Override
  public int getLayoutId() {
    return R.layout.index_list_news_item;
  }


  /**
   * Only delegates to the base class, so a new row gets exactly the base behaviour.
   */
  @Override
  protected void initViewWhenNew(Context context, BaseInnerViewHolder holder, int position) {
    super.initViewWhenNew(context, holder, position);
  }




  @Override
  public void initView(BaseInnerViewHolder holder, int position) {
    NewsHolder h = (NewsHolder) holder;
    News news = getItem(position);

    // Only the last row hides its divider. Other rows set it visible again, because a recycled row
    // may have come from the last position.
    if (position == getData().size()-1){
      h.line.setVisibility(View.GONE);
    }else {
      h.line.setVisibility(View.VISIBLE);
    }

    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) h.ivCover.getLayoutParams();
    // The cover gets one third of the screen width minus regular_dimen_x30, and its height is two
    // thirds of that. For example, 1080 - 90 = 990 gives a 330 by 220 cover.
    int screenWidth = DisplayUtils.getScreenWidth(mContext)- mContext.getResources().getDimensionPixelSize(R.dimen.regular_dimen_x30);

    int offset = screenWidth / 3;
    int coverHeight = offset * 2 / 3;
    params.width = offset;
    params.height = coverHeight;
    GlideHelper.showImage(mContext, news.getCover(), h.ivCover);


    h.tvTitle.setText(news.getTitle());
    h.tvReadCount.setText(String.valueOf(news.getReadCount()));
    // The timestamp is shown as a date in year-month-day form.
    h.tvTime.setText(TimeUtil.time2Date(news.getTime(), "yyyy-MM-dd"));
    if (!TextUtils.isEmpty(news.getLabel())) {
      // Comma-separated labels are shown with middle dots, so "a,b" becomes "a·b". An empty or
      // null label is made INVISIBLE rather than GONE, which keeps its space in the row.
      h.tvLabel.setText(news.getLabel().replace(",", "·"));
      h.tvLabel.setVisibility(View.VISIBLE);
    } else
      h.tvLabel.setVisibility(View.INVISIBLE);
  }



  /**
   * The fields are package-visible so the generated binding can set them.
   */
  class NewsHolder extends BaseInnerViewHolder {

    public NewsHolder(View view) {
      super(view);
    }
    TextView tvTitle;
    TextView tvReadCount;
    TextView tvLabel;
    TextView tvTime;
    ImageView ivCover;
    View line;
  }

}
