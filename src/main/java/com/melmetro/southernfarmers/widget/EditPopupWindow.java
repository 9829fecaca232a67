package com.melmetro.southernfarmers.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 类描述：底部弹出的操作窗口（分享、复制、举报、删除等）
 * <p>
 * The caller inflates the content and wires its buttons, then shows the window with
 * showAtLocation(..., Gravity.BOTTOM, 0, 0). A touch outside closes it.
 */
public class EditPopupWindow extends PopupWindow {

    public EditPopupWindow(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for outside touches to close the window.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
