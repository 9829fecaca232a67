package com.melmetro.southernfarmers.ui.user.scope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.user.UserConstants;

/**
 * 类描述：选择企业范围
 * <p>
 * Several may be ticked. The toolbar's right action returns the ticked
 * UserConstants.EnterpriseScope labels joined with "," (the separator TypeSwitch reads) as
 * "enterprise_scope" (RESULT_OK); nothing ticked returns an empty string, which clears the scope.
 */
public class ScopeActivity extends ToolbarActivity {

    CheckBox cbDZZ;
    CheckBox cbNZ;
    CheckBox cbQt;
    CheckBox cbXS;
    CheckBox cbZCJG;
    CheckBox cbZM;

    public static Intent createIntent(Context context) {
        return new Intent(context, ScopeActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_scope;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("企业范围");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
    }

    /**
     * A check box ticks itself; only the right action does something here.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.tvActionRight) {
            StringBuilder builder = new StringBuilder();
            append(builder, cbNZ, UserConstants.EnterpriseScope.RESULT_STRING_NZ);
            append(builder, cbZCJG, UserConstants.EnterpriseScope.RESULT_STRING_ZCJG);
            append(builder, cbXS, UserConstants.EnterpriseScope.RESULT_STRING_XS);
            append(builder, cbDZZ, UserConstants.EnterpriseScope.RESULT_STRING_DZZ);
            append(builder, cbZM, UserConstants.EnterpriseScope.RESULT_STRING_ZM);
            append(builder, cbQt, UserConstants.EnterpriseScope.RESULT_STRING_QT);
            Intent intent = new Intent();
            intent.putExtra(UserConstants.Extra.EXTRA_STRING_Enterprise_Scope, builder.toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void append(StringBuilder builder, CheckBox checkBox, String label) {
        if (checkBox.isChecked()) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(label);
        }
    }
}
