package com.melmetro.southernfarmers.ui.index.icon.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.constants.UMengConstants;
import com.umeng.analytics.MobclickAgent;

/**
 * 类描述：三农百科（服务基地）
 * <p>
 * The home icon of type BASE opens this fixed web page. The page is on the same host as the
 * agreement pages; links followed on it stay in this WebView.
 */
public class ServiceBaseActivity extends ToolbarActivity {

    /**
     * 三农百科页面
     */
    private static final String SERVICE_BASE_URL = "http://agri.example:18070/static/ServiceBase.html";

    WebView webView;

    public static Intent createIntent(Context context) {
        return new Intent(context, ServiceBaseActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.icon_activity_web;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("三农百科");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(SERVICE_BASE_URL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(mContext, UMengConstants.Name.ServiceBase.value());
    }
}
