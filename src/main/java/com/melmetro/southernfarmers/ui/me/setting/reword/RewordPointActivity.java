/*
 * Shows the points reward rules page. At start it shows a loading state and asks the presenter for
 * HTML, then renders the returned markup in a WebView and hides the status layout. A failure
 * switches the status layout to a no-data or network-error state, and tapping that layout repeats
 * the request. Links clicked inside the page open in the same WebView.
 */
package com.melmetro.southernfarmers.ui.me.setting.reword;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import butterknife.BindView;

public class RewordPointActivity extends ToolbarActivity<RewordPointPresenter> implements RewordPointContract.RewordPointView {

    @BindView(R.id.errorLayout)
    EmptyLayout errorLayout;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.reword_point_layout;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, RewordPointActivity.class);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("积分奖励规则");
    }

    @Override
    public void initView() {
        super.initView();
        // The loading state is set before the first request and stays until scoreSuccess or
        // scoreError changes it.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Each tap on the status layout calls getHTML again, and the layout is not switched back
        // to loading first.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getHTML();
            }
        });
        webView.setWebViewClient(new MyWebViewClient());
        mPresenter.getHTML();
    }

    @Override
    public void scoreSuccess(String html) {

        // The HTML string is loaded as UTF-8 text/html with no base URL, and only then is the
        // status layout hidden.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

    }

    @Override
    public void scoreError(Throwable e) {
        // An ApiException with result code 1 shows the no-data state. Any other code, or any other
        // throwable, shows the network-error state.
        if (e instanceof ApiException) {

            if (((ApiException) e).getResultCode() == 1) {
                errorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

        } else {
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }

    }

    /**
     * Errors for this screen come through scoreError instead, so this callback does nothing.
     */
    @Override
    public void showError(Throwable e) {

    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is enabled on every page start and finish, not once at setup.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);

        }
    }

}
