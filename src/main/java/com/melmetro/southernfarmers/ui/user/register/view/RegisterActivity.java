/*
 * Registration screen: it checks phone, SMS code and password locally, puts them in a key-value
 * map for RegisterPresenter, and reports the outcome through the view callbacks. A second
 * presenter, VCodePresenter, created and owned by this activity, requests the SMS code, and its
 * success starts a countdown that keeps the code button disabled. The extras read at start decide
 * whether register or thirdRegister is called. onDestroy stops the timer and releases the code
 * presenter.
 */
package com.melmetro.southernfarmers.ui.user.register.view;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melmetro.lib.common.tool.MD5Util;
import com.melmetro.lib.common.tool.VerificationUtils;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.user.UserConstants;
import com.melmetro.southernfarmers.ui.user.code.VCodeContract;
import com.melmetro.southernfarmers.ui.user.code.VCodePresenter;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：注册
 * <p>
 * Phone, the SMS code the server sends to it, a password and an optional invite code. A
 * third-party register (RegisterType.THIRD, with open_id and third_type) binds the new user to
 * that account. On success the screen returns RESULT_OK with the phone under "phone".
 */
public class RegisterActivity extends ToolbarActivity<RegisterPresenter> implements
        RegisterContract.RegisterView, VCodeContract.VCodeView {

    EditText etPhone;
    EditText etCode;
    TextView tvGetCode;
    EditText etPassword;
    EditText etInviteCode;

    /**
     * Read from the intent in initIntentValue; it is NORMAL when the extra is absent, as with the
     * one-argument createIntent.
     */
    private int registerType;
    private String openId;
    /**
     * -1 when the intent carries no third type.
     */
    private int thirdType;
    /**
     * Set by register() and read by registerSuccess, so the phone returned is the one actually
     * submitted, even if the field is edited while the request runs.
     */
    private String phone;

    /**
     * Created and attached in initView, released in onDestroy.
     */
    private VCodePresenter vCodePresenter;
    /**
     * Stays null until a code has been sent, hence the null check in onDestroy.
     */
    private CountDownTimer timer;

    public static Intent createIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    /**
     * 第三方账号注册
     */
    public static Intent createIntent(Context context, String openId, int thirdType) {
        // Builds on the plain intent so both variants open this activity; the extras switch it to
        // third-party mode.
        Intent intent = createIntent(context);
        intent.putExtra(UserConstants.Extra.EXTRA_INTEGER_REGISTER_TYPE, UserConstants.RegisterType.THIRD.value());
        intent.putExtra(UserConstants.Extra.EXTRA_STRING_OPENID, openId);
        intent.putExtra(UserConstants.Extra.EXTRA_INTEGER_THIRD_TYPE, thirdType);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_register;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        registerType = getIntent().getIntExtra(UserConstants.Extra.EXTRA_INTEGER_REGISTER_TYPE,
                UserConstants.RegisterType.NORMAL.value());
        openId = getIntent().getStringExtra(UserConstants.Extra.EXTRA_STRING_OPENID);
        thirdType = getIntent().getIntExtra(UserConstants.Extra.EXTRA_INTEGER_THIRD_TYPE, -1);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The title follows the mode, so initIntentValue must already have set registerType.
        tvTitle.setText(isThird() ? "绑定手机号注册" : "注册");
    }

    @Override
    public void initView() {
        super.initView();
        vCodePresenter = new VCodePresenter();
        vCodePresenter.attachV(mContext, this);
    }

    private boolean isThird() {
        return registerType == UserConstants.RegisterType.THIRD.value();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                // The code request checks only the phone, with the same trim and pattern test that
                // register() applies.
                String codePhone = etPhone.getText().toString().trim();
                if (!VerificationUtils.matcherPhoneNum(codePhone)) {
                    showShortToast("请输入正确的手机号");
                    return;
                }
                // Disabled before the request so repeated taps send one request; getVCodeSuccess
                // keeps it off until the countdown ends, getVCodeError turns it back on.
                tvGetCode.setEnabled(false);
                vCodePresenter.getVCode(codePhone, UserConstants.CodeType.TYPE_REGISTER.value());
                break;
            case R.id.btnRegister:
                register();
                break;
            default:
                break;
        }
    }

    private void register() {
        phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Not trimmed, so leading or trailing spaces become part of the hashed password.
        String password = etPassword.getText().toString();
        if (!VerificationUtils.matcherPhoneNum(phone)) {
            showShortToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showShortToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showShortToast("请设置密码");
            return;
        }
        // Keys are the RegisterParams field names.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("VCode", code);
        // Only the MD5Util digest of the password goes into the map, never the typed text.
        map.put("password", MD5Util.md5Encode(password));
        String inviteCode = etInviteCode.getText().toString().trim();
        // The invite code is optional; an empty field leaves the key out of the map.
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("inviteCode", inviteCode);
        }
        // Every outcome path hides this dialog: registerSuccess, registerError and showError.
        showDialog("注册中...");
        // Third-party mode adds openId and thirdType and calls thirdRegister instead of register.
        if (isThird()) {
            map.put("openId", openId);
            map.put("thirdType", thirdType);
            mPresenter.thirdRegister(map);
        } else {
            mPresenter.register(map);
        }
    }

    @Override
    public void getVCodeSuccess() {
        showShortToast("验证码已发送");
        // Counts DEFAULT_CHECK_TIME_LENGTH seconds in one-second ticks; the long literal makes the
        // millisecond total a long.
        timer = new CountDownTimer(UserConstants.DEFAULT_CHECK_TIME_LENGTH * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 59,800 ms left shows as 59秒.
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
        // Turned back on at once, because no countdown was started.
        tvGetCode.setEnabled(true);
        showShortToast(errorText(e, "验证码发送失败"));
    }

    @Override
    public void registerSuccess() {
        hideDialog();
        showShortToast("注册成功");
        Intent intent = new Intent();
        intent.putExtra(UserConstants.Extra.EXTRA_STRING_PHONE, phone);
        // The caller receives the submitted phone under EXTRA_STRING_PHONE together with
        // RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void registerError(Throwable e) {
        hideDialog();
        showShortToast(errorText(e, "注册失败"));
    }

    /**
     * Server errors show the message from the ApiException, a socket timeout shows 请求超时, and any
     * other failure shows the fallback text passed in.
     */
    private String errorText(Throwable e, String other) {
        if (e instanceof ApiException) {
            return ((ApiException) e).getErrorMsg();
        } else if (e instanceof SocketTimeoutException) {
            return "请求超时";
        }
        return other;
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // vCodePresenter was attached in initView, so it is released here before the base
        // teardown.
        vCodePresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showError(Throwable e) {
        // Only closes the progress dialog; no message is shown here.
        hideDialog();
    }
}
