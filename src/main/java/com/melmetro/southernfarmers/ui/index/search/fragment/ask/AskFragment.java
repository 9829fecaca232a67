/*
 * Shows question search results in a paged list and lets the user like or collect a question from
 * its row. requestData sends the question type code, mBean's page and count, and the search text
 * to the presenter, whose list comes back through success or showError. Separate support and
 * collect presenters handle likes and collects, and their success callbacks patch the row saved in
 * position. RxManager events either rerun the search with new text or copy like, collect and
 * comment state changed elsewhere onto the matching row.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.ask;

import android.os.Bundle;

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
import com.melmetro.southernfarmers.ui.index.search.SearchConstants;

import java.util.List;

import rx.functions.Action1;

public class AskFragment extends BaseRecyclerViewFragment<AskPresenter,Question> implements AskContract.AskView,
    QuestionAdapter.QuestionClick, SupportContract.SupportView, CollectContract.CollectView {

    /**
     * Search text, read from the arguments at start and replaced by each "search" event, so the
     * next requestData uses the latest text.
     */
    String content = "";

    /**
     * Row of the latest like or collect request, shared by both; supportSuccess and collectSuccess
     * update the row stored here.
     */
    int position;

    private SupportPresenter supportPresenter;

    private CollectPresenter collectPresenter;

    @Override
    protected void initIntentValue(Bundle savedInstanceState) {
        super.initIntentValue(savedInstanceState);
        // If the key is absent, Bundle.getString returns null and content becomes null.
        content = getArguments().getString(SearchConstants.Extra.SEARCH_CONTENT);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Passes SearchType.ASK.value(), which is 3, together with the paging values held in
        // mBean.
        mPresenter.getList(SearchConstants.SearchType.ASK.value(),mBean.getPage(),mBean.getCount(),content);
    }

    @Override
    public void initView() {
        super.initView();
        supportPresenter = new SupportPresenter();
        // Both extra presenters attach this fragment as their view, so their results arrive in the
        // support and collect callbacks below.
        supportPresenter.attachV(mContext,this);
        collectPresenter = new CollectPresenter();
        collectPresenter.attachV(mContext,this);
        initRxManager();
    }

    public void initRxManager() {
        mPresenter.mRxManager.on("search", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The new text must replace content before onRefreshing so that the reloaded list
                // uses it.
                content = (String)o;
                onRefreshing();
            }
        });
        mPresenter.mRxManager.on("support_question", new Action1<Object>() {
            @Override
            public void call(Object o) {
                Change change = (Change)o;
                // With no adapter or no rows there is nothing to patch. Otherwise the first row
                // whose question id equals the event id takes the four changed values and is
                // replaced, and the loop stops there.
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    List<Question> questions = mAdapter.getItems();
                    for (int i = 0; i < questions.size(); i++) {
                        Question item = questions.get(i);
                        if (item.getQuestionId().equals(change.getId())) {
                            item.setIsPraise(change.getSupport());
                            item.setIsCollection(change.getCollect());
                            item.setPraiseCount(change.getSupportCount());
                            item.setCommentCount(change.getCommentCount());
                            mAdapter.replaceItem(i, item);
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
        mPresenter.mRxManager.clear();
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new QuestionAdapter(mContext,this);
    }

    @Override
    public void showError(Throwable e) {
        onDataError();
    }

    @Override
    public void success(List<Question> list) {
        onDataSuccess(list);
    }

    @Override
    public void support(int position) {
        this.position = position;
        showDialog("点赞中...");
        // The question id is read from the adapter row at position; supportSuccess later relies on
        // this.position still pointing at that row.
        supportPresenter.support(SupportConstants.Type.ASK_QUICK.value(),mAdapter.getItem(position).getQuestionId());
    }

    @Override
    public void supportSuccess() {
        hideDialog();
        if (mAdapter.getCount() > 0 && mAdapter != null) {
            Question item = mAdapter.getItem(position);
            // Marks the row as liked and adds one to its count, e.g. 12 likes become 13, without
            // reloading the list.
            item.setIsPraise(1);
            item.setPraiseCount(item.getPraiseCount()+1);
            mAdapter.replaceItem(position,item);
        }
    }

    @Override
    public void supportError(Throwable e) {
        hideDialog();
        // Server errors show their own message; any other throwable shows the fixed timeout text.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        }else{
            showShortToast("请求超时");
        }
    }

    @Override
    public void collect(int position, String id,boolean isCollect) {
        this.position = position;
        // No dialog is shown for collects, so collectSuccess and collectError hide none.
        collectPresenter.collect(CollectConstants.Type.ASK_QUICK.value(),id,isCollect);
    }

    @Override
    public void collectSuccess() {
        if (mAdapter.getCount() > 0 && mAdapter != null) {
            Question item = mAdapter.getItem(position);
            // Toggles locally: 1 becomes 2, and any other value, such as 2 or 0, becomes 1.
            if(item.getIsCollection()==1){
                item.setIsCollection(2);
            }else{
                item.setIsCollection(1);
            }
            mAdapter.replaceItem(position,item);
        }
    }

    @Override
    public void collectError(Throwable e) {
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }
}
