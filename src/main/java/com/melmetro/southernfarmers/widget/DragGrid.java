package com.melmetro.southernfarmers.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 类描述：长按拖动排序的GridView（首页图标编辑）
 * <p>
 * A long press picks up a cell (it fades while held); lifting the finger over another cell
 * reports the move to OnChangeListener.onChange(from, to). The owner reorders its data and
 * refreshes the adapter; the grid itself moves nothing. The grid is drawn at full height, so it
 * fits inside a scrolling page.
 */
public class DragGrid extends GridView {

    //拖动的起始位置，-1表示未拖动
    private int mDragPosition = AdapterView.INVALID_POSITION;
    private View mDragView;
    private OnChangeListener onChangeListener;

    public DragGrid(Context context) {
        this(context, null);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startDrag(view, position);
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private void startDrag(View view, int position) {
        mDragPosition = position;
        mDragView = view;
        if (mDragView != null) {
            mDragView.setAlpha(0.5f);
        }
        // The page must not scroll while a cell is held.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition != AdapterView.INVALID_POSITION) {
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_UP) {
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                stopDrag(to);
                return true;
            } else if (action == MotionEvent.ACTION_CANCEL) {
                stopDrag(AdapterView.INVALID_POSITION);
                return true;
            } else if (action == MotionEvent.ACTION_MOVE) {
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void stopDrag(int to) {
        int from = mDragPosition;
        mDragPosition = AdapterView.INVALID_POSITION;
        if (mDragView != null) {
            mDragView.setAlpha(1f);
            mDragView = null;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (to != AdapterView.INVALID_POSITION && to != from && onChangeListener != null) {
            onChangeListener.onChange(from, to);
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        /**
         * 拖动结束：from位置的项移到to位置
         */
        void onChange(int from, int to);
    }
}
