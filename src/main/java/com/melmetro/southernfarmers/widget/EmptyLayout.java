/*
 * Builds, in code, a centered white panel with a spinner above a gray message, and switches it
 * among error, loading, no-data and hidden states through setErrorType. The click listener wired
 * in init forwards taps to the listener given to setOnLayoutClickListener only while the state
 * allows it. The current state lives in mErrorState, which both that click filter and
 * getErrorState read.
 */
package com.melmetro.southernfarmers.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 类描述：空数据、加载中、加载失败的状态布局
 * <p>
 * Covers the content while a page loads or has nothing to show. Types: 1 network error ("tap to
 * retry"), 2 loading, 3 no data, 4 hidden (GONE). Taps reach the listener only in types 1 and 3.
 */
public class EmptyLayout extends LinearLayout {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private ProgressBar mLoading;
    private TextView tvMessage;
    private OnClickListener mListener;
    /**
     * Starts as loading, which matches the setErrorType call made in init.
     */
    private int mErrorState = NETWORK_LOADING;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);

        mLoading = new ProgressBar(getContext());
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvMessage = new TextView(getContext());
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setTextColor(Color.GRAY);
        tvMessage.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Converts 12 dp to pixels; at density 2.0 the gap above the message is 24 px.
        params.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        addView(tvMessage, params);

        // Taps pass through this filter, and the retry listener is kept apart in mListener.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In loading state the tap is swallowed, because the layout is clickable but
                // nothing is forwarded.
                if ((mErrorState == NETWORK_ERROR || mErrorState == NODATA) && mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        // A visibility given in the layout (e.g. "gone") outlasts the initial loading state.
        int visibility = getVisibility();
        // setErrorType forces VISIBLE, so the saved visibility is restored right after it.
        setErrorType(NETWORK_LOADING);
        setVisibility(visibility);
    }

    /**
     * Each visible state sets both the spinner and the text. An unknown type is still stored in
     * mErrorState but changes nothing on screen.
     */
    public void setErrorType(int type) {
        mErrorState = type;
        switch (type) {
            case NETWORK_ERROR:
                setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                tvMessage.setText("网络不给力，点击重新加载");
                setClickable(true);
                break;
            case NETWORK_LOADING:
                setVisibility(VISIBLE);
                mLoading.setVisibility(VISIBLE);
                tvMessage.setText("加载中…");
                // Still clickable, so taps do not fall through to the list below.
                setClickable(true);
                break;
            case NODATA:
                setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                tvMessage.setText("暂无数据");
                setClickable(true);
                break;
            // Spinner and text are left as they were, and every visible state resets them anyway.
            case HIDE_LAYOUT:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public int getErrorState() {
        return mErrorState;
    }

    /**
     * 点击重试（仅在加载失败和无数据时回调）
     */
    public void setOnLayoutClickListener(OnClickListener listener) {
        this.mListener = listener;
    }
}
