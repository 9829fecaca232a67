/*
 * Lets the user pick a region and type a detailed address, then returns both to the caller. The
 * select-area button opens SelectAddressActivity, whose result fills tvAddress and cityId; the
 * finish button checks both text fields before sending city id, region text and detail back with
 * RESULT_OK.
 */
package com.melmetro.southernfarmers.ui.user.address;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.user.UserConstants;

/**
 * 设置所在地区
 */
public class EditAddressActivity extends ToolbarActivity {

    TextView tvAddress;
    EditText etInviteCode;

    public static Intent createIntent(Context context) {
        return new Intent(context, EditAddressActivity.class);
    }

    /**
     * Comma-joined region codes from SelectAddressActivity; assigned only in onActivityResult.
     */
    String cityId;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("所在区域");
    }


    @Override
    public void initView() {
        super.initView();
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSelectArea:
                startActivityForResult(SelectAddressActivity.createIntent(mContext), UserConstants.REQUEST_CODE_ADDRESS);
                break;
            case R.id.btnFinish:

                String address = tvAddress.getText().toString();
                String addressDetail = etInviteCode.getText().toString();

                // The region is checked first, so with both fields empty only the region message
                // shows.
                if (TextUtils.isEmpty(address)) {
                    showShortToast("所在区域不能为空");
                    return;
                }
                if (TextUtils.isEmpty(addressDetail)) {
                    showShortToast("详细地址不能为空");
                    return;
                }
                // The launching intent is reused as the result, so its original extras travel back
                // along with the three new ones.
                Intent intent = getIntent();
                intent.putExtra(UserConstants.Extra.EXTRA_STRING_CITY_ID, cityId);
                intent.putExtra(UserConstants.Extra.EXTRA_STRING_USER_ADDRESS, address);
                intent.putExtra(UserConstants.Extra.EXTRA_STRING_USER_ADDRESS_DETAIL, addressDetail);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without setResult comes back as not OK, leaving the previous region text
        // and cityId untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case UserConstants.REQUEST_CODE_ADDRESS:
                tvAddress.setText(data.getStringExtra(UserConstants.Extra.EXTRA_STRING_USER_ADDRESS));
                cityId = data.getStringExtra(UserConstants.Extra.EXTRA_STRING_CITY_ID);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_edit_address;
    }

}
