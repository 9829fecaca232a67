/*
 * Paged list screen built on BaseRecyclerActivity. requestData sends the bean's page and count to
 * FarmPresenter, whose callbacks success and showError feed onDataSuccess and onDataError. The
 * title comes from the intent extra set by createIntent. A "publish_farm" event on the presenter's
 * RxManager triggers onRefreshing. onDestroy clears the manager, dropping pending requests and
 * that listener together. onClick is wired to the right toolbar action by
 * FarmActivity_ViewBinding.
 */
package com.melmetro.southernfarmers.ui.index.icon.farm.view.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.common.publish.view.PublishActivity;
import com.melmetro.southernfarmers.ui.index.icon.farm.Farm;
import com.melmetro.southernfarmers.ui.index.icon.farm.adapter.FarmAdapter;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

import java.util.List;

import rx.functions.Action1;

/**
 * 类描述：农资（供求信息）列表
 * <p>
 * The farm-supply posts (trade/getList), paged. The toolbar's right action publishes a buy/sell
 * post (PublishActivity type 4; a guest goes to the login screen first); the list reloads when
 * "publish_farm" is posted.
 */
public class FarmActivity extends BaseRecyclerActivity<FarmPresenter, Farm> implements FarmContract.FarmView {

    /**
     * This one key is shared by createIntent and initIntentValue.
     */
    private static final String EXTRA_TITLE = "title";
    //农资信息的发布类型
    private static final int PUBLISH_TYPE_FARM = 4;

    /**
     * null when the activity is started without the extra, in which case the title shows empty.
     */
    private String title;

    public static Intent createIntent(Context context, String title) {
        Intent intent = new Intent(context, FarmActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // initToolbar reads title, so the title appears only if the base activity runs this step
        // first.
        title = getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText(title);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发布");
    }

    @Override
    public void initView() {
        super.initView();
        // Registered on the presenter's RxManager, so the clear in onDestroy also removes this
        // listener.
        mPresenter.mRxManager.on("publish_farm", new Action1<Object>() {
            @Override
            public void call(Object o) {
                onRefreshing();
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<Farm> getRecyclerAdapter() {
        return new FarmAdapter(mContext);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // mBean holds the paging state that the base activity advances between loads.
        mPresenter.getList(mBean.getPage(), mBean.getCount());
    }

    public void onClick(View view) {
        // A guest is sent to login and not to publishing. After logging in, the user must tap
        // again.
        if (!UserSessionManager.getInstance().hasUser()) {
            startActivity(LoginActivity.createIntent(mContext));
            return;
        }
        startActivity(PublishActivity.createIntent(mContext, PUBLISH_TYPE_FARM));
    }

    @Override
    public void success(List<Farm> list) {
        onDataSuccess(list);
    }

    @Override
    public void showError(Throwable e) {
        onDataError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It ends outstanding requests and the event listener so no
        // callback reaches the destroyed screen.
        mPresenter.mRxManager.clear();
    }
}
