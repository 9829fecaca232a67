/*
 * Enterprise-scale picker over five radio buttons, where the activity itself decides which button
 * is checked. The chosen button is kept in selected, and the toolbar's confirm action turns it
 * into a label through label().
 */
package com.melmetro.southernfarmers.ui.user.scale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.user.UserConstants;

/**
 * 类描述：选择企业规模
 * <p>
 * One choice at most: a tap on the chosen scale takes it back. The toolbar's right action returns
 * the chosen UserConstants.EnterpriseScale label as "enterprise_scale" (RESULT_OK), or an empty
 * string when none is chosen, which clears the scale.
 */
public class ScaleActivity extends ToolbarActivity {

    RadioButton rbGJLT;
    RadioButton rbSLT;
    RadioButton rbDFZD;
    RadioButton rbPT;
    RadioButton rbQT;

    //当前选中的规模
    private RadioButton selected;

    public static Intent createIntent(Context context) {
        return new Intent(context, ScaleActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_scale;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("企业规模");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
    }

    /**
     * Receives both the toolbar's right action and taps on the five buttons; every other view
     * routed here must be a RadioButton, because it is cast below.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.tvActionRight) {
            Intent intent = new Intent();
            intent.putExtra(UserConstants.Extra.EXTRA_STRING_Enterprise_Scale, selected == null ? "" : label(selected));
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        RadioButton clicked = (RadioButton) view;
        // Example: with rbSLT chosen, a tap on rbSLT sets selected to null, while a tap on rbPT
        // makes rbPT the choice.
        selected = clicked == selected ? null : clicked;
        RadioButton[] buttons = {rbGJLT, rbSLT, rbDFZD, rbPT, rbQT};
        // A RadioButton cannot uncheck itself on a tap, so the loop sets all five states from
        // selected, which unchecks the tapped one when it was taken back.
        for (RadioButton button : buttons) {
            button.setChecked(button == selected);
        }
    }

    /**
     * Maps a button id to its label; any id other than the first four, rbQT included, gives the QT
     * label.
     */
    private String label(RadioButton button) {
        switch (button.getId()) {
            case R.id.rbGJLT:
                return UserConstants.EnterpriseScale.RESULT_STRING_GJLT;
            case R.id.rbSLT:
                return UserConstants.EnterpriseScale.RESULT_STRING_SLT;
            case R.id.rbDFZD:
                return UserConstants.EnterpriseScale.RESULT_STRING_DFZD;
            case R.id.rbPT:
                return UserConstants.EnterpriseScale.RESULT_STRING_PT;
            default:
                return UserConstants.EnterpriseScale.RESULT_STRING_QT;
        }
    }
}
