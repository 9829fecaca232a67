/*
 * A screen where the user types a custom farm type name. Tapping the toolbar's right action sends
 * that text back to the caller as an OK result and closes the screen.
 */
package com.melmetro.southernfarmers.ui.me.tool.farmtype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;

public class EditFarmTypeActivity extends ToolbarActivity {
    EditText etText;

    public static Intent createIntent(Context context) {
        return new Intent(context, EditFarmTypeActivity.class);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("自定义");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvActionRight:
                // The text is passed on as typed, even when it is empty.
                String editText = etText.getText().toString();

                // The launching intent is reused as the result, so any extras the caller put on it
                // come back along with the name.
                Intent intent = getIntent();
                intent.putExtra(FarmTypeConstants.EXTRA_FARM_TYPE_NAME, editText);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tool_activity_edit_farm_type;
    }
}
