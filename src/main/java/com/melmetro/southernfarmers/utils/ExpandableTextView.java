/*
 * A TextView that starts clamped to a few lines and toggles between that limit and no limit on
 * each tap. The state lives in mExpanded, which setExpanded keeps in step with the max-lines
 * setting.
 */
package com.melmetro.southernfarmers.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 类描述：可展开/收起的文本（AI回答的思考过程）
 * <p>
 * Shows at most COLLAPSED_LINES lines; a tap shows the whole text, the next tap folds it again.
 */
public class ExpandableTextView extends AppCompatTextView {

    //收起时显示的行数
    private static final int COLLAPSED_LINES = 3;

    /**
     * Mirrors the current max-lines setting; flipped by the click listener.
     */
    private boolean mExpanded = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle makes the two-argument form look like an ordinary TextView from
        // XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Collapsed from the start, matching mExpanded's false.
        setMaxLines(COLLAPSED_LINES);
        // Setting this listener also makes the view clickable. A caller's own setOnClickListener
        // would replace the toggle.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!mExpanded);
            }
        });
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        // Integer.MAX_VALUE removes the line limit in practice.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    public boolean isExpanded() {
        return mExpanded;
    }
}
