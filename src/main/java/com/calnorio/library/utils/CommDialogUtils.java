package com.calnorio.library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 类描述：通用的两个按钮的对话框
 */
public class CommDialogUtils {

    /**
     * Builds the dialog without showing it. The left button calls cancel(), the right one
     * confirm(). All texts are string resource ids.
     */
    public static AlertDialog getCommonDialog(Context context, int message, int leftText, int rightText,
                                              final OnClickCallback callback) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.cancel();
                        }
                    }
                })
                .setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.confirm();
                        }
                    }
                })
                .create();
    }

    public interface OnClickCallback {
        //左侧按钮
        void cancel();

        //右侧按钮
        void confirm();
    }
}
