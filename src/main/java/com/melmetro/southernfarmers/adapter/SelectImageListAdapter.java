/*
 * Feeds a grid of image urls from the adapter's own list: getCount and getItem read that list, and
 * getView loads each url with Glide into a reused square ImageView, showing bg_normal while
 * loading and when loading fails. clear and addData change the list and ask the grid to redraw.
 */
package com.melmetro.southernfarmers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melmetro.southernfarmers.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：图片九宫格适配器（评论头部的图片）
 * <p>
 * The constructor copies the urls, so clear() followed by addData(sameList) leaves exactly that
 * list. Each cell is a square image.
 */
public class SelectImageListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mUrls;

    public SelectImageListAdapter(Context context, List<String> urls) {
        this.mContext = context;
        this.mUrls = new ArrayList<>();
        // A null list gives an empty grid rather than a null field, so getCount returns 0.
        if (urls != null) {
            mUrls.addAll(urls);
        }
    }

    public void clear() {
        mUrls.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces; with null, only the redraw happens.
     */
    public void addData(List<String> urls) {
        if (urls != null) {
            mUrls.addAll(urls);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public String getItem(int position) {
        return mUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the urls carry no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            // New cells are built in code, not inflated; the onMeasure override passes the width
            // spec as the height too, so a 120px-wide column gives a 120px-tall cell.
            imageView = new ImageView(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Square cells: the height follows the column width.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        // Loading into a recycled view replaces its earlier request, so a scrolled cell does not
        // keep the previous url's image.
        Glide.with(mContext)
                .load(getItem(position))
                .placeholder(R.drawable.bg_normal)
                .error(R.drawable.bg_normal)
                .centerCrop()
                .into(imageView);
        return imageView;
    }
}
