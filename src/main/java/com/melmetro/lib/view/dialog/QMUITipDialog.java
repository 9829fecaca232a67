/*
 * Builds a small rounded, translucent dark panel holding an optional spinner and optional white
 * text, and places it in a Dialog without a title and with a transparent window background.
 * Builder collects the icon type and the text, and create assembles fresh views on each call, so
 * every call yields a new dialog that the caller must show.
 */
package com.melmetro.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 类描述：提示对话框（加载中等），内容由代码生成，不需要资源
 */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * Only ICON_TYPE_LOADING adds a view; any other value, this one included, shows no icon.
         */
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;

        private final Context mContext;
        private int mIconType = ICON_TYPE_NOTHING;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 图标类型：1 为加载中（转圈），其他不显示图标
         */
        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            // Sizes are in dp converted by density; at density 2, 20 dp becomes 40 px.
            int padding = (int) (20 * density);

            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            // Keeps the panel at least 120 dp wide even for a short word or a lone spinner.
            layout.setMinimumWidth((int) (120 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(12 * density);
            layout.setBackground(background);

            if (mIconType == ICON_TYPE_LOADING) {
                layout.addView(new ProgressBar(mContext));
            }
            // Null or empty text adds no TextView, so a loading dialog without words shows the
            // spinner alone, and with neither the panel is empty.
            if (!TextUtils.isEmpty(mTipWord)) {
                TextView tipView = new TextView(mContext);
                tipView.setText(mTipWord);
                tipView.setTextColor(Color.WHITE);
                tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tipView.setGravity(Gravity.CENTER);
                // Adds 12 dp above the text only when a spinner sits above it.
                tipView.setPadding(0, mIconType == ICON_TYPE_LOADING ? (int) (12 * density) : 0, 0, 0);
                layout.addView(tipView);
            }

            // Must come before setContentView, since window features can't be requested after
            // content is added.
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            if (dialog.getWindow() != null) {
                // Clears the default window background so only the rounded panel shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
