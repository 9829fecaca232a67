/*
 * Shows the user's own quick questions as a paged list with like, collect and delete actions on
 * each row. Pages come from AskPresenter via requestData, and success resets or appends the list.
 * SupportPresenter handles likes and CollectPresenter handles collecting; each reports back
 * through the matching success or error callback, which edits the row in the adapter. Changes made
 * on other screens arrive as "support_question" events and are copied into the matching row. The
 * three actions share one position field, so each reply is applied to the row most recently
 * tapped.
 */
package com.melmetro.southernfarmers.ui.me.ask.fragment;

import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.ask.Change;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.common.collect.CollectConstants;
import com.melmetro.southernfarmers.ui.common.collect.CollectContract;
import com.melmetro.southernfarmers.ui.common.collect.CollectPresenter;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.ui.me.ask.AskContract;
import com.melmetro.southernfarmers.ui.me.ask.AskPresenter;
import com.melmetro.southernfarmers.ui.me.ask.MeAskConstants;
import com.melmetro.southernfarmers.ui.me.ask.adapter.MyQuestionAdapter;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.util.List;

import rx.functions.Action1;

/**
 * 我的问题列表
 */
public class MeQuestionFragment extends BaseRecyclerViewFragment<AskPresenter, Question>
    implements AskContract.AskView, MyQuestionAdapter.QuestionClick, SupportContract.SupportView,
    CollectContract.CollectView {
  private SupportPresenter supportPresenter;
  private CollectPresenter collectPresenter;
  /**
   * Row index saved by support, collect and delete, and used by their success callbacks to find
   * the row to change.
   */
  int position;

  @Override public void initView() {
    super.initView();
    supportPresenter = new SupportPresenter();
    supportPresenter.attachV(mContext, this);
    collectPresenter = new CollectPresenter();
    // Both extra presenters use this fragment as their view, so it receives support and collect
    // callbacks as well as list callbacks.
    collectPresenter.attachV(mContext, this);
    initRxManager();
  }

  @SuppressWarnings("unchecked")
  public void initRxManager() {
    // For the first question whose id matches the Change, copies the praise flag, collection flag,
    // praise count and comment count, then redraws that row only.
    mPresenter.mRxManager.on("support_question", new Action1<Object>() {
      @Override public void call(Object o) {
        Change change = (Change) o;
        if (mAdapter != null && mAdapter.getCount() > 0) {
          List<Question> resultList = mAdapter.getItems();
          for (int i = 0; i < resultList.size(); i++) {//点赞事件订阅，更新数据
            Question question = resultList.get(i);
            if (question.getQuestionId().equals(change.getId())) {
              question.setIsPraise(change.getSupport());
              question.setIsCollection(change.getCollect());
              question.setPraiseCount(change.getSupportCount());
              question.setCommentCount(change.getCommentCount());
              mAdapter.replaceItem(i, question);
              return;
            }
          }
        }
      }
    });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the event subscriptions when the view is destroyed, so the handler cannot reach a
    // detached adapter.
    mPresenter.mRxManager.clear();
  }

  @Override protected void requestData() {
    super.requestData();
    mPresenter.getList(MeAskConstants.AskType.ASK_QUICK.value(), mBean.getPage(),
        mBean.getCount());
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

    // Fewer items than the page size means no further pages; for example, 3 of 10 sets the adapter
    // to no-more state.
    if (list.size() < mBean.getCount()) {
      mRefreshLayout.setCanLoadMore(false);
      mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
    } else {
      mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
    }
  }

  @Override protected BaseRecyclerAdapter getRecyclerAdapter() {
    return new MyQuestionAdapter(mContext, this);
  }

  @Override public void getListError(Throwable e) {
    onComplete();
    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
  }

  @Override public void support(int position) {
    this.position = position;
    showDialog("点赞中...");
    supportPresenter.support(SupportConstants.Type.ASK_QUICK.value(),
        mAdapter.getItem(position).getQuestionId());
  }

  @Override public void collect(int position, String questionId, boolean isCollect) {
    this.position = position;
    // No progress dialog is shown here; the adapter supplies the question id and the current
    // collect flag.
    collectPresenter.collect(CollectConstants.Type.ASK_QUICK.value(), questionId, isCollect);
  }

  @Override public void delete(int position) {
    this.position = position;
    // The row is not removed yet; deleteSuccess removes it at the saved index once the server
    // agrees.
    mPresenter.delete(mAdapter.getItem(position).getQuestionId());
  }

  @Override public void collectSuccess() {
    if (mAdapter.getCount() > 0 && mAdapter != null) {
      Question question = mAdapter.getItem(position);
      // The flag is toggled between 1 and 2: 1 becomes 2, and any other value, including 2 or 0,
      // becomes 1.
      if(question.getIsCollection() == 1) {
        question.setIsCollection(2);
      }else {
        question.setIsCollection(1);
      }
      mAdapter.replaceItem(position, question);
    }
  }

  @Override public void supportSuccess() {
    hideDialog();
    if (mAdapter.getCount() > 0 && mAdapter != null) {
      Question question = mAdapter.getItem(position);
      question.setIsPraise(1); //支持
      // Increments the local count instead of refetching, e.g. 9 becomes 10.
      question.setPraiseCount(question.getPraiseCount() + 1);
      mAdapter.replaceItem(position, question);
    }
  }

  @Override public void supportError(Throwable e) {
    hideDialog();
    if (e instanceof ApiException) {
      showShortToast(((ApiException) e).getErrorMsg());
    } else {
      showShortToast("请求超时");
    }
  }

  @Override public void deleteSuccess() {
    if (mAdapter.getCount() > 0 && mAdapter != null) {
      // Removes the row at the index saved when delete was tapped.
      mAdapter.removeItem(position);
    }
  }

  @Override public void deleteError(Throwable e) {
    // Error toasts follow one pattern: the server message for an ApiException, otherwise the fixed
    // timeout text.
    if (e instanceof ApiException) {
      showShortToast(((ApiException) e).getErrorMsg());
    } else {
      showShortToast("请求超时");
    }
  }

  @Override public void showError(Throwable e) {

  }

  @Override public void collectError(Throwable e) {
    if (e instanceof ApiException) {
      showShortToast(((ApiException) e).getErrorMsg());
    } else {
      showShortToast("请求超时");
    }
  }
}
