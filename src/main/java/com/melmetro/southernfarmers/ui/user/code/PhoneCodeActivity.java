/*
 * Runs a phone-plus-SMS-code form that, depending on the code type, either resets a password or
 * binds the phone to the current user. Two presenters share the screen: VCodePresenter requests
 * the SMS code and mPresenter submits the form, and each answers through this activity's
 * callbacks. Requesting a code disables the get-code button until a countdown ends or the request
 * fails. Submitting shows a progress dialog that each result callback hides. onDestroy stops the
 * countdown and unsubscribes the code presenter.
 */
package com.melmetro.southernfarmers.ui.user.code;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melmetro.lib.common.tool.VerificationUtils;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserConstants;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.net.SocketTimeoutException;

/**
 * 类描述：找回密码 / 绑定手机号
 * <p>
 * The code type (UserConstants.CodeType, extra "code_type") chooses the job: TYPE_RESET_PASS sets
 * a new password for the phone, TYPE_BIND_PHONE binds the phone to the signed-in user (whose
 * saved user is replaced and "change_info" posted). Both are confirmed with the SMS code.
 */
public class PhoneCodeActivity extends ToolbarActivity<PhoneCodePresenter> implements
        PhoneCodeContract.PhoneCodeView, VCodeContract.VCodeView {

    /**
     * Filled by PhoneCodeActivity_ViewBinding, so they are package-private and are null before
     * binding and after unbind.
     */
    EditText etPhone;
    EditText etCode;
    TextView tvGetCode;
    EditText etPassword;

    private int codeType;

    private VCodePresenter vCodePresenter;
    private CountDownTimer timer;

    public static Intent createIntent(Context context, int codeType) {
        Intent intent = new Intent(context, PhoneCodeActivity.class);
        intent.putExtra(UserConstants.Extra.EXTRA_INTEGER_CODE_TYPE, codeType);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_phone_code;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Without the extra, the screen falls back to password reset.
        codeType = getIntent().getIntExtra(UserConstants.Extra.EXTRA_INTEGER_CODE_TYPE,
                UserConstants.CodeType.TYPE_RESET_PASS.value());
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText(isReset() ? "找回密码" : "绑定手机号");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
    }

    @Override
    public void initView() {
        super.initView();
        // Binding needs no new password, so that field is hidden and never read on that path.
        etPassword.setVisibility(isReset() ? View.VISIBLE : View.GONE);
        vCodePresenter = new VCodePresenter();
        vCodePresenter.attachV(mContext, this);
    }

    private boolean isReset() {
        return codeType == UserConstants.CodeType.TYPE_RESET_PASS.value();
    }

    public void onClick(View view) {
        String phone = etPhone.getText().toString().trim();
        // The phone is checked before the switch, so neither button acts on an invalid number.
        if (!VerificationUtils.matcherPhoneNum(phone)) {
            showShortToast("请输入正确的手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.tvGetCode:
                // The button is disabled before the request so that repeated taps cannot ask for
                // several codes; the countdown's onFinish or getVCodeError enables it again.
                tvGetCode.setEnabled(false);
                vCodePresenter.getVCode(phone, codeType);
                break;
            case R.id.tvActionRight:
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showShortToast("请输入验证码");
                    return;
                }
                if (isReset()) {
                    // The password is read untrimmed, unlike the phone and the code.
                    String password = etPassword.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        showShortToast("请输入新密码");
                        return;
                    }
                    showDialog("提交中...");
                    mPresenter.forgetPassword(phone, code, password);
                } else {
                    showDialog("提交中...");
                    mPresenter.bindPhone(phone, code);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getVCodeSuccess() {
        showShortToast("验证码已发送");
        // The countdown lasts DEFAULT_CHECK_TIME_LENGTH seconds and ticks every second; onTick
        // shows the whole seconds left, e.g. 59400 ms remaining shows "59秒".
        timer = new CountDownTimer(UserConstants.DEFAULT_CHECK_TIME_LENGTH * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void getVCodeError(Throwable e) {
        tvGetCode.setEnabled(true);
        showShortToast(errorText(e, "验证码发送失败"));
    }

    @Override
    public void phoneCodeSuccess(User user) {
        hideDialog();
        if (isReset()) {
            showShortToast("密码已重置，请登录");
        } else {
            UserSessionManager.getInstance().saveUserInfo(user);
            mPresenter.mRxManager.post("change_info", "");
            showShortToast("绑定成功");
        }
        finish();
    }

    @Override
    public void phoneCodeError(Throwable e) {
        hideDialog();
        showShortToast(errorText(e, "提交失败"));
    }

    private String errorText(Throwable e, String other) {
        // Server errors show their own message and timeouts show a fixed text; anything else gets
        // the caller's fallback.
        if (e instanceof ApiException) {
            return ((ApiException) e).getErrorMsg();
        } else if (e instanceof SocketTimeoutException) {
            return "请求超时";
        }
        return other;
    }

    @Override
    protected void onDestroy() {
        // timer stays null until a code has been sent; cancelling it stops onTick from writing to
        // the button after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        vCodePresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showError(Throwable e) {
        // Only the dialog is closed here; this path shows no message.
        hideDialog();
    }
}
