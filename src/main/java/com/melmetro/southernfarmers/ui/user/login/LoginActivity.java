package com.melmetro.southernfarmers.ui.user.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserConstants;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.code.PhoneCodeActivity;
import com.melmetro.southernfarmers.ui.user.register.view.RegisterActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.nashlegend.anypref.AnyPref;

import java.net.SocketTimeoutException;
import java.util.Map;

/**
 * 类描述：登录
 * <p>
 * Phone and password, or a third-party account (WeChat, QQ) already bound to a user. On success
 * the user is saved and marked logged in, the credentials for the silent log-in at start are kept
 * ("password" as typed, or "open_id" and "third_type"), "login" is posted and the screen closes,
 * so the screen that sent the user here is shown again.
 * <p>
 * The toolbar's right action registers (RegisterType.NORMAL), "忘记密码" resets the password with
 * an SMS code, and a third-party account the server does not know is registered with
 * RegisterType.THIRD; after that register the third-party log-in is tried again.
 */
public class LoginActivity extends ToolbarActivity<LoginPresenter> implements LoginContract.LoginView {

    /**
     * Third-party account types, sent as thirdType and kept under the "third_type" preference.
     */
    public static final int THIRD_TYPE_WECHAT = 1;
    public static final int THIRD_TYPE_QQ = 2;

    private static final int REQUEST_CODE_REGISTER = 1;

    EditText etPhone;
    EditText etPassword;

    //输入的密码，登录成功后保存
    private String password;
    //第三方账号
    private String openId;
    private int thirdType = -1;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_login;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("登录");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("注册");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                login();
                break;
            case R.id.tvWeChat:
                authorize(SHARE_MEDIA.WEIXIN, THIRD_TYPE_WECHAT);
                break;
            case R.id.tvQQ:
                authorize(SHARE_MEDIA.QQ, THIRD_TYPE_QQ);
                break;
            case R.id.tvActionRight:
                thirdType = -1;
                startActivityForResult(RegisterActivity.createIntent(mContext), REQUEST_CODE_REGISTER);
                break;
            case R.id.tvForget:
                startActivity(PhoneCodeActivity.createIntent(mContext, UserConstants.CodeType.TYPE_RESET_PASS.value()));
                break;
            default:
                break;
        }
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showShortToast("请输入手机号");
            return;
        }
        password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showShortToast("请输入密码");
            return;
        }
        showDialog("登录中...");
        // The presenter sends the MD5 of the password.
        mPresenter.login(phone, password);
    }

    /**
     * 第三方授权，取得账号的openId后登录
     */
    private void authorize(SHARE_MEDIA media, final int type) {
        UMShareAPI.get(mContext).getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                String uid = data == null ? null : data.get("uid");
                if (TextUtils.isEmpty(uid)) {
                    showShortToast("授权失败");
                    return;
                }
                openId = uid;
                thirdType = type;
                showDialog("登录中...");
                mPresenter.thirdLogin(openId, thirdType);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                showShortToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showShortToast("授权已取消");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REGISTER && resultCode == RESULT_OK && data != null) {
            etPhone.setText(data.getStringExtra(UserConstants.Extra.EXTRA_STRING_PHONE));
            if (thirdType != -1) {
                // The third-party account is bound now.
                showDialog("登录中...");
                mPresenter.thirdLogin(openId, thirdType);
            }
        }
    }

    @Override
    public void success(User user) {
        hideDialog();
        AnyPref.getDefault().putString("password", password).commit();
        AnyPref.getDefault().putString("open_id", "").commit();
        AnyPref.getDefault().putInt("third_type", -1).commit();
        loginDone(user);
    }

    @Override
    public void loginError(Throwable e) {
        hideDialog();
        showShortToast(errorText(e, "登录失败"));
    }

    @Override
    public void thirdLoginSuccess(User user) {
        hideDialog();
        AnyPref.getDefault().putString("password", "").commit();
        AnyPref.getDefault().putString("open_id", openId).commit();
        AnyPref.getDefault().putInt("third_type", thirdType).commit();
        loginDone(user);
    }

    @Override
    public void thirdLoginError(Throwable e) {
        hideDialog();
        showShortToast(errorText(e, "登录失败"));
        if (e instanceof ApiException) {
            // The account is bound to no user yet: register one for it.
            startActivityForResult(RegisterActivity.createIntent(mContext, openId, thirdType), REQUEST_CODE_REGISTER);
        }
    }

    /**
     * 保存用户并通知其他页面
     */
    private void loginDone(User user) {
        UserSessionManager.getInstance().saveUserInfo(user);
        UserSessionManager.getInstance().login();
        mPresenter.mRxManager.post("login", "");
        showShortToast("登录成功");
        finish();
    }

    private String errorText(Throwable e, String other) {
        if (e instanceof ApiException) {
            return ((ApiException) e).getErrorMsg();
        } else if (e instanceof SocketTimeoutException) {
            return "请求超时";
        }
        return other;
    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
    }
}
