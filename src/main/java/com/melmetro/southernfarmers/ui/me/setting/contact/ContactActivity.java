/*
 * A settings sub-screen that only shows a layout under a fixed toolbar title; callers open it
 * through createIntent.
 */
package com.melmetro.southernfarmers.ui.me.setting.contact;

import android.content.Context;
import android.content.Intent;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;

/**
 * 类描述：联系我们
 * <p>
 * A static page: the service hotline and its hours.
 */
public class ContactActivity extends ToolbarActivity {

    /**
     * An explicit intent with no extras, since the page needs no input.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ContactActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_contact;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The title is a literal string and is set after the base toolbar setup, which would
        // otherwise apply its own.
        tvTitle.setText("联系我们");
    }
}
