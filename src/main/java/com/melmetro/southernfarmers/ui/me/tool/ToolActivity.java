/*
 * Shows the tools menu screen titled 小工具 with its own layout. OnClick dispatches by view id:
 * tvTallyBook opens the tally screen, tvWorkLog opens the work log screen, and any other id does
 * nothing. initView adds nothing beyond the superclass setup.
 */
package com.melmetro.southernfarmers.ui.me.tool;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.me.tool.log.view.WorkLogActivity;
import com.melmetro.southernfarmers.ui.me.tool.tally.view.TallyActivity;

public class ToolActivity extends ToolbarActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ToolActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_tool;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("小工具");
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tvTallyBook:
                startActivity(TallyActivity.createIntent(mContext));
                break;
            // This case falls through into default, which only breaks, so nothing else runs after
            // the work log screen opens.
            case R.id.tvWorkLog:
                startActivity(WorkLogActivity.createIntent(mContext));
            default:
                break;
        }
    }
}
