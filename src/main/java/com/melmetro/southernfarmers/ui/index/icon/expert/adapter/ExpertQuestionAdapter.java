/*
 * Lists an expert's questions through the BaseListAdapter pattern: getLayoutId() names the row
 * layout, getViewHolder() wraps a row view, and initView() fills it for a position. Each row shows
 * the question text, a date in yyyy-MM-dd form, and a solved label only for answered questions.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

import android.view.View;
import android.widget.TextView;

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseInnerViewHolder;
import com.melmetro.southernfarmers.base.BaseListAdapter;
import com.melmetro.southernfarmers.ui.ask.Question;

public class ExpertQuestionAdapter extends BaseListAdapter<Question> {

  class ExpertQuestionHolder extends BaseInnerViewHolder {
    TextView tvContent;
    TextView tvTime;
    TextView tvSolve;

    public ExpertQuestionHolder(View itemView) {
      super(itemView);
    }
  }

  @Override
  public BaseInnerViewHolder getViewHolder(View convertView) {
    return new ExpertQuestionHolder(convertView);
  }

  @Override
  public void initView(BaseInnerViewHolder holder, int position) {
    ExpertQuestionHolder viewHolder = (ExpertQuestionHolder) holder;
    Question question = getItem(position);
    viewHolder.tvContent.setText(question.getContent());
    // The stored time goes through TimeUtil.time2Date with the pattern, so only the date part
    // appears, with no time of day.
    viewHolder.tvTime.setText(TimeUtil.time2Date(question.getTime(), "yyyy-MM-dd"));
    // Only an isAnswer value of exactly 1 shows the solved label; every other value, 0 included,
    // hides it. Both branches set visibility because a reused row view would otherwise keep the
    // state of its previous question.
    if (question.getIsAnswer() == 1) {
      viewHolder.tvSolve.setVisibility(View.VISIBLE);
    } else {
      viewHolder.tvSolve.setVisibility(View.GONE);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.icon_expert_question_item;
  }
}
