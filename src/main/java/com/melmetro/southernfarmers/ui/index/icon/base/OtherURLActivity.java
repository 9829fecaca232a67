/*
 * Reads title and url from the Intent built by createIntent, puts the title in the toolbar and
 * loads the url in the layout's WebView with JavaScript on. The extras are read in
 * initIntentValue, so they must be in place before initToolbar and initView use them.
 */
package com.melmetro.southernfarmers.ui.index.icon.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity;

/**
 * 类描述：外部链接页面
 * <p>
 * Opens the given url (a banner's link, a pushed link) in a WebView, under the given title. Links
 * followed on the page stay in this WebView.
 */
public class OtherURLActivity extends ToolbarActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    WebView webView;

    private String title;
    private String url;

    /**
     * Either value may be null: a null title leaves the toolbar text empty, and a null url leaves
     * the page blank.
     */
    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, OtherURLActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.icon_activity_web;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText(title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Loading the link in the same view and returning true keeps navigation on this screen
            // instead of handing the link to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // A null or empty url loads nothing, so the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
