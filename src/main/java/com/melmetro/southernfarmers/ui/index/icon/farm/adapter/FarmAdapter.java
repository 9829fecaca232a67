/*
 * Builds each row entirely in code: a vertical LinearLayout padded 16 dp by 10 dp that holds, in
 * order, name, content, image grid, contact line, labels and date. addText appends a TextView with
 * a 4 dp top margin, so the order of calls in onCreateDefaultViewHolder sets the row order.
 * onBindDefaultViewHolder fills the holder's fields. It sets visibility both ways for the images
 * and labels because holders are reused.
 */
package com.melmetro.southernfarmers.ui.index.icon.farm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.index.icon.IconConstants;
import com.melmetro.southernfarmers.ui.index.icon.farm.Farm;
import com.melmetro.southernfarmers.widget.PicturesLayout;

/**
 * 农资适配器
 * One farm-supply post per row: author and whether it buys or sells, the text, its images, the
 * contact and phone, the labels and the date. Paged, with the loading footer.
 */
public class FarmAdapter extends BaseRecyclerAdapter<Farm> {

    public FarmAdapter(Context context) {
        // ONLY_FOOTER lets the base adapter add the loading footer used by the paged list.
        super(context, ONLY_FOOTER);
    }

    /**
     * Truncates instead of rounding, so dp(4) at density 2.75 gives 11 px, not 11.0 rounded up.
     */
    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    /**
     * Each call appends at the end of parent, so rows depend on call order. Callers keep the
     * returned view in the holder.
     */
    private TextView addText(LinearLayout parent, int sp, int colorRes) {
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(ContextCompat.getColor(mContext, colorRes));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(4);
        parent.addView(textView, params);
        return textView;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(dp(16), dp(10), dp(16), dp(10));
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The holder is created first, and its fields are filled as each child is added.
        FarmHolder holder = new FarmHolder(layout);
        holder.tvName = addText(layout, 15, R.color.normal_text_color);
        holder.tvContent = addText(layout, 14, R.color.normal_text_color);
        holder.gvImage = new PicturesLayout(mContext);
        layout.addView(holder.gvImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.tvContact = addText(layout, 13, R.color.gray_text_color);
        holder.tvLabel = addText(layout, 13, R.color.green);
        holder.tvTime = addText(layout, 12, R.color.gray_text_color);
        return holder;
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Farm item, int position) {
        FarmHolder farmHolder = (FarmHolder) holder;
        // Only the BUY value reads 求购. Any other tradeType, including 0 or an unknown code, reads
        // 出售.
        String trade = item.getTradeType() == IconConstants.FarmType.BUY.value() ? "求购" : "出售";
        // The null check keeps the literal "null" out of the text; a missing name gives "求购 · ".
        farmHolder.tvName.setText(trade + " · " + (item.getName() == null ? "" : item.getName()));
        farmHolder.tvContent.setText(item.getContent());
        // Covers both null and "", so a post without images hides the grid.
        if (TextUtils.isEmpty(item.getImg())) {
            farmHolder.gvImage.setVisibility(View.GONE);
        } else {
            farmHolder.gvImage.setVisibility(View.VISIBLE);
            // "a.jpg,b.jpg" gives two images. A trailing comma adds nothing, because split drops
            // trailing empty strings, but "a.jpg,,b.jpg" yields an empty middle entry.
            farmHolder.gvImage.setImage(item.getImg().split(","));
        }
        // Each part is null-checked separately, so a missing phone still shows the contact name.
        farmHolder.tvContact.setText("联系人：" + (item.getContacts() == null ? "" : item.getContacts())
                + "  电话：" + (item.getPhone() == null ? "" : item.getPhone()));
        if (TextUtils.isEmpty(item.getLabel())) {
            farmHolder.tvLabel.setVisibility(View.GONE);
        } else {
            farmHolder.tvLabel.setVisibility(View.VISIBLE);
            // Every comma is replaced, so "organic,local" shows as "organic·local".
            farmHolder.tvLabel.setText(item.getLabel().replace(",", "·"));
        }
        farmHolder.tvTime.setText(TimeUtil.time2Date(item.getTime(), "yyyy-MM-dd"));
    }

    /**
     * Fields are assigned in onCreateDefaultViewHolder after construction, not by the constructor.
     */
    static class FarmHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvContent;
        PicturesLayout gvImage;
        TextView tvContact;
        TextView tvLabel;
        TextView tvTime;

        FarmHolder(View itemView) {
            super(itemView);
        }
    }
}
