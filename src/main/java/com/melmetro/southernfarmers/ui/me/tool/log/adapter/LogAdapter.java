/*
 * Renders work log entries as rows under the calendar header that CalendarHeadAdapter manages with
 * its head count and time change callback. Each row shows the entry's time as HH:mm, its name and
 * its content. A row can also show an image grid built from the entry's comma-separated image
 * names.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseViewHolder;
import com.melmetro.southernfarmers.ui.me.tool.calendar.adapter.CalendarHeadAdapter;
import com.melmetro.southernfarmers.ui.me.tool.log.Log;

import java.util.ArrayList;
import java.util.List;

public class LogAdapter extends CalendarHeadAdapter<Log> {
    public LogAdapter(Context context, TimeChange timeChange, int headCount) {
        super(context, timeChange, headCount);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LogHolder(mInflater.inflate(R.layout.tool_log_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Log data, int position) {
        LogHolder logHolder = (LogHolder) holder;
        logHolder.tvTime.setText(TimeUtil.time2Date(data.getWorkTime(), "HH:mm"));
        logHolder.tvTitle.setText(data.getName());
        logHolder.tvContent.setText(data.getContent());
        // Null or empty image text hides the grid. This also keeps a recycled holder from showing
        // the previous row's images.
        if (!TextUtils.isEmpty(data.getImages())) {
            logHolder.gvImage.setVisibility(View.VISIBLE);
            List<String> images = new ArrayList<>();
            // For example, "a.jpg,b.jpg" splits into two names, and each gets the fixed host
            // prefix to make two image URLs.
            String[] imageStr = data.getImages().split(",");
            for (int i = 0; i < imageStr.length; i++) {
                String url = "http://images.example/" + imageStr[i];
                images.add(url);
            }
            // A new grid adapter is made on each bind, so no image list is shared between rows.
            AddImageAdapter imageAdapter = new AddImageAdapter(mContext, images);
            logHolder.gvImage.setAdapter(imageAdapter);
            imageAdapter.clear();
            imageAdapter.addData(images);
        } else {
            logHolder.gvImage.setVisibility(View.GONE);
        }
    }

    /**
     * Its view fields are filled by LogAdapter$LogHolder_ViewBinding.
     */
    class LogHolder extends BaseViewHolder {
        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;
        ScrollGridView gvImage;

        public LogHolder(View itemView) {
            super(itemView);
        }
    }
}
