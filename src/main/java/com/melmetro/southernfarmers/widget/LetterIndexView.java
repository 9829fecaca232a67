/*
 * Vertical index bar that draws the 27 entries of LETTERS in equal-height rows, with the touched
 * row highlighted. Touch handling maps the finger's y to a row, stores it in mChoose for onDraw to
 * use, and tells the listener. Up or cancel clears the choice.
 */
package com.melmetro.southernfarmers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 类描述：字母索引条（A-Z、#）
 * <p>
 * Touching or sliding over the bar reports the letter under the finger through onHit (once per
 * letter change); lifting the finger reports onCancel.
 */
public class LetterIndexView extends View {

    /**
     * This order sets both the drawn rows and the touch mapping: 26 letters, then "#" as the last
     * row.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    //当前选中的字母位置
    private int mChoose = -1;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The size is 12 sp scaled by scaledDensity, so the labels follow the user's font size
        // setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (height == 0) {
            return;
        }
        // Each row gets an equal share of the height; for example, a 540 px bar gives 20 px per
        // row.
        float singleHeight = (float) height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3399ff") : Color.GRAY);
            // Shifts the baseline so the middle of the text sits on the row center. Ascent is
            // negative and descent positive, so their half-sum is the offset.
            float y = singleHeight * i + singleHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(LETTERS[i], width / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // Lifting the finger always clears the highlight and reports onCancel, even if no letter
        // was hit.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            invalidate();
            if (listener != null) {
                listener.onCancel();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int height = getHeight();
            // For example, y = 300 in a 540 px bar gives 300 / 540 * 27 = 15, which is the letter
            // "P".
            int index = height > 0 ? (int) (event.getY() / height * LETTERS.length) : 0;
            // Clamps a finger dragged above or below the bar to "A" or "#".
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            // Moving within one row fires no repeated onHit calls.
            if (index != mChoose) {
                mChoose = index;
                invalidate();
                if (listener != null) {
                    listener.onHit(LETTERS[index]);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        //手指所在的字母
        void onHit(String letter);

        //手指离开
        void onCancel();
    }
}
