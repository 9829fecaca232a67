/*
 * Sets item spacing for a four-column grid: each item gets a 1dp bottom gap, and the 1dp
 * horizontal offset is split across columns by layout position, computed lazily on the first
 * offset request.
 */
package com.calnorio.library.gallery;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.library.utils.DensityUtils;

/**
 *  相册列表，item偏移量
 */
public class GalleryItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * -1 marks the pixel sizes as not yet computed, since a Context is only available once a view
     * is passed in.
     */
    private int mLineSpace = -1;
    private int offset = -1;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if(mLineSpace == -1 ){
            mLineSpace =  DensityUtils.dip2px(view.getContext(),1);
            offset=  DensityUtils.dip2px(view.getContext(),1);
        }
        int position = parent.getChildLayoutPosition(view);
        outRect.bottom = mLineSpace;
        // Each column gives up about three quarters of offset, so widths stay equal; with offset
        // 3px, integer division gives every gap 2px (2+0, 1+1, 0+2).
        switch (position % 4) {
            case 0:
                //设置第一列左边距为 0
                outRect.right=offset*3/4;
                break;
            case 1:
                //设置第二列左边距为 1/4的 Offset
                outRect.left = offset/4;
                outRect.right=offset/2;
                break;
            case 2:
                //设置第三列左边距为 1/2的 Offset,右边距为 1/4
                outRect.left = offset/2;
                outRect.right=offset/4;
                break;
            default:
                //设置第四列左边距为 3/4的 Offset
                outRect.left = offset*3/4;
                break;
        }
    }

}
