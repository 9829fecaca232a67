/*
 * Shows the signed-in user's personal messages in a paged list where each row can be swiped open
 * to delete it or tapped to open the message. Pages come from MessagePresenter.getList with the
 * PERSONAL code, and its success, showError and delSuccess callbacks feed the base list fragment.
 * Row clicks arrive through onClick from the adapter, which tags each view with its position. A
 * delete stores that position in a field, shows a dialog and asks the presenter to delete the
 * message; delSuccess later removes the row at that stored position.
 */
package com.melmetro.southernfarmers.ui.me.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.view.SwipeListLayout;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
import com.melmetro.southernfarmers.ui.me.message.Message;
import com.melmetro.southernfarmers.ui.me.message.MessageConstants;
import com.melmetro.southernfarmers.ui.me.message.adapter.MessageAdapter;
import com.melmetro.southernfarmers.ui.me.message.view.MessageContract;
import com.melmetro.southernfarmers.ui.me.message.view.MessagePresenter;
import com.melmetro.southernfarmers.utils.MessageUtil;

import java.util.List;

import rx.functions.Action1;

public class PersonalMessageFragment extends BaseRecyclerViewFragment<MessagePresenter, Message> implements MessageContract.MessageView, View.OnClickListener {
    /**
     * Index of the row whose delete is pending, set in onClick and read back in delSuccess.
     */
    int position;

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {

        // canDelete true turns on swiping and per-message titles in the adapter.
        return new MessageAdapter(this, MessageConstants.ShowContent.PERSONAL, true);
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //开始滚动时关闭已打开的滑动菜单
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (((MessageAdapter) mAdapter).getSets().size() > 0) {
                        for (SwipeListLayout layout : ((MessageAdapter) mAdapter).getSets()) {
                            layout.setStatus(SwipeListLayout.Status.Close, true);
                            ((MessageAdapter) mAdapter).getSets().remove(layout);
                        }
                    }
                }
            }
        });

        // A "login" event reloads the list from the start, so messages match the account that just
        // signed in.
        mPresenter.mRxManager.on("login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                onRefreshing();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions made through the presenter's RxManager, such as the "login" handler, are
        // dropped together with the view.
        mPresenter.mRxManager.clear();
    }


    @Override
    protected void requestData() {
        super.requestData();
        // Asks for the PERSONAL list (code 2) using the page number and page size kept by the base
        // fragment in mBean.
        mPresenter.getList(MessageConstants.ShowContent.PERSONAL.value(), mBean.getPage(), mBean.getCount());
    }

    @Override
    public void showError(Throwable e) {
        onDataError();
    }

    @Override
    public void success(List<Message> list) {
        onDataSuccess(list);
    }

    @Override
    public void delSuccess() {
        hideDialog();
        // Removes the row at the position saved when delete was tapped, then redraws the whole
        // list.
        mAdapter.removeItem(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDelete:
                // The tag is the adapter position set in onBindDefaultViewHolder.
                position = (int) v.getTag();
                showDialog();
                Message m = mAdapter.getItem(position);
                // The delete request uses the message's notice id; a null item leaves the dialog
                // shown and sends nothing.
                if (m != null) mPresenter.delMessage(m.getNoticeId());
                break;
            case R.id.rltRectangle:
                // A tap on the row body opens the message through MessageUtil, which chooses where
                // to go from the Message.
                int p = (int) v.getTag();
                Message message = mAdapter.getItem(p);
                if (message != null) {
                    MessageUtil.switchMessage(mContext,message);
                }
                break;
        }
    }

}
