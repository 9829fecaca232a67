/*
 * Adds a tappable comment bar to a given parent layout and opens a BottomSheetBar for typing when
 * it is tapped. delegation() inflates the bar, attaches it to the parent and creates the sheet
 * before wiring clicks, so the sheet exists by the time any tap arrives. Users without a session
 * are sent to login instead of the sheet, and the bar's hint text becomes the sheet's hint.
 */
package com.melmetro.southernfarmers.ui.comment.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

/**
 * describe: 带输入框的评论Bar
 */

public class CommentBar {
    private Context mContext;
    private View mRootView;
    private LinearLayout mParent;
    private LinearLayout mCommentLayout;
    private LinearLayout lltCommentBar;
    private TextView mCommentText;
    private FrameLayout mFrameLayout;
    private BottomSheetBar mDelegation;


    public static CommentBar delegation(Context context, LinearLayout parent) {
        CommentBar delegation = new CommentBar(context);
        // Inflated against parent with attachToRoot false so it gets the parent's layout params;
        // it is then added explicitly below.
        delegation.mRootView = LayoutInflater.from(context).inflate(R.layout.comment_layout_comment_bar, parent, false);
        delegation.mParent = parent;
        delegation.mDelegation = BottomSheetBar.delegation(context);
        delegation.mParent.addView(delegation.mRootView);
        delegation.initView();
        return delegation;
    }

    private CommentBar(Context context) {
        this.mContext = context;

    }

    private void initView() {
        mCommentText = mRootView.findViewById(R.id.tv_comment);
        mCommentLayout = mRootView.findViewById(R.id.ll_comment);
        lltCommentBar = mRootView.findViewById(R.id.lltCommentBar);
        mCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user, this opens LoginActivity and returns, leaving the sheet
                // closed.
                if (!UserSessionManager.getInstance().hasUser()) {
                    mContext.startActivity(LoginActivity.createIntent(mContext));
                    return;
                }
                mDelegation.show(mCommentText.getHint().toString());
            }
        });
    }

    /**
     * This listener sits on the inner text view, separate from the bar's own click handler set in
     * initView.
     */
    public void setCommentListener(View.OnClickListener listener) {
        mCommentText.setOnClickListener(listener);
    }

    public void setCommentHint(String content) {
        mCommentText.setHint(content);
    }

    public void setCommitButtonEnable(boolean enable) {
        mDelegation.getBtnCommit().setEnabled(enable);
    }


    public void setVisibility(int visibility) {
        lltCommentBar.setVisibility(visibility);
    }

    public BottomSheetBar getBottomSheet() {
        return mDelegation;
    }

    /**
     * Clicks the bar from code, going through the same login check before the sheet opens.
     */
    public void performClick() {
        mCommentLayout.performClick();
    }

    public TextView getCommentText() {
        return mCommentText;
    }
}
