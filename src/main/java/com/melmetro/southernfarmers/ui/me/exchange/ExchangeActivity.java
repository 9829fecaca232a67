/*
 * Lists Exchange items with paging and lets each row be liked, collected, uncollected or deleted.
 * Three presenters share this view: the screen's own presenter loads pages and deletes, while a
 * SupportPresenter and a CollectPresenter, attached in initView, handle likes and collections.
 * Each row action stores the tapped index in position before calling a presenter, and the matching
 * success callback then edits the item at that index in place. Changes published on the
 * presenter's RxManager under "support_exchange" are copied into the row with the same exchange
 * id.
 */
package com.melmetro.southernfarmers.ui.me.exchange;

import android.content.Context;
import android.content.Intent;

import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.ask.Change;
import com.melmetro.southernfarmers.ui.common.collect.CollectConstants;
import com.melmetro.southernfarmers.ui.common.collect.CollectContract;
import com.melmetro.southernfarmers.ui.common.collect.CollectPresenter;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.ui.exchange.Exchange;
import com.melmetro.southernfarmers.ui.me.exchange.adapter.MyExchangeAdapter;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import java.util.List;

import rx.functions.Action1;

public class ExchangeActivity extends BaseRecyclerActivity<ExchangePresenter, Exchange>
        implements ExchangeContract.ExchangeView, MyExchangeAdapter.ExchangeClick, SupportContract.SupportView, CollectContract.CollectView{

    /**
     * Sends like requests; it is attached with this activity as its view, so supportSuccess and
     * supportError arrive here.
     */
    private SupportPresenter supportPresenter;
    /**
     * Sends collect and uncollect requests; it is attached with this activity as its view, so
     * collectSuccess and collectError arrive here.
     */
    private CollectPresenter collectPresenter;
    /**
     * Index of the row most recently acted on. support, collect and delete set it, and
     * supportSuccess, collectSuccess and deleteSuccess read it to find the item to change.
     */
    int position;
    public static Intent createIntent(Context context) {
        return new Intent(context, ExchangeActivity.class);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("\u6211\u7684\u4ea4\u6d41");
    }

    @Override
    public void initView() {
        super.initView();
        // Both extra presenters are attached here, before any row can be tapped, so their
        // callbacks have a view to report to.
        supportPresenter = new SupportPresenter();
        supportPresenter.attachV(mContext, this);
        collectPresenter = new CollectPresenter();
        collectPresenter.attachV(mContext,this);
        initRxManager();
    }

    /**
     * Subscribes to "support_exchange" events, whose payload is cast to Change. The first row
     * whose exchange id equals the change id gets its like flag, collection flag, like count and
     * comment count overwritten and is redrawn. Nothing happens when the adapter is empty.
     */
    public void initRxManager(){
        //订阅管理
        mPresenter.mRxManager.on("support_exchange", new Action1<Object>() {
            @Override
            public void call(Object obj) {
                Change change = (Change) obj;
                if (mAdapter == null || mAdapter.getCount() <= 0) {
                    return;
                }
                List<Exchange> exchanges = mAdapter.getItems();
                for (int i = 0; i < exchanges.size(); i++) {
                    Exchange exchange = exchanges.get(i);
                    if (exchange.getExchangeId().equals(change.getId())) {
                        exchange.setIsPraise(change.getSupport());
                        exchange.setIsCollection(change.getCollect());
                        exchange.setPraiseCount(change.getSupportCount());
                        exchange.setCommentCount(change.getCommentCount());
                        mAdapter.replaceItem(i,exchange);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's RxManager, where initRxManager registered its subscription.
        mPresenter.mRxManager.clear();
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Requests the page and page size held in mBean; results come back in success or
        // getListError.
        mPresenter.getList(mBean.getPage(),mBean.getCount());
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new MyExchangeAdapter(mContext, this);
    }

    @Override
    public void success(List<Exchange> list) {
        onComplete();
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Page 0 replaces the adapter contents, or shows the no-data layout when it comes back
        // empty; later pages are appended.
        if (mBean.getPage() == 0){
            if (list.size() > 0) {
                mAdapter.resetItem(list);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            }
        } else {
            mAdapter.addAll(list);
        }
        // Fewer items than requested marks the end: for a count of 10, a page of 4 disables
        // load-more and shows the no-more footer, while 10 items keep the loading footer.
        if (list.size() < mBean.getCount()) {
            mRefreshLayout.setCanLoadMore(false);
            mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
        } else {
            mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
        }
    }

    @Override
    public void getListError(Throwable e) {
        onComplete();
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void support(int position) {
        this.position = position;
        // The progress dialog stays up until supportSuccess or supportError hides it.
        showDialog("点赞中...");
        // The exchange id is read from the adapter at call time; only the position comes from the
        // click.
        supportPresenter.support(SupportConstants.Type.EXHCANGE.value(), mAdapter.getItem(position).getExchangeId());
    }

    @Override
    public void collect(int position, String id, boolean isCollect) {
        this.position = position;
        // No dialog is shown for collecting. isCollect true asks to collect and false to cancel,
        // as chosen by the popup buttons.
        collectPresenter.collect(CollectConstants.Type.EXHCANGE.value(), id,isCollect);
    }

    @Override
    public void delete(int position) {
        this.position = position;
        // The row is removed only later, in deleteSuccess, using the position stored here.
        mPresenter.delete(mAdapter.getItem(position).getExchangeId());
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void collectError(Throwable e) {
        // An ApiException carries a server message to show; any other failure is reported with a
        // fixed timeout text.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }

    @Override
    public void collectSuccess() {
        // Flips the collection flag locally instead of reloading: 1 becomes 2 and any other value
        // becomes 1, which matches the adapter popup treating 1 as collected.
        if (mAdapter.getCount() > 0 && mAdapter != null) {
            Exchange exchange = mAdapter.getItem(position);
            if (exchange.getIsCollection() == 1){
                exchange.setIsCollection(2);
            } else {
                exchange.setIsCollection(1);
            }
            mAdapter.replaceItem(position, exchange);
        }
    }

    @Override
    public void supportSuccess() {
        hideDialog();
        // Marks the row liked and raises its count by one, e.g. 5 becomes 6. On redraw, the
        // adapter drops the like listener because isPraise is now 1.
        if (mAdapter.getCount() > 0 && mAdapter != null) {
            Exchange exchange = mAdapter.getItem(position);
            exchange.setIsPraise(1);
            exchange.setPraiseCount(exchange.getPraiseCount() + 1);
            mAdapter.replaceItem(position, exchange);
        }
    }

    @Override
    public void supportError(Throwable throwable) {
        // Closes the dialog opened in support before showing the error.
        hideDialog();
        if (throwable instanceof ApiException) {
            showShortToast(((ApiException) throwable).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }

    @Override
    public void deleteSuccess() {
        if (mAdapter.getCount() > 0 && mAdapter != null) {
            // Removes the row at the stored position from the adapter without reloading the list.
            mAdapter.removeItem(position);
        }
    }

    @Override
    public void deleteError(Throwable e) {
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }
}
