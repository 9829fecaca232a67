/*
 * Shows system messages in a paged list whose rows can only be tapped, not swiped or deleted. It
 * builds the shared MessageAdapter with canDelete false, so every row is titled with the fixed
 * system label and swiping is disabled. Pages come from MessagePresenter.getList with the SYSTEM
 * code, and the success and showError callbacks feed the base list fragment. Taps reach onClick
 * through the adapter, which tags each row body with its position.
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

public class SystemMessageFragment extends BaseRecyclerViewFragment<MessagePresenter, Message> implements MessageContract.MessageView, View.OnClickListener {
    /**
     * Holds the position of the last tapped row.
     */
    int position;
    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        // canDelete false disables row swiping and replaces each title with the fixed system
        // label.
        return new MessageAdapter(this, MessageConstants.ShowContent.SYSTEM,false);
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
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Asks for the SYSTEM list (code 1) using the page number and page size kept by the base
        // fragment in mBean.
        mPresenter.getList(MessageConstants.ShowContent.SYSTEM.value(), mBean.getPage(), mBean.getCount());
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
      }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only taps on the row body are handled; a click from the delete button matches no
            // case and does nothing.
            case R.id.rltRectangle:
                position = (int) v.getTag();
                // The tag set by the adapter gives the row's position, used to fetch the Message
                // that MessageUtil opens.
                Message message = mAdapter.getItem(position);
                if(message!=null)
                    MessageUtil.switchMessage(mContext,message);
                break;
        }
     }
}
