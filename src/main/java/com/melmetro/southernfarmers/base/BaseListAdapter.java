/*
 * Base for ListView and GridView adapters over a list it owns: getView keeps each row's holder in
 * the view tag, and subclasses supply the layout, the holder and the per-row binding. setData
 * copies the given items into the held list, clear empties it, and both redraw.
 */
package com.melmetro.southernfarmers.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：ListView/GridView适配器基类
 * <p>
 * A row is inflated from getLayoutId() once, given a holder from getViewHolder and
 * initViewWhenNew; every bind then calls initView(holder, position).
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * getData returns this same list, so edits made through it show only after
     * notifyDataSetChanged.
     */
    protected List<T> mData;

    public BaseListAdapter() {
        mData = new ArrayList<>();
    }

    /**
     * 列表项布局
     */
    public abstract int getLayoutId();

    public abstract BaseInnerViewHolder getViewHolder(View convertView);

    public abstract void initView(BaseInnerViewHolder holder, int position);

    /**
     * Runs once, when the row view is first inflated.
     */
    protected void initViewWhenNew(Context context, BaseInnerViewHolder holder, int position) {
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseInnerViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
            holder = getViewHolder(convertView);
            convertView.setTag(holder);
            // Here position is the first row to use this view; a recycled view later shows other
            // positions, so per-item values belong in initView.
            initViewWhenNew(parent.getContext(), holder, position);
        } else {
            // Works because every view this adapter returns carries the holder set when it was
            // inflated.
            holder = (BaseInnerViewHolder) convertView.getTag();
        }
        initView(holder, position);
        return convertView;
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        mData.clear();
        // A null list leaves the adapter empty.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
