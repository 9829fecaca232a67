/*
 * Binds Message items to swipeable list rows for both the system and personal message fragments,
 * the canDelete flag choosing between them. Each row tags its delete button and body with its
 * adapter position and sends their clicks to the owning fragment, which must implement
 * View.OnClickListener. A shared set records rows whose swipe menu is open: the per-row status
 * listener closes earlier open rows when a new one opens, and the fragments empty the set when a
 * drag scroll begins.
 */
package com.melmetro.southernfarmers.ui.me.message.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.lib.view.SwipeListLayout;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseFragment;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.me.message.Message;
import com.melmetro.southernfarmers.ui.me.message.MessageConstants;

import java.util.HashSet;
import java.util.Set;

import butterknife.BindView;

public class MessageAdapter extends BaseRecyclerAdapter<Message> {
    private BaseFragment fragment;
    private MessageConstants.ShowContent showContent;
    /**
     * True for the personal list: it enables swiping on each row and shows the message's own
     * title.
     */
    private boolean canDelete = false;
    /**
     * Rows whose swipe menu is open; filled and emptied by MyOnSlipStatusListener and by the
     * fragments through getSets.
     */
    private Set<SwipeListLayout> sets = new HashSet<>();

    public MessageAdapter(BaseFragment fragment, MessageConstants.ShowContent showContent, boolean canDelete) {
        super(fragment.getActivity(), 2);
        this.showContent = showContent;
        this.fragment = fragment;
        this.canDelete = canDelete;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(mInflater.inflate(R.layout.me_message_item, parent, false));

    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Message data, int position) {
        MessageHolder hold = (MessageHolder) holder;
        // The position is stored as a tag so the fragment's onClick can read it back with (int)
        // v.getTag() and fetch the Message.
        hold.rltRectangle.setTag(position);
        hold.tvDelete.setTag(position);
        // Formats the message time as a calendar date only, e.g. 2020-01-31 style, dropping the
        // time of day.
        hold.tvTime.setText(TimeUtil.time2Date(data.getTime(), "yyyy-MM-dd"));


        hold.tvContent.setText(data.getContent());
        // The personal list shows each message's title, while the system list shows the fixed
        // label 系统消息 for every row.
        if (canDelete)
            hold.tvTitle.setText(data.getTitle());
        else {
            hold.tvTitle.setText("系统消息");
        }
    }

    /**
     * 如果是系统消息 则禁止划开
     */
    class MessageHolder extends BaseViewHolder {
        @BindView(R.id.tvDelete)
        TextView tvDelete;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivUnread)
        ImageView ivUnread;
        @BindView(R.id.rltRectangle)
        RelativeLayout rltRectangle;
        @BindView(R.id.sllMessage)
        SwipeListLayout sllMessage;

        public MessageHolder(View itemView) {
            super(itemView);
            // Swiping is enabled only when canDelete is true, so rows in the system list stay
            // closed.
            sllMessage.setClickable(false);
            sllMessage.setFocusable(false);
            sllMessage.setEnabled(canDelete);

            // Each row gets its own listener that remembers this row's layout, so it can add or
            // remove that layout from the shared set.
            sllMessage.setOnSwipeStatusListener(new MyOnSlipStatusListener(sllMessage));
            //点击删除
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is closed before the fragment handles the click, so a deleted or
                    // opened row does not stay swiped open.
                    sllMessage.setStatus(SwipeListLayout.Status.Close, true);
                    //从fragment回调删除事件
                    ((View.OnClickListener) fragment).onClick(v);
                }
            });

            //跳转到详情
            rltRectangle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sllMessage.setStatus(SwipeListLayout.Status.Close, true);
                    ((View.OnClickListener) fragment).onClick(v);
                }
            });
        }
    }


    /**
     * Returns the live set, not a copy; the fragments close and remove layouts from it directly.
     */
    public Set<SwipeListLayout> getSets() {
        return sets;
    }

    class MyOnSlipStatusListener implements SwipeListLayout.OnSwipeStatusListener {
        private SwipeListLayout slipListLayout;

        public MyOnSlipStatusListener(SwipeListLayout slipListLayout) {
            this.slipListLayout = slipListLayout;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {
            // On open, every layout still recorded is closed and removed, and only then is this
            // row added, so the newly opened row replaces any earlier one in the set.
            if (status == SwipeListLayout.Status.Open) {
                //保存当前打开的SlipListLayout
                //如果有其他的SlipListLayout打开了,则关闭它们
                if (sets.size() > 0) {
                    for (SwipeListLayout layout : sets) {
                        layout.setStatus(SwipeListLayout.Status.Close, true);
                        sets.remove(layout);
                    }
                }
                sets.add(slipListLayout);
            } else {
                // Any status other than Open takes this row out of the set, so a closed row is not
                // closed again later.
                if (sets.contains(slipListLayout)) {
                    sets.remove(slipListLayout);
                }
            }

        }

        /**
         * The animation callbacks are required by the interface and do nothing here.
         */
        @Override
        public void onStartCloseAnimation() {

        }

        @Override
        public void onStartOpenAnimation() {

        }
    }
}
