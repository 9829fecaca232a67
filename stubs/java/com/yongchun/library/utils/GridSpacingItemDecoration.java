// Replacement: grid spacing decoration (com.yongchun.library).
package com.yongchun.library.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 类描述：网格间距
 * spacing: the gap between columns (and the side edges when includeEdge). rowSpacing: the gap
 * between rows (default spacing). edgeSpacing: above the first row and below the last row when
 * includeEdge (default rowSpacing). Column = position % spanCount.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final int rowSpacing;
    private final int edgeSpacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, includeEdge, spacing, spacing);
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int rowSpacing) {
        this(spanCount, spacing, includeEdge, rowSpacing, rowSpacing);
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int rowSpacing, int edgeSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.rowSpacing = rowSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        int itemCount = state.getItemCount();
        int lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = edgeSpacing;
            }
            outRect.bottom = position >= lastRowStart ? edgeSpacing : rowSpacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = rowSpacing;
            }
        }
    }
}
