package com.melmetro.southernfarmers.ui.common.declaration;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.widget.EmptyLayout;

/**
 * 类描述：声明
 * <p>
 * Shows the declaration HTML from common/getDeclaration. errorLayout shows loading, and on a
 * failure the error state, which a tap retries.
 */
public class DeclarationActivity extends ToolbarActivity<DeclarationPresenter> implements DeclarationContract.DeclarationView {

    EmptyLayout errorLayout;
    WebView webView;

    public static Intent createIntent(Context context) {
        return new Intent(context, DeclarationActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_declaration;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("免责声明");
    }

    @Override
    public void initView() {
        super.initView();
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mPresenter.getDeclaration();
            }
        });
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        mPresenter.getDeclaration();
    }

    @Override
    public void getDeclarationSuccess(String result) {
        webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void getDeclarationError(Throwable throwable) {
        errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void showError(Throwable e) {
    }
}
