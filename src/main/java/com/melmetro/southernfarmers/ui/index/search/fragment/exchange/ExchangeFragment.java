/*
 * Shows exchange search results in a paged list and lets the user like or collect an entry from
 * its row. requestData sends SearchType.EXCHANGE, which is 2, with mBean's page and count and the
 * search text, and results return through success or showError. Likes and collects go through
 * their own presenters, each remembering its row in a separate field, so a like and a collect in
 * flight together patch their own rows. RxManager events rerun the search with new text or copy
 * state changed elsewhere onto the matching row.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.exchange;

import android.os.Bundle;

import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.ask.Change;
import com.melmetro.southernfarmers.ui.common.collect.CollectConstants;
import com.melmetro.southernfarmers.ui.common.collect.CollectContract;
import com.melmetro.southernfarmers.ui.common.collect.CollectPresenter;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.ui.exchange.Exchange;
import com.melmetro.southernfarmers.ui.exchange.adapter.ExchangeAdapter;
import com.melmetro.southernfarmers.ui.index.search.SearchConstants;

import java.util.List;

import rx.functions.Action1;

public class ExchangeFragment extends BaseRecyclerViewFragment<ExchangePresenter,Exchange> implements ExchangeContract.ExchangeView, ExchangeAdapter.ExchangeClick, SupportContract.SupportView, CollectContract.CollectView {

    /**
     * Search text from the arguments, replaced by each "search" event before a refresh.
     */
    String content = "";

    /**
     * Row of the last collect request. The collect success callback updates the row stored here.
     */
    int position;

    /**
     * Row of the last like request. The like success callback updates the row stored here.
     */
    private int supportPosition;

    private SupportPresenter supportPresenter;

    private CollectPresenter collectPresenter;

    @Override
    protected void initIntentValue(Bundle savedInstanceState) {
        super.initIntentValue(savedInstanceState);
        // If the key is absent, Bundle.getString returns null and content becomes null.
        content = getArguments().getString(SearchConstants.Extra.SEARCH_CONTENT);
    }

    @Override
    public void initView() {
        super.initView();
        supportPresenter = new SupportPresenter();
        // Both presenters attach this fragment as their view, so their results arrive in the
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
        mPresenter.mRxManager.on("support_exchange", new Action1<Object>() {
            @Override
            public void call(Object o) {
                Change change = (Change)o;
                // Patches the first row whose exchange id equals the event id with its like flag,
                // collect flag, like count and comment count, then stops. An absent or empty
                // adapter leaves everything as is.
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    List<Exchange> exchanges = mAdapter.getItems();
                    for (int i = 0; i < exchanges.size(); i++) {
                        Exchange item = exchanges.get(i);
                        if (item.getExchangeId().equals(change.getId())) {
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
        // Paired with the handlers registered in initRxManager.
        mPresenter.mRxManager.clear();
    }

    @Override
    protected void requestData() {
        super.requestData();
        mPresenter.getList(SearchConstants.SearchType.EXCHANGE.value(),mBean.getPage(),mBean.getCount(),content);
    }

    @Override
    protected BaseRecyclerAdapter<Exchange> getRecyclerAdapter() {
        return new ExchangeAdapter(mContext,this);
    }

    @Override
    public void showError(Throwable e) {
        onDataError();
    }

    @Override
    public void success(List<Exchange> list) {

        onDataSuccess(list);
    }

    @Override
    public void support(int position) {
        this.supportPosition = position;
        showDialog("点赞中...");
        // The exchange id is read from the row at position, which supportPosition now holds for
        // supportSuccess.
        supportPresenter.support(SupportConstants.Type.EXHCANGE.value(),mAdapter.getItem(position).getExchangeId());
    }

    @Override
    public void supportSuccess() {
        hideDialog();
        if (mAdapter.getCount() > 0 && mAdapter != null) {
            Exchange item = mAdapter.getItem(supportPosition);
            // Marks the row liked and adds one to its count, e.g. 7 becomes 8, without reloading.
            item.setIsPraise(1);
            item.setPraiseCount(item.getPraiseCount()+1);
            mAdapter.replaceItem(supportPosition,item);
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
        // No dialog is shown for collects, so the collect callbacks hide none.
        collectPresenter.collect(CollectConstants.Type.EXHCANGE.value(),id,isCollect);
    }

    @Override
    public void collectSuccess() {
        if (mAdapter.getCount() > 0 && mAdapter != null) {
            Exchange item = mAdapter.getItem(position);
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
        }else{
            showShortToast("请求超时");
        }
    }
}
