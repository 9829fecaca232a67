/*
 * Shows a list of image URLs as a grid of fixed-height, center-cropped ImageViews. Callers swap
 * the content with clear() followed by addData(), and each call redraws the grid. getView reuses a
 * recycled view when the grid offers one.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melmetro.southernfarmers.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志图片适配器
 * The images of one work log (full URLs) in a grid. The list given to the constructor is copied,
 * because callers clear this adapter and then add that same list again.
 */
public class AddImageAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mImages;

    public AddImageAdapter(Context context, List<String> images) {
        mContext = context;
        mImages = new ArrayList<>(images);
    }

    public void clear() {
        mImages.clear();
        notifyDataSetChanged();
    }

    public void addData(List<String> images) {
        mImages.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public String getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid only hands back views this adapter made, so a recycled view is an ImageView
        // that already has its size and scale type; only new views are set up here.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // 90dp converted to pixels, e.g. density 2.0 gives 180 px; the width fills the grid
            // column.
            int size = (int) (90 * mContext.getResources().getDisplayMetrics().density);
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        GlideHelper.showImage(mContext, getItem(position), imageView);
        return imageView;
    }
}
