/*
 * Password change screen. The toolbar's 提交 action checks the three inputs, then hands the old and
 * new passwords to the presenter and shows a progress dialog until a view callback hides it.
 * newPass is kept in a field between the click and success, where it replaces the saved log-in
 * password. Errors become a toast chosen by the exception type.
 */
package com.melmetro.southernfarmers.ui.user.modify;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;

import net.nashlegend.anypref.AnyPref;

import java.net.SocketTimeoutException;

/**
 * 类描述：修改密码
 * <p>
 * The old and the new password as typed (the presenter sends their MD5). After a change the
 * password kept for the silent log-in at start is replaced, when one is kept.
 */
public class ModifyPassActivity extends ToolbarActivity<ModifyPassPresenter> implements ModifyPassContract.ModifyPassView {

    EditText etOldPass;
    EditText etNewPass;
    EditText etConfirmPass;

    /**
     * Set on each submit attempt and read by success, so the value from the last click is the one
     * that gets saved.
     */
    private String newPass;

    public static Intent createIntent(Context context) {
        return new Intent(context, ModifyPassActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_modify_pass;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("修改密码");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tvActionRight) {
            String oldPass = etOldPass.getText().toString();
            newPass = etNewPass.getText().toString();
            String confirmPass = etConfirmPass.getText().toString();
            if (TextUtils.isEmpty(oldPass)) {
                showShortToast("请输入原密码");
                return;
            }
            if (TextUtils.isEmpty(newPass)) {
                showShortToast("请输入新密码");
                return;
            }
            // This also catches an empty confirmation, because newPass is non-empty at this point
            // and never equals "".
            if (!newPass.equals(confirmPass)) {
                showShortToast("两次输入的新密码不一致");
                return;
            }
            showDialog("修改中...");
            mPresenter.modifyPassword(oldPass, newPass);
        }
    }

    @Override
    public void success() {
        hideDialog();
        // Only a phone log-in keeps its password; a third-party log-in keeps none.
        if (!TextUtils.isEmpty(AnyPref.getDefault().getString("password", ""))) {
            // The start-up log-in replays this text, so without this step it would keep sending
            // the old password.
            AnyPref.getDefault().putString("password", newPass).commit();
        }
        showShortToast("修改成功");
        finish();
    }

    @Override
    public void modifyError(Throwable e) {
        hideDialog();
        // An ApiException carries the server's own message; a timeout and any other failure get
        // fixed texts.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else if (e instanceof SocketTimeoutException) {
            showShortToast("请求超时");
        } else {
            showShortToast("修改失败");
        }
    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
    }
}
