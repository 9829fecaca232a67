/*
 * Shows chat list entries as a RecyclerView of titles and reports taps by position. The adapter
 * keeps and changes the very list passed to its constructor. replaceData clears and refills it,
 * while appendData adds to its end and announces only the new range. Each holder reads its title
 * from that list at its current adapter position, and shows a default label when the title is
 * empty.
 */
package com.melmetro.southernfarmers.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ai.ChatListBean;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    private List<ChatListBean.DataBean.ListBean> items;
    private OnItemClickListener listener;


    public MenuAdapter(List<ChatListBean.DataBean.ListBean> items) {
        this.items = items;
    }

    // 动态更新数据的方法
    public void replaceData(List<ChatListBean.DataBean.ListBean> newItems) {
        // The list is changed in place, so the constructor's list must be mutable, and the
        // caller's reference sees every change.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    // 添加数据的方法
    public void appendData(List<ChatListBean.DataBean.ListBean> newItems) {
        int startPosition = items.size();
        items.addAll(newItems);
        // Only the added range is announced, so existing rows stay bound; for example, 3 items
        // appended after 10 are reported as positions 10 to 12.
        notifyItemRangeInserted(startPosition, newItems.size());
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu, parent, false);
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        // The whole list is passed, and bind picks its entry by getAdapterPosition rather than by
        // the position argument.
        holder.bind(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 定义点击事件回调接口
    public interface OnItemClickListener {
        /**
         * The listener receives the full list rather than a single item, and callers index it with
         * position.
         */
        void onItemClick(int position, List<ChatListBean.DataBean.ListBean> item);
    }

    // 设置点击监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class MenuHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MenuHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item);
        }

        void bind(List<ChatListBean.DataBean.ListBean> data) {
            String text = data.get(getAdapterPosition()).getChatTitle().toString();
            textView.setText(text.isEmpty() ? "默认标题" : text);

            // 设置整个 itemView 的点击事件
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // The position is read again at click time, so a row that was removed or is being
                // laid out (NO_POSITION) is ignored.
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onItemClick(position, data);
                }
            });
        }
    }
}
