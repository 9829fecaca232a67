/*
 * Shows a chat as sent and received rows and takes in streamed text in pieces.
 * streamingMsgPositions maps a stream id to its row index. An unknown id appends a new message at
 * the end. A known id appends the piece to that message's reasoning content. completeMessage
 * removes the id and redraws the row once, so a later piece with the same id starts a new message.
 * Redraws during streaming are throttled through the shared lastUpdateTime.
 */
package com.melmetro.southernfarmers.ai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.voice.TimeUtils;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.utils.ExpandableTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_SENT = 1;
    /**
     * Together with UPDATE_THRESHOLD, this throttles redraws in addOrUpdateMessage. A piece of at
     * least 15 characters redraws at once; a shorter one redraws only if more than 300 ms have
     * passed since the last redraw.
     */
    public static final long UPDATE_INTERVAL = 300; // 300ms
    public static final int UPDATE_THRESHOLD = 15;
    private long lastUpdateTime = 0;
    private List<Message> messages;
    /**
     * The stored indices stay correct only while messages is appended to and never reordered or
     * shortened.
     */
    private final Map<String, Integer> streamingMsgPositions = new HashMap<>();
    private static final int VIEW_TYPE_RECEIVED = 2;

    public ChatAdapter(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        return message.isSent() ? VIEW_TYPE_SENT : VIEW_TYPE_RECEIVED;
    }

    // 添加/更新流式消息
    public void addOrUpdateMessage(String msgId, String content, boolean isSent) {
        Integer position = streamingMsgPositions.get(msgId);

        if (position != null) {
            // 追加推理内容
            Message m = messages.get(position);
            String newContent = m.getReasoningContent() + content;
            m.setReasoningContent(newContent);

            // 节流刷新界面
            if (content.length() >= UPDATE_THRESHOLD ||
                    System.currentTimeMillis() - lastUpdateTime > UPDATE_INTERVAL) {
                notifyItemChanged(position);
                lastUpdateTime = System.currentTimeMillis();
            }
        } else {
            // 新增消息
            Message m = new Message(content, "", isSent, TimeUtils.getCurrentTime());
            messages.add(m);

            streamingMsgPositions.put(msgId, messages.size() - 1);
            notifyItemInserted(messages.size() - 1);
        }
    }

    // 标记消息完成
    public void completeMessage(String msgId) {
        Integer position = streamingMsgPositions.remove(msgId);
        if (position != null) {
            notifyItemChanged(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_sent, parent, false);
            return new SentMessageHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_received, parent, false);
            return new ReceivedMessageHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Message message = messages.get(position);
        // The holder's own view type decides the cast, which matches the type getItemViewType
        // derived from isSent.
        if (holder.getItemViewType() == VIEW_TYPE_SENT) {
            ((SentMessageHolder) holder).bind(message);
        } else {
            ((ReceivedMessageHolder) holder).bind(message);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    private static class SentMessageHolder extends RecyclerView.ViewHolder {
        TextView tvContent, tvTime;

        SentMessageHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_sent_content);
            tvTime = view.findViewById(R.id.tv_sent_time);
        }

        void bind(Message message) {
            tvContent.setText(message.getReasoningContent());
            tvTime.setText(message.getTimestamp());
        }
    }

    private static class ReceivedMessageHolder extends RecyclerView.ViewHolder {
        ExpandableTextView tvContent;
        TextView tvRececied, tvFinal;

        ReceivedMessageHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_received_content);
            tvFinal = view.findViewById(R.id.tv_received_final);
        }

        void bind(Message message) {
            tvContent.setText(message.getReasoningContent());
            tvFinal.setText(message.getFinalContent());
        }
    }

}
