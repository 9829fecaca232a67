/*
 * Lets the content row be dragged left with ViewDragHelper to uncover an action view pinned to the
 * right edge, then settles the row fully open or fully closed. The drag callbacks clamp the
 * content between minus the action view's width and zero and choose a target on release. slideTo
 * then starts an animation that computeScroll advances frame by frame. When the helper goes idle,
 * or a jump or an unneeded slide finishes, settled records the new status and notifies the
 * listener. onLayout reapplies that status on every layout.
 */
package com.melmetro.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 类描述：侧滑显示操作按钮的列表项
 * <p>
 * The first child is the hidden action view (shown at the right edge when open), the second the
 * content view that slides left. setEnabled(false) disables swiping. onStatusChanged is called
 * once each time the row settles in a different state.
 */
public class SwipeListLayout extends FrameLayout {
    /**
     * Drives dragging and settling of itemView between closed (left 0) and open (left equal to
     * minus the hidden width).
     */
    private final ViewDragHelper dragHelper;
    private View hiddenView;
    private View itemView;
    //当前状态
    private Status status = Status.Close;
    private OnSwipeStatusListener listener;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content view can be grabbed, and only while the layout is enabled; the
                // hidden view never moves.
                return child == itemView && isEnabled();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper treat horizontal motion as a drag; before the
                // first layout the range is 0.
                return hiddenWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Clamps left to the range from minus the hidden width to 0: with a 120 px action
                // view, a drag to -150 stops at -120 and a drag to the right stops at 0.
                return Math.max(-hiddenWidth(), Math.min(0, left));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A leftward fling opens and a rightward one closes; with no velocity, more than
                // half revealed opens. Width 120 and left -70 give -70 < -60, so the row opens; at
                // -50 it closes.
                boolean open = xvel < 0 || (xvel == 0 && itemView.getLeft() < -hiddenWidth() / 2);
                slideTo(open ? Status.Open : Status.Close);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // Idle means a drag or a settle has ended; the final offset decides the status, so
                // a finished slide reports its result here.
                if (state == ViewDragHelper.STATE_IDLE) {
                    settled(itemView.getLeft() < 0 ? Status.Open : Status.Close);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order matters: the hidden view must come first and the content second, or the
        // roles swap.
        hiddenView = getChildAt(0);
        itemView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (hiddenView == null || itemView == null) {
            return;
        }
        int width = getWidth();
        hiddenView.layout(width - hiddenView.getMeasuredWidth(), 0, width, hiddenView.getMeasuredHeight());
        // Reapplies the current status, so a relayout keeps an open row open instead of snapping
        // it closed.
        int itemLeft = status == Status.Open ? -hiddenWidth() : 0;
        itemView.layout(itemLeft, 0, itemLeft + itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (itemView == null || !isEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }
        // The helper takes the gesture only once it detects a drag on the content, so plain taps
        // still reach the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemView == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances a running settle by one frame and requests another frame until it finishes.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 设置打开或关闭
     *
     * @param smooth 是否以动画滑动
     */
    public void setStatus(Status status, boolean smooth) {
        if (itemView == null) {
            // Before inflation the status is only stored; onLayout applies it later without
            // notifying the listener.
            this.status = status;
            return;
        }
        if (smooth) {
            slideTo(status);
        } else {
            int left = status == Status.Open ? -hiddenWidth() : 0;
            // Moves the content by its distance from the target, e.g. from 0 to -120 when opening,
            // and reports the change at once.
            itemView.offsetLeftAndRight(left - itemView.getLeft());
            settled(status);
        }
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        this.listener = listener;
    }

    private void slideTo(Status target) {
        if (listener != null) {
            if (target == Status.Open) {
                listener.onStartOpenAnimation();
            } else {
                listener.onStartCloseAnimation();
            }
        }
        int left = target == Status.Open ? -hiddenWidth() : 0;
        // A false return means the view already sits at the target, so no animation or idle
        // callback follows and the status is settled here.
        if (dragHelper.smoothSlideViewTo(itemView, left, itemView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            settled(target);
        }
    }

    private void settled(Status newStatus) {
        // Notifies only on a real change, so repeated settles in the same state stay silent.
        if (newStatus != status) {
            status = newStatus;
            if (listener != null) {
                listener.onStatusChanged(newStatus);
            }
        }
    }

    private int hiddenWidth() {
        // Reads the laid-out width, so this is 0 until the first layout.
        return hiddenView == null ? 0 : hiddenView.getWidth();
    }

    public enum Status {
        Open, Close
    }

    /**
     * 滑动状态的监听
     */
    public interface OnSwipeStatusListener {
        void onStatusChanged(Status status);

        void onStartCloseAnimation();

        void onStartOpenAnimation();
    }
}
