/*
 * Fills a grid through BaseListAdapter. getLayoutId names the cell layout, getViewHolder wraps
 * each cell view in an IconHolder that finds its image and text views once, and initView binds the
 * icon at a position. The image is loaded from icon.getUrl with GlideHelper. The badge is a
 * compound drawable on the name, so no extra view is needed.
 */
package com.melmetro.southernfarmers.ui.index.chnnel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseInnerViewHolder;
import com.melmetro.southernfarmers.base.BaseListAdapter;
import com.melmetro.southernfarmers.ui.index.chnnel.Icon;
import com.melmetro.southernfarmers.utils.GlideHelper;

/**
 * 首页图标适配器
 * One grid cell per home icon: its image and name, the name followed by a red dot while the icon
 * has unread items (count above 0). The cell layout is the course type cell (image over name).
 */
public class IconAdapter extends BaseListAdapter<Icon> {

    private Context mContext;

    public IconAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_type_item;
    }

    @Override
    public BaseInnerViewHolder getViewHolder(View convertView) {
        return new IconHolder(convertView);
    }

    @Override
    public void initView(BaseInnerViewHolder holder, int position) {
        IconHolder iconHolder = (IconHolder) holder;
        Icon icon = getItem(position);
        iconHolder.tvName.setText(icon.getName());
        GlideHelper.showImage(mContext, icon.getUrl(), iconHolder.ivIcon);
        if (icon.getCount() > 0) {
            // The dot is 6 dp. At density 2 that is 12 px wide and tall, with half of that, 6 px,
            // between the name and the dot.
            int size = (int) (6 * mContext.getResources().getDisplayMetrics().density);
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(Color.RED);
            // Bounds are set by hand because setCompoundDrawables draws with the drawable's
            // current bounds, and a ShapeDrawable with no bounds set would otherwise have no size.
            dot.setBounds(0, 0, size, size);
            iconHolder.tvName.setCompoundDrawablePadding(size / 2);
            iconHolder.tvName.setCompoundDrawables(null, null, dot, null);
        } else {
            // Clearing matters for recycled cells; without it a cell that once showed a badge
            // would keep it for an icon whose count is 0 or less.
            iconHolder.tvName.setCompoundDrawables(null, null, null, null);
        }
    }

    class IconHolder extends BaseInnerViewHolder {
        ImageView ivIcon;
        TextView tvName;

        IconHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }
}
