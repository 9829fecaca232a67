/*
 * Wraps a comment input in a bottom-anchored, full-width dialog and gives callers its send, cancel
 * and consult controls. Instances come only from delegation(), which inflates the layout before
 * initView looks up the child views and builds the dialog, so those fields are set from then on.
 * show() opens the dialog and raises the keyboard after a short delay, while both the dismiss
 * listener and dismiss() close it. A TextWatcher caps input at CONTENT_MAX_LENGTH characters.
 */
package com.melmetro.southernfarmers.ui.comment.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.melmetro.lib.common.tool.InputMethodUtils;
import com.melmetro.southernfarmers.R;

/**
 * describe: 评论框
 */

public class BottomSheetBar {
    private Context mContext;
    private View mRootView;
    private EditText mEditText;
    private TextView tvSendComment;
    private TextView tvCancelComment;
    private LinearLayout llConsult;
    private ImageView ivCheck;
    private AlertDialog mDialog;


    public static final String TAG = "BottomSheetBar";
    /**
     * Upper bound on characters in the edit text, enforced by the watcher in initView and quoted
     * in its toast.
     */
    private static final int CONTENT_MAX_LENGTH = 500;


    public static BottomSheetBar delegation(Context context) {
        BottomSheetBar delegation = new BottomSheetBar(context);
        // Inflated without a parent because the view becomes the dialog's content through
        // builder.setView; mRootView must be set before initView runs.
        delegation.mRootView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_comment_bar, null, false);
        delegation.initView();
        return delegation;
    }

    private BottomSheetBar(Context context) {
        this.mContext = context;
    }

    private void initView() {
        mEditText = mRootView.findViewById(R.id.et_comment);
        tvSendComment = mRootView.findViewById(R.id.tvSendComment);
        tvCancelComment = mRootView.findViewById(R.id.tvCancelComment);
        llConsult = mRootView.findViewById(R.id.llConsult);
        ivCheck = mRootView.findViewById(R.id.ivCheck);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.share_dialog);
        builder.setView(mRootView);

        mDialog = builder.create();

        //设置dialog显示在哪个位置
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);

            //设置边距为0
            window.getDecorView().setPadding(0, 0, 0, 0);

            //设置宽度满屏
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = d.getWidth();
            window.setAttributes(p);
        }
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The keyboard is closed on every dismissal, including back press or an outside
                // touch, not only through dismiss(); it is posted 10 ms later rather than run
                // inside the callback.
                mRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodUtils.closeKeyboard(mEditText);
                    }
                }, 10);
            }
        });


        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 限制最大允许输入长度
                if (s.length() > CONTENT_MAX_LENGTH) {
                    // Keeps the first 500 characters, so pasting up to 520 keeps indexes 0 to 499.
                    // setText re-enters this watcher, but the new length is then 500, so the
                    // branch does not fire again. setText resets the cursor, so it is moved back
                    // to the end.
                    mEditText.setText(s.toString().substring(0, CONTENT_MAX_LENGTH));
                    mEditText.setSelection(CONTENT_MAX_LENGTH);
                    Toast.makeText(mContext, "最多输入" + CONTENT_MAX_LENGTH + "字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void show(String hint) {
        mDialog.show();
        // The default placeholder leaves the edit text's current hint in place; any other hint,
        // such as a reply target, is set with a trailing space.
        if (!hint.equals("说点什么...")) {
            mEditText.setHint(hint + " ");
        }
        // The keyboard is requested 50 ms after show() so the dialog's window is up before the
        // edit text is focused for input.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtils.show(mEditText);
            }
        }, 50);
    }

    public void dismiss() {
        InputMethodUtils.closeKeyboard(mEditText);
        mDialog.dismiss();
    }

    public void setSendListener(View.OnClickListener listener) {
        tvSendComment.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        tvCancelComment.setOnClickListener(listener);
    }

    public void setConsultClickListener(View.OnClickListener listener) {
        llConsult.setOnClickListener(listener);
    }

    public String getCommentText() {
        // Leading and trailing whitespace is dropped, so input of only spaces yields an empty
        // string.
        return mEditText.getText().toString().trim();
    }

    public TextView getBtnCommit() {
        return tvSendComment;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public ImageView getIvCheck() {
        return ivCheck;
    }

    public LinearLayout getLlConsult() {
        return llConsult;
    }
}
