/*
 * Shows a list of Topic items as rows of text, with a divider only above the first row. Tapping a
 * row passes that topic's content string to the registered OnTopicListener. Each row's views come
 * from item_release_short_video, and the base adapter drives creation and binding.
 */
package com.melmetro.southernfarmers.ui.shortVideo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.shortVideo.entity.Topic;

public class ReleaseShortVideoAdapter extends BaseRecyclerAdapter<Topic> {

    /**
     * Receives the chosen topic text, and it must be set before any row is clicked because the
     * click handler calls it without a null check.
     */
    private OnTopicListener mOnTopicListener;

    public ReleaseShortVideoAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_release_short_video, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Topic item, int position) {
        ViewHolder h = (ViewHolder) holder;
        // Only position 0 shows the divider, and every other row hides it with GONE so that
        // recycled rows do not keep it.
        h.dividerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        h.tvTopic.setText(item.getContent());
    }

    class ViewHolder extends BaseViewHolder {

        View dividerView;
        TextView tvTopic;

        public ViewHolder(View itemView) {
            super(itemView);

            // The click gives the row position, getItem turns it into a Topic, and only its
            // content string reaches the listener.
            setOnItemClickListener((position, id) -> mOnTopicListener.setTopic(getItem(position).getContent()));
        }

    }

    public void setOnTopicListener(OnTopicListener onTopicListener) {
        mOnTopicListener = onTopicListener;
    }

    public interface OnTopicListener {
        void setTopic(String topic);
    }

}
