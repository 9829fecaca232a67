package com.melmetro.southernfarmers.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 类描述：交流/AI问答模式选择框
 * <p>
 * Offers the two modes of the post/AI tab: "post" (exchange posts) and "dialog" (the AI chat).
 * The choice is passed to the callback and the dialog closes; dismissing it chooses nothing.
 */
public class ModeSelectionDialog {

    public static final String MODE_POST = "post";
    public static final String MODE_DIALOG = "dialog";

    public static void show(Activity activity, final OnModeSelectListener listener) {
        final String[] modes = {MODE_POST, MODE_DIALOG};
        new AlertDialog.Builder(activity)
                .setTitle("请选择模式")
                .setItems(new String[]{"交流切磋", "AI问答"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onSelect(modes[which]);
                        }
                    }
                })
                .show();
    }

    public interface OnModeSelectListener {
        void onSelect(String mode);
    }
}
