/*
 * Routing activity with no screen of its own: onCreate routes the incoming intent and then
 * finishes at once. It takes a URI from the "data" string extra, or from the intent data when that
 * extra is absent. It acts only when the URI's "uri" query parameter starts with this app's
 * package name. MainActivity is started first so that back lands there. Then either
 * LiveDetailActivity is opened with the URI's "data" query parameter, or the incoming intent is
 * sent again under the action named by "uri".
 */
package com.melmetro.southernfarmers.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.melmetro.southernfarmers.base.BaseActivity;
import com.melmetro.southernfarmers.ui.index.icon.live.view.detail.LiveDetailActivity;

/**
 * 一些外部跳转入口
 * 使用uri时需要与栈构建完成后再跳转避免点击回退直接回到该界面
 */
public class RouterActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    private static final String ACTION_LIVE = "action.live";
    private static final String SCHEME_URI = "uri";
    private static final String INTENT_DATA_KEY = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentForScheme();
        // Finishing right after routing keeps this entry off the back stack.
        finish();
    }

    private void intentForScheme() {
        Intent intent1 = getIntent();
        if (intent1 == null) return;
        String data = intent1.getStringExtra(INTENT_DATA_KEY);
        Uri uri;
        if (data == null) {
            uri = intent1.getData();
        } else {
            uri = Uri.parse(data);
        }
        if (uri == null) return;

        String uriString = uri.getQueryParameter(SCHEME_URI);
        if (uriString != null &&
                !TextUtils.isEmpty(uriString) && uriString.startsWith(getPackageName())) {
            // The incoming intent is reused as a new request. Its component, selector and clip
            // data are cleared, it is limited to this package, and its URI grant flags are
            // removed. It therefore resolves by action among this app's components and carries no
            // URI access grants.
            intent1.setAction(uriString);
            intent1.setComponent(null);
            intent1.setSelector(null);
            intent1.setPackage(getPackageName());
            intent1.setClipData(null);
            intent1.setFlags(intent1.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            startActivity(MainActivity.createIntent(this));
            // Example: uri=<package>.action.live opens live detail for the id in the same URI's
            // data parameter.
            if (uriString.endsWith(ACTION_LIVE)) {
                startActivity(LiveDetailActivity
                        .createIntent(this, uri.getQueryParameter(INTENT_DATA_KEY)));
            } else {
                try {
                    // Request code -1 asks for no result; a target that cannot be found or is not
                    // permitted is printed and skipped.
                    startActivityIfNeeded(intent1, -1);
                } catch (SecurityException | ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
