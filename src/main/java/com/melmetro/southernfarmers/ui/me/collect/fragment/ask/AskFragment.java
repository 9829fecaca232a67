/*
 * Shows the user's collected quick questions as a paged list whose rows can be liked or collected
 * in place. requestData asks the list presenter for a page, and success replaces or appends rows.
 * Row taps go to the support and collect presenters built in initView, and their success callbacks
 * patch the tapped row. A handler on the list presenter's RxManager also copies changes posted for
 * a question id into the matching row.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.ask;

import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.ask.Change;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.ask.adapter.QuestionAdapter;
import com.melmetro.southernfarmers.ui.common.collect.CollectConstants;
import com.melmetro.southernfarmers.ui.common.collect.CollectContract;
import com.melmetro.southernfarmers.ui.common.collect.CollectPresenter;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.util.ArrayDeque;
import java.util.List;

import rx.functions.Action1;

public class AskFragment extends BaseRecyclerViewFragment<AskPresenter, Question>
        implements AskContract.AskView,
        QuestionAdapter.QuestionClick,
        SupportContract.SupportView,
        CollectContract.CollectView {

    private SupportPresenter supportPresenter;;
    /**
     * Both presenters are attached with this fragment as their view, so replies come back through
     * the callbacks below.
     */
    private CollectPresenter collectPresenter;
    /**
     * Only the latest tapped row is kept; the like success callback updates whichever row this
     * holds when the reply arrives.
     */
    int position ;
    /**
     * Holds the rows of collect requests still waiting for a reply, oldest first. Every reply,
     * success or error, removes the head, so replies are matched to requests in the order they
     * were sent.
     */
    private final ArrayDeque<Integer> collectPositions = new ArrayDeque<Integer>();

    @Override
    protected void requestData() {
        super.requestData();
        // The collect type picks the quick-question list, and the page and page size come from the
        // paging state in mBean.
        mPresenter.getList(
                CollectConstants.Type.ASK_QUICK.value(),
                mBean.getPage(),
                mBean.getCount()
        );
    }

    @Override
    public void initView() {
        super.initView();
        supportPresenter = new SupportPresenter();
        supportPresenter.attachV(mContext, this);
        collectPresenter = new CollectPresenter();
        collectPresenter.attachV(mContext, this);

        initRxManager();
    }
    public void initRxManager() {
        // Each event under this key is cast to Change, so any other payload type throws
        // ClassCastException. Only the first row whose question id equals the change id takes the
        // like flag, collect flag and both counts.
        mPresenter.mRxManager.on("support_question", new Action1<Object>() {
            @Override
            public void call(Object o) {
                Change change = (Change) o;
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    List<Question> items = mAdapter.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        Question mBean = items.get(i);
                        if (mBean.getQuestionId().equals(change.getId())) {
                            mBean.setIsPraise(change.getSupport());
                            mBean.setIsCollection(change.getCollect());
                            mBean.setPraiseCount(change.getSupportCount());
                            mBean.setCommentCount(change.getCommentCount());
                            mAdapter.replaceItem(i, mBean);
                            break;
                        }
                    }
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the RxManager that the support_question handler was added to, after the base
        // teardown.
        mPresenter.mRxManager.clear();
    }
    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new QuestionAdapter(mContext, this);
    }

    @Override
    public void success(List<Question> mBeans) {
        this.onComplete();
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        // Page 0 is a fresh load: rows are replaced, or an empty reply shows the no-data layout
        // instead.
        if (mBean.getPage() == 0) {
            if (mBeans.size() > 0) {
                mAdapter.resetItem(mBeans);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            }

        } else {
            mAdapter.addAll(mBeans);
        }

        // With a page size of 10, a reply of 7 rows turns off load-more and shows the no-more
        // footer, while 10 rows keeps the loading footer.
        if (mBeans.size() < mBean.getCount()) {
            //new data is less than count, then close auto loading
            mRefreshLayout.setCanLoadMore(false);
            mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
        } else {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
        }
    }
    @Override
    public void supportError(Throwable t) {
        hideDialog();
        // Server errors show their own message, and any other failure shows a fixed timeout toast.
        if (t instanceof ApiException) {
            showShortToast(((ApiException) t).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }
    @Override
    public void support(int position) {
        this.position = position;
        // The progress dialog stays up until supportSuccess or supportError hides it.
        showDialog("点赞中...");
        supportPresenter.support(
                SupportConstants.Type.ASK_QUICK.value(),
                mAdapter.getItem(position).getQuestionId()
        );
    }

    @Override
    public void collect(int position,String id ,boolean isCollection) {
        this.position = position;
        // Queued before sending so the reply finds this row at the head.
        collectPositions.add(position);
        collectPresenter.collect(
                CollectConstants.Type.ASK_QUICK.value(),
                id,
                isCollection
        );
    }

    @Override
    public void collectSuccess() {
        // poll returns null when no request is waiting, so a stray reply changes nothing.
        Integer collectPosition = collectPositions.poll();
        if (collectPosition == null) {
            return;
        }
        if (mAdapter.getCount() > 0&&mAdapter!=null) {
            Question mBean = mAdapter.getItem(collectPosition);
            // The flag toggles between 1 and 2, and any value other than 1 becomes 1, so 2 becomes
            // 1 and 0 also becomes 1.
            if(mBean.getIsCollection()==1){
                mBean.setIsCollection(2);
            }else {
                mBean.setIsCollection(1);
            }
            mAdapter.replaceItem(collectPosition, mBean);
        }
    }

    @Override
    public void collectError(Throwable t) {
        // Drops the failed request's row so the queue stays in step with later replies.
        collectPositions.poll();
        if (t instanceof ApiException) {
            showShortToast(((ApiException) t).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }

    @Override
    public void supportSuccess() {
        hideDialog();
        if (mAdapter.getCount() > 0&&mAdapter!=null) {
            Question mBean = mAdapter.getItem(position);
            // Sets the like flag instead of toggling it and adds one to the count, so 4 likes
            // become 5.
            mBean.setIsPraise(1);
            mBean.setPraiseCount(mBean.getPraiseCount()+1);
            mAdapter.replaceItem(position, mBean);
        }
    }
    @Override
    public void showError(Throwable e) {
        onDataError();
    }
}
