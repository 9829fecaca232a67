// Replacement: AdvTextSwitcher (sumimakito.android.advtextswitcher), a TextSwitcher over a list of texts.
package sumimakito.android.advtextswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 类描述：文字轮播
 * setTexts shows the first text; next() moves on with wrap-around; a tap on the shown text calls
 * Callback.onItemClick(current position). Default animations: the platform fade in / fade out.
 */
public class AdvTextSwitcher extends TextSwitcher {

    public interface Callback {
        void onItemClick(int position);
    }

    private String[] texts = new String[0];
    private int currentPos;
    private Callback callback;

    public AdvTextSwitcher(Context context) {
        this(context, null);
    }

    public AdvTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView view = new TextView(getContext());
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setSingleLine(true);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null && texts.length > 0) {
                            callback.onItemClick(currentPos);
                        }
                    }
                });
                return view;
            }
        });
        setAnim(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void setTexts(String[] texts) {
        if (texts != null && texts.length > 0) {
            this.texts = texts;
            this.currentPos = 0;
            showText(texts[0]);
        }
    }

    public void setAnim(int animInRes, int animOutRes) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), animInRes));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), animOutRes));
    }

    /** TextSwitcher.setText, choosing the next view from getDisplayedChild(). */
    private void showText(String text) {
        TextView next = (TextView) getChildAt((getDisplayedChild() + 1) % getChildCount());
        next.setText(text);
        showNext();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void next() {
        if (texts.length > 0) {
            currentPos = (currentPos + 1) % texts.length;
            showText(texts[currentPos]);
        }
    }
}
