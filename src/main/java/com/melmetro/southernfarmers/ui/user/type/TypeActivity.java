/*
 * User-identity picker: a ListView shows the ten labels of TYPES through an ArrayAdapter, and a
 * tap returns the label at that position and closes the screen.
 */
package com.melmetro.southernfarmers.ui.user.type;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.user.UserConstants;

/**
 * 类描述：选择用户身份
 * <p>
 * A tap returns the chosen UserConstants.UserType label as "user_type" (RESULT_OK); the caller
 * turns it into a code with TypeSwitch.
 */
public class TypeActivity extends ToolbarActivity {

    /**
     * onItemClick maps a list position straight into this array; this stays correct only because
     * the same array feeds the adapter, so reordering it reorders both.
     */
    private static final String[] TYPES = {
            UserConstants.UserType.RESULT_STRING_NH,
            UserConstants.UserType.RESULT_STRING_NJTGY,
            UserConstants.UserType.RESULT_STRING_CPXXY,
            UserConstants.UserType.RESULT_STRING_JTNC,
            UserConstants.UserType.RESULT_STRING_NNDLS,
            UserConstants.UserType.RESULT_STRING_KYYXGLRY,
            UserConstants.UserType.RESULT_STRING_ZJ,
            UserConstants.UserType.RESULT_STRING_QY,
            UserConstants.UserType.RESULT_STRING_HZS,
            UserConstants.UserType.RESULT_STRING_QT
    };

    /**
     * Set by the view binding before initView runs, since initView uses it.
     */
    ListView lvType;

    public static Intent createIntent(Context context) {
        return new Intent(context, TypeActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_type;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("选择身份");
    }

    @Override
    public void initView() {
        super.initView();
        // Each row inflates user_type_item and writes the label's text into its tvType view.
        lvType.setAdapter(new ArrayAdapter<>(mContext, R.layout.user_type_item, R.id.tvType, TYPES));
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes TYPES directly; for example, a tap on the third row (position 2)
        // returns RESULT_STRING_CPXXY.
        intent.putExtra(UserConstants.Extra.EXTRA_STRING_USER_TYPE, TYPES[position]);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
