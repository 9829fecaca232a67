/*
 * Shows the signed-in user's questions to agricultural experts as a paged list and lets the user
 * like an item. requestData asks AskPresenter for one page, and success either replaces the list
 * (first page) or appends to it. A like goes through a separate SupportPresenter. Its success
 * callback updates the row locally. Like changes made elsewhere arrive as
 * "support_expert_question" events on the presenter's RxManager, and update the matching row in
 * place.
 */
package com.melmetro.southernfarmers.ui.me.ask.fragment;

import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.ask.Change;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.ui.index.icon.expert.adapter.ExpertQuestionListAdapter;
import com.melmetro.southernfarmers.ui.me.ask.AskContract;
import com.melmetro.southernfarmers.ui.me.ask.AskPresenter;
import com.melmetro.southernfarmers.ui.me.ask.MeAskConstants;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.util.List;

import rx.functions.Action1;

/**
 * 农专问题列表
 */
public class MeExpertQuestionFragment extends BaseRecyclerViewFragment<AskPresenter, Question>
    implements AskContract.AskView, ExpertQuestionListAdapter.QuestionClick, SupportContract.SupportView {
  private SupportPresenter supportPresenter;
  /**
   * Index of the row whose like request is in flight, set in support and read back in
   * supportSuccess; a second tap before the reply replaces it.
   */
  int position;

  @Override public void initView() {
    super.initView();
    supportPresenter = new SupportPresenter();
    // Registers this fragment as the support view, so supportSuccess and supportError are called
    // back here.
    supportPresenter.attachV(mContext,this);
    initRxManager();
  }

  @SuppressWarnings("unchecked")
  public void initRxManager() {
    // The payload is cast to Change; only the praise flag and praise count of the matching
    // question are copied.
    mPresenter.mRxManager.on("support_expert_question", new Action1<Object>() {
      @Override public void call(Object o) {
        Change change = (Change) o;
        if (mAdapter != null && mAdapter.getCount() > 0) {
          List<Question> resultList = mAdapter.getItems();
          for(int i = 0; i < resultList.size(); i++) {//点赞事件订阅，更新数据
            Question question = resultList.get(i);
            if(question.getQuestionId().equals(change.getId())) {
              question.setIsPraise(change.getSupport());
              question.setPraiseCount(change.getSupportCount());
              mAdapter.replaceItem(i, question);
              // Stops at the first question whose id matches, so only one row is refreshed per
              // event.
              return;
            }
          }
        }
      }
    });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Drops the RxManager subscriptions so no event handler touches the adapter after the view is
    // gone.
    mPresenter.mRxManager.clear();
  }

  @Override protected void requestData() {
    super.requestData();
    mPresenter.getList(MeAskConstants.AskType.ASK_EXPERT.value(), mBean.getPage(), mBean.getCount());
  }

  @Override public void success(List<Question> list) {
    onComplete();
    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    if (mBean.getPage() == 0) {//第一页才显示空界面，如果有数据 不显示
      if (list.size() > 0) {
        mAdapter.resetItem(list);
      } else {
        mErrorLayout.setErrorType(EmptyLayout.NODATA);
      }
    } else {
      mAdapter.addAll(list);
    }

    // A page shorter than the page size is treated as the last one: with a count of 10 and 7 items
    // returned, load-more is switched off.
    if(list.size() < mBean.getCount()) {
      mRefreshLayout.setCanLoadMore(false);
      mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
    }else {
      mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
    }
  }

  @Override protected BaseRecyclerAdapter getRecyclerAdapter() {
    return new ExpertQuestionListAdapter(mContext, this);
  }

  @Override public void getListError(Throwable e) {
    onComplete();
    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
  }

  @Override public void support(int position) {
    this.position = position;
    showDialog("点赞中...");
    // The question id is read from the adapter at tap time and sent with the expert-question type.
    supportPresenter.support(SupportConstants.Type.ASK_EXPERT.value(), mAdapter.getItem(position).getQuestionId());
  }

  @Override public void supportSuccess() {
    hideDialog();
    // The row is updated locally, rather than by reloading: praise is set to 1 and the count goes
    // up by one, e.g. 4 becomes 5.
    if(mAdapter.getCount() > 0 && mAdapter != null) {
      Question question = mAdapter.getItem(position);
      question.setIsPraise(1);
      question.setPraiseCount(question.getPraiseCount() + 1);
      mAdapter.replaceItem(position, question);
    }
  }

  @Override public void supportError(Throwable e) {
    hideDialog();
    // Shows the server's message for an ApiException; any other failure shows the fixed timeout
    // text.
    if (e instanceof ApiException) {
      showShortToast(((ApiException) e).getErrorMsg());
    } else {
      showShortToast("请求超时");
    }
  }

  @Override public void deleteSuccess() {

  }

  @Override public void deleteError(Throwable e) {

  }

  @Override public void showError(Throwable e) {

  }
}
