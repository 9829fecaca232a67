package com.calnorio.library.cover.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.library.R;
import com.calnorio.library.bean.VideoFrame;

import java.util.ArrayList;

/**
 * @Description     封面选择图片列表adapter
 */
public class VideoCoverAdapter extends RecyclerView.Adapter {

    private ArrayList<VideoFrame> mThumbBitmaps;
    protected Context mContext;
    private OnClickListener mClickListener;
    private OnItemClickListener mItemClickListener;
    protected LayoutInflater mInflater;

    public interface OnItemClickListener {
        /**
         * Interface definition for a callback to be invoked when an
         * item in this adapter has been clicked.
         *
         * @param pos     The position of view in the adapter.
         */
        void onItemClick(int pos);
    }

    public VideoCoverAdapter(Context context, ArrayList<VideoFrame> thumbBitmaps) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mThumbBitmaps = thumbBitmaps;
        // Must run before any view is created, since onCreateViewHolder hands mClickListener to
        // every item view.
        initListener();
    }

    public abstract static class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is the holder stored in onCreateViewHolder, so views created by this adapter
            // always carry one.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();

            // The id equals the position here, because getItemId returns the position.
            onClick(holder.getAdapterPosition(), holder.getItemId());
        }

        /**
         * Interface definition for a callback to be invoked when an
         * item in this adapter has been clicked.
         *
         * @param position The position of view in the adapter.
         * @param id       The row id of the item that was clicked.
         */
        public abstract void onClick(int position, long id);
    }

    private class VideoCoverViewHolder extends RecyclerView.ViewHolder {
        public VideoCoverViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void initListener() {
        mClickListener = new OnClickListener() {
            @Override
            public void onClick(int position, long id) {
                if (mItemClickListener != null) {
                    // Clicks whose position is past the end of the list, or that arrive when the
                    // list is null or empty, are dropped without calling the listener.
                    if (mThumbBitmaps == null || mThumbBitmaps.isEmpty() || position < 0 || position >= mThumbBitmaps.size()) {
                        return;
                    }
                    mItemClickListener.onItemClick(position);
                }
            }
        };

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.video_cover_item, viewGroup, false);
        VideoCoverViewHolder holder = new VideoCoverViewHolder(v);
        // One listener instance is shared by all item views. The holder is stored as the tag so
        // the listener can find which item was clicked.
        v.setOnClickListener(mClickListener);
        v.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The frame's bitmap can come back null. In that case the ImageView is cleared.
        Bitmap bitmap = mThumbBitmaps.get(position).bitmap.get();
        boolean isSelected = mThumbBitmaps.get(position).isSelected;

        View view = viewHolder.itemView;
        ImageView imageView = view.findViewById(R.id.aliyun_video_tailor_img_item);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(null);
        }
        // Selection is set on every bind, so a recycled view takes the current frame's state.
        viewHolder.itemView.setSelected(isSelected);
    }

    public void add(VideoFrame thumbBitmap) {
        // This allows adding to an adapter that was constructed with a null list.
        if (mThumbBitmaps == null) {
            mThumbBitmaps = new ArrayList<>();
        }
        mThumbBitmaps.add(thumbBitmap);
        // The new item is always appended, so its index is size - 1.
        notifyItemInserted(mThumbBitmaps.size() - 1);
    }

    /**
     * Get an item, or null when the position is out of range.
     */
    public final VideoFrame getItem(int position) {
        if (mThumbBitmaps == null || position < 0 || position >= mThumbBitmaps.size()) {
            return null;
        } else {
            return mThumbBitmaps.get(position);
        }
    }

    @Override
    public int getItemCount() {
        return mThumbBitmaps == null ? 0 : mThumbBitmaps.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }
}
