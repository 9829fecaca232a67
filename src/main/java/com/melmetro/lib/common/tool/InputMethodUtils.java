/*
 * Shows, hides and tracks the soft keyboard. The keyboard height is inferred, not queried:
 * getSoftInputHeight compares the decor view's bottom with the window's visible frame, and both
 * isSoftInputVisible and the registered change listeners use it. Listeners are kept per window in
 * LISTENERS, so a second registration or an unregister can take the earlier one off the decor
 * view's tree observer. fixAndroidBug5497 adds its own layout listener, which resizes the content
 * child and is not kept in LISTENERS.
 */
package com.melmetro.lib.common.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 类描述：软键盘工具
 */
public class InputMethodUtils {
    //register 添加的布局监听，按窗口保存以便移除
    private static final Map<Window, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>> LISTENERS = new WeakHashMap<>();

    /**
     * 软键盘高度变化的监听，height 大于 0 为弹出，0 为收起
     */
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    /**
     * 隐藏软键盘
     */
    public static void hide(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view is used instead; its window token belongs to
            // the same window.
            view = activity.getWindow().getDecorView();
        }
        closeKeyboard(view);
    }

    /**
     * 为当前焦点弹出软键盘
     */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        show(view);
    }

    /**
     * 软键盘是否弹出
     */
    public static boolean isSoftInputVisible(Activity activity) {
        return getSoftInputHeight(activity.getWindow()) > 0;
    }

    /**
     * 请求焦点并弹出软键盘
     */
    public static void show(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case nothing is shown; SHOW_IMPLICIT marks
        // the request as not made directly by the user.
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 收起该 View 的软键盘
     */
    public static void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Calls the listener with the keyboard height whenever it changes (0 when the keyboard
     * closes).
     */
    public static void registerSoftInputChangedListener(Activity activity, final OnSoftInputChangedListener listener) {
        final Window window = activity.getWindow();
        // Removes any listener this method registered earlier for the window, so each window keeps
        // at most one.
        unregisterSoftInputChangedListener(window);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Seeded with the height at registration, so the callback fires only on a later
            // change, not for the current state.
            private int lastHeight = getSoftInputHeight(window);

            @Override
            public void onGlobalLayout() {
                int height = getSoftInputHeight(window);
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The view tree observer holds the listener strongly; the map keeps only a weak reference,
        // and WeakHashMap drops the entry once the Window is collected.
        LISTENERS.put(window, new WeakReference<>(layoutListener));
    }

    /**
     * 移除 registerSoftInputChangedListener 添加的监听
     */
    public static void unregisterSoftInputChangedListener(Window window) {
        WeakReference<ViewTreeObserver.OnGlobalLayoutListener> ref = LISTENERS.remove(window);
        // The referent is null if the listener was already collected, and then there is nothing to
        // remove.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = ref != null ? ref.get() : null;
        if (layoutListener != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * 全屏或透明状态栏时 adjustResize 无效的处理：内容高度随可见区域变化
     */
    public static void fixAndroidBug5497(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout pass always sets the height.
            private int usableHeightPrevious;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                // Visible height without the area above r.top, such as the status bar.
                int usableHeight = r.bottom - r.top;
                if (usableHeight != usableHeightPrevious) {
                    int fullHeight = child.getRootView().getHeight();
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    // Example: root height 2000 and usable height 1200 give 800 > 500, so the
                    // child shrinks to 1200; a usable height of 1900 gives 100, so it returns to
                    // MATCH_PARENT.
                    if (fullHeight - usableHeight > fullHeight / 4) {
                        params.height = usableHeight;
                    } else {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    child.requestLayout();
                    usableHeightPrevious = usableHeight;
                }
            }
        });
    }

    /**
     * The part of the window hidden at the bottom, counted as the keyboard when it exceeds a
     * quarter of the window (smaller gaps are system bars).
     */
    private static int getSoftInputHeight(Window window) {
        View decorView = window.getDecorView();
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        // Example: decor bottom 2000 and visible bottom 1250 give hidden 750 > 500, reported as
        // 750; a 120-pixel bar at the bottom gives 0.
        int hidden = decorView.getBottom() - r.bottom;
        return hidden > decorView.getHeight() / 4 ? hidden : 0;
    }
}
