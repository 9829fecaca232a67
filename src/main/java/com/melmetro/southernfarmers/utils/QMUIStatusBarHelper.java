/*
 * Makes the activity's content extend under the status bar, with either a light dark tint or a
 * fully clear bar. On Lollipop and later it clears the translucent flag, lets the window draw the
 * bar background, sets the full-screen layout flags and then the color. Older versions fall back
 * to the system's translucent status flag.
 */
package com.melmetro.southernfarmers.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 类描述：状态栏工具（沉浸式状态栏）
 * <p>
 * Call before setContentView (in initWindow). The content is drawn under the status bar, so the
 * caller pads its own top view by the status bar height.
 */
public class QMUIStatusBarHelper {

    /**
     * 半透明状态栏，内容延伸到状态栏下
     */
    public static void translucent(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag overrides the bar color, so it is cleared before a color is
            // set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Without this flag, setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lays content out under the bar; LAYOUT_STABLE keeps the insets
            // steady when system bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // ARGB black at alpha 0x33 of 0xFF dims the bar lightly over the content.
            window.setStatusBarColor(0x33000000);
        } else {
            // Older versions cannot color the bar, so the system's own translucent tint is used.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 全透明状态栏，内容延伸到状态栏下
     */
    public static void transparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Same setup as translucent, but the bar is fully clear.
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
