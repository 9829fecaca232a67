package com.melmetro.southernfarmers.ui.user.cancellation;

import android.content.Context;
import android.content.Intent;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;

/**
 * 类描述：注销账号
 * <p>
 * The server offers no cancellation call, so the page tells how an account is cancelled.
 */
public class CancellationActivity extends ToolbarActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CancellationActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_cancellation;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("注销账号");
    }
}
