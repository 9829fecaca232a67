/*
 * Sets the spacing around each item of a staggered grid: regular_dimen_x4 above and below every
 * item, regular_dimen_x8 above the first two adapter positions, and left and right gaps chosen by
 * whether the item's span index is even or odd.
 */
package com.melmetro.southernfarmers.ui.shortVideo.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melmetro.southernfarmers.R;

public class ShortVideoItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = view.getResources().getDimensionPixelOffset(R.dimen.regular_dimen_x4);
        outRect.top = view.getResources().getDimensionPixelOffset(R.dimen.regular_dimen_x4);

        int position = parent.getChildAdapterPosition(view);  //获取当前item的position

        // Only adapter positions 0 and 1 get the larger top gap; a position of -1
        // (RecyclerView.NO_POSITION, e.g. while the item is being removed) keeps the normal one.
        if (position == 0 || position == 1) outRect.top = view.getResources().getDimensionPixelOffset(R.dimen.regular_dimen_x8);

        // The cast needs a StaggeredGridLayoutManager; any other layout manager makes it throw
        // ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParam = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        int spanIndex = layoutParam.getSpanIndex(); //获取item列

        // Span 0 gets x8 on the left and x4 on the right and span 1 the mirror, so two columns
        // share an x4+x4 middle gap with x8 at each outer edge; span 2 would repeat span 0.
        if(spanIndex%2 == 0){
            outRect.left = view.getResources().getDimensionPixelOffset(R.dimen.regular_dimen_x8);
            outRect.right = view.getResources().getDimensionPixelOffset(R.dimen.regular_dimen_x4);
        }else{
            outRect.left = view.getResources().getDimensionPixelOffset(R.dimen.regular_dimen_x4);
            outRect.right = view.getResources().getDimensionPixelOffset(R.dimen.regular_dimen_x8);
        }

    }
}
