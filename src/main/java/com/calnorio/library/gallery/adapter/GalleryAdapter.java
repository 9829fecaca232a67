/*
 * Feeds the gallery grid from its own copy of the media list, set through setData, and builds each
 * cell in code. Binding shows the duration in the bottom corner, clears the picture and asks the
 * shared ThumbnailGenerator for the first frame, using the view tag to match answers that arrive
 * late. A click passes the holder's current adapter position to the listener, which can look the
 * video up safely with getItem.
 */
package com.calnorio.library.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.library.bean.MediaInfo;
import com.calnorio.library.gallery.ThumbnailGenerator;
import com.calnorio.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 类描述：相册视频列表adapter
 * Square cells (a quarter of the screen wide) with the video's first frame and its duration.
 * The cells are built in code.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryItemViewHolder> {

    /**
     * The adapter owns this copy, and setData replaces its contents as a whole.
     */
    private final List<MediaInfo> mMedias = new ArrayList<>();
    private final ThumbnailGenerator mThumbnailGenerator;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * @return true when the click was handled
         */
        boolean onItemClick(GalleryAdapter adapter, int position);

        /**
         * 拍摄入口（本列表不显示拍摄格，不会回调）
         */
        void onCameraClick();
    }

    public GalleryAdapter(ThumbnailGenerator thumbnailGenerator) {
        mThumbnailGenerator = thumbnailGenerator;
    }

    public void setData(List<MediaInfo> medias) {
        mMedias.clear();
        // A null list clears the grid instead of throwing.
        if (medias != null) {
            mMedias.addAll(medias);
        }
        notifyDataSetChanged();
    }

    /**
     * Get an item, or null when the position is out of range.
     */
    public MediaInfo getItem(int position) {
        // The bounds check lets a listener pass a stale position and get null instead of an
        // IndexOutOfBoundsException.
        if (position < 0 || position >= mMedias.size()) {
            return null;
        }
        return mMedias.get(position);
    }

    @Override
    public int getItemCount() {
        return mMedias.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public GalleryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The cell height is a quarter of the screen width, close to the column width of a
        // four-column grid, so cells come out about square; for example, a screen 1080 px wide
        // gives 270 px.
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;

        FrameLayout itemView = new FrameLayout(context);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));

        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setBackgroundColor(0xff888888);
        itemView.addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView duration = new TextView(context);
        duration.setTextColor(Color.WHITE);
        duration.setTextSize(12);
        int padding = DensityUtils.dip2px(context, 4);
        duration.setPadding(padding, padding, padding, padding);
        itemView.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        final GalleryItemViewHolder holder = new GalleryItemViewHolder(itemView, thumb, duration);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // items may have moved since. NO_POSITION means the holder has no current item,
                // and the click is then ignored.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(GalleryAdapter.this, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final GalleryItemViewHolder holder, int position) {
        MediaInfo info = mMedias.get(position);
        holder.durationTv.setText(formatDuration(info.duration));
        // The image is cleared first, so a reused cell does not flash the previous video's frame.
        holder.thumbIv.setImageDrawable(null);
        // The tag tells a late thumbnail whether this recycled cell still shows its video.
        holder.thumbIv.setTag(info.filePath);
        // A cached frame is delivered before generateThumbnail returns, so the tag has to be set
        // before this call.
        mThumbnailGenerator.generateThumbnail(info.filePath, new ThumbnailGenerator.OnThumbnailGenerateListener() {
            @Override
            public void onThumbnailGenerate(String videoPath, Bitmap thumbnail) {
                if (videoPath.equals(holder.thumbIv.getTag())) {
                    holder.thumbIv.setImageBitmap(thumbnail);
                }
            }
        });
    }

    /**
     * 毫秒转 mm:ss，例如 65000 为 01:05
     */
    private static String formatDuration(long durationMs) {
        // Integer division drops the milliseconds, and minutes are not rolled into hours, so
        // 3725000 ms shows as 62:05. Locale.US keeps the digits ASCII in every device language.
        long seconds = durationMs / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    static class GalleryItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are held here so that binding needs no view lookups.
         */
        final ImageView thumbIv;
        final TextView durationTv;

        GalleryItemViewHolder(View itemView, ImageView thumbIv, TextView durationTv) {
            super(itemView);
            this.thumbIv = thumbIv;
            this.durationTv = durationTv;
        }
    }
}
