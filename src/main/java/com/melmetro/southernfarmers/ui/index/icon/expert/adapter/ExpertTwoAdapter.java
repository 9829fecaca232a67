/*
 * Builds each row in code as a vertical LinearLayout with a letter header above the type name, and
 * binds Type items held by BaseRecyclerAdapter. getPositionForSection scans the items in order and
 * compares first letters without regard to case. onBindDefaultViewHolder calls it for every row
 * and shows the header only when the row is the first match, so each bind scans up to the whole
 * list. If the items are not grouped by letter, a letter still heads only its first occurrence.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.common.type.Type;

/**
 * 专家二级分类适配器
 * The child types of the chosen expert type, one line each. When the types carry index letters
 * (Type.getLetters), the first type of each letter shows the letter above it, and
 * getPositionForSection finds that type for the letter index bar.
 */
public class ExpertTwoAdapter extends BaseRecyclerAdapter<Type> {

    public ExpertTwoAdapter(Context context) {
        // Passes NEITHER where FarmAdapter's paged list passes ONLY_FOOTER.
        super(context, NEITHER);
    }

    /**
     * 根据首字母找到第一个该字母的位置，没有时返回-1
     */
    public int getPositionForSection(char section) {
        // Returns the first matching index, so with letters "B", "C", "C" the section 'c' gives 1,
        // not 2.
        for (int i = 0; i < getCount(); i++) {
            String letters = getItem(i).getLetters();
            // Only the first character of letters is compared, upper-cased on both sides. Types
            // with null or empty letters are skipped and never match.
            if (!TextUtils.isEmpty(letters) && Character.toUpperCase(letters.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        // Callers such as the letter bar get -1 when no type starts with the letter and must not
        // scroll to it.
        return -1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Converts dp to pixels, so 16 dp at density 2.0 becomes 32 px. The cast truncates the
        // result.
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The root uses RecyclerView.LayoutParams because it is added straight to the
        // RecyclerView.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvLetter = new TextView(mContext);
        tvLetter.setPadding((int) (16 * density), (int) (4 * density), (int) (16 * density), (int) (4 * density));
        tvLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvLetter.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text_color));
        tvLetter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.expert_selectfasle));
        layout.addView(tvLetter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvName = new TextView(mContext);
        tvName.setMinHeight((int) (44 * density));
        tvName.setGravity(Gravity.CENTER_VERTICAL);
        tvName.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvName.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
        layout.addView(tvName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The holder keeps both TextViews so binding needs no view lookups.
        return new TypeHolder(layout, tvLetter, tvName);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Type item, int position) {
        TypeHolder typeHolder = (TypeHolder) holder;
        typeHolder.tvName.setText(item.getName());
        String letters = item.getLetters();
        // The letter shows on the first type of its group only.
        if (!TextUtils.isEmpty(letters) && position == getPositionForSection(letters.charAt(0))) {
            // Shows the first character as stored, so a lower-case "c" still displays lower-case
            // even though the match ignored case.
            typeHolder.tvLetter.setText(letters.substring(0, 1));
            typeHolder.tvLetter.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE frees the header space. Resetting it here matters because
            // recycled holders may still show a letter from an earlier row.
            typeHolder.tvLetter.setVisibility(View.GONE);
        }
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        TextView tvLetter;
        TextView tvName;

        TypeHolder(View itemView, TextView tvLetter, TextView tvName) {
            super(itemView);
            this.tvLetter = tvLetter;
            this.tvName = tvName;
        }
    }
}
