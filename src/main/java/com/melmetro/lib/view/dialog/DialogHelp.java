/*
 * Builds preset AlertDialog builders and an indeterminate progress dialog, with fixed OK and
 * Cancel labels or caller-given texts. Each factory only configures and returns its object, so
 * callers can adjust it further before showing it. The shorter confirm variant passes a null
 * cancel listener to the one that takes both listeners, and showCourseText in turn calls that
 * shorter variant.
 */
package com.melmetro.lib.view.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 类描述：对话框工具。The factories return a Builder (or a Dialog) that is not shown yet; the
 * caller calls show().
 */
public class DialogHelp {
    /**
     * Default button labels for OK and Cancel, used when the caller gives no text.
     */
    private static final String OK = "确定";
    private static final String CANCEL = "取消";

    /**
     * 提示信息和一个确定按钮
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message, DialogInterface.OnClickListener onOkClickListener) {
        // A null listener still yields a button that just dismisses the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(OK, onOkClickListener);
    }

    /**
     * 确定（回调）和取消（关闭）
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOkClickListener) {
        // Passes null for Cancel, so that button only dismisses the dialog.
        return getConfirmDialog(context, message, onOkClickListener, null);
    }

    /**
     * 确定和取消，各有回调
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOkClickListener,
                                                       DialogInterface.OnClickListener onCancelClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(OK, onOkClickListener)
                .setNegativeButton(CANCEL, onCancelClickListener);
    }

    /**
     * 标题、信息和一个按钮
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message, String positiveText,
                                                       DialogInterface.OnClickListener onPositiveClickListener) {
        // A single button with caller text, under a title.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositiveClickListener);
    }

    /**
     * 标题、信息和两个按钮
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message, String positiveText,
                                                       String negativeText, DialogInterface.OnClickListener onPositiveClickListener,
                                                       DialogInterface.OnClickListener onNegativeClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositiveClickListener)
                .setNegativeButton(negativeText, onNegativeClickListener);
    }

    /**
     * 等待对话框（转圈和信息），未显示
     */
    public static Dialog getWaitDialog(Context context, String message) {
        // Indeterminate, so it spins without a progress value; the caller must show and dismiss
        // it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        return dialog;
    }

    /**
     * 课程提示：信息、确定（回调）和取消，未显示
     */
    public static AlertDialog.Builder showCourseText(Context context, String message, DialogInterface.OnClickListener onOkClickListener) {
        // Does not show anything despite its name; it returns the same builder as the plain
        // confirm variant.
        return getConfirmDialog(context, message, onOkClickListener);
    }
}
