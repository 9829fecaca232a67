/*
 * Shows the exchange list as a standalone titled screen built on BaseRecyclerActivity, using the
 * presenter and view contract from the me.exchange package. requestData asks that presenter for a
 * page, and the replies go to onDataSuccess, onDataError or onComplete. It answers the same
 * RxManager events as the list fragment, either reloading or patching one row. Its collect and
 * delete callbacks act on the shared position field, while support saves the exchange id. A
 * confirmed support is applied to the row found by that id and then reported to /coin/save, whose
 * reply updates the stored coin count.
 */
package com.melmetro.southernfarmers.ui.exchange.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.melnykov.fab.FloatingActionButton;
import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.constants.UMengConstants;
import com.melmetro.southernfarmers.ui.ask.Change;
import com.melmetro.southernfarmers.ui.common.collect.CollectConstants;
import com.melmetro.southernfarmers.ui.common.collect.CollectContract;
import com.melmetro.southernfarmers.ui.common.collect.CollectPresenter;
import com.melmetro.southernfarmers.ui.common.publish.view.PublishActivity;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.ui.exchange.Exchange;
import com.melmetro.southernfarmers.ui.exchange.adapter.ExchangeAdapter;
import com.melmetro.southernfarmers.ui.index.search.SearchConstants;
import com.melmetro.southernfarmers.ui.index.search.view.SearchActivity;
import com.melmetro.southernfarmers.ui.me.exchange.ExchangeContract;
import com.melmetro.southernfarmers.ui.me.exchange.ExchangePresenter;
import com.melmetro.southernfarmers.ui.me.exchange.adapter.MyExchangeAdapter;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import rx.functions.Action1;

public class ExchangeHomeActivity extends BaseRecyclerActivity<ExchangePresenter, Exchange>
        implements ExchangeContract.ExchangeView, ExchangeAdapter.ExchangeClick, SupportContract.SupportView
        , CollectContract.CollectView {

    @BindView(R.id.btnNewsShare)
    ImageView btnNewsShare;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Row of the last support or collect click. collectSuccess and deleteSuccess
     * act on this row, so a newer click overwrites it before an older reply arrives.
     */
    int position;
    /**
     * Exchange id of the last support click. supportSuccess looks the row up by this id rather
     * than by position, so it finds the row wherever it sits when the reply arrives.
     */
    private String supportId;
    private SupportPresenter supportPresenter;
    private CollectPresenter collectPresenter;

    /**
     * Intent for this screen; no extras are needed.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ExchangeHomeActivity.class);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("交流");
    }
    @Override
    public int getLayoutId() {
        // Reuses the fragment's layout, which provides the btnNewsShare and fab views bound above.
        return R.layout.exchange_fragment_exchange;
    }

    @Override
    public void initView() {
        super.initView();
        fab.setVisibility(View.VISIBLE);
        supportPresenter = new SupportPresenter();
        // Both presenters take this activity as their view, so results come back through
        // supportSuccess/supportError and collectSuccess/collectError.
        supportPresenter.attachV(ExchangeHomeActivity.this, this);

        collectPresenter = new CollectPresenter();
        collectPresenter.attachV(mContext, this);
        // The subscriptions use mPresenter's RxManager, so mPresenter must be non-null by the time
        // initView runs.
        initRxManager();
    }

    /**
     * Registers the same five events as the list fragment: login, logout, publish_exchange and
     * change_label reload the list, and support_exchange copies a Change onto the matching row.
     */
    public void initRxManager() {
        mPresenter.mRxManager.on("login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                onRefreshing();

            }
        });
        mPresenter.mRxManager.on("logout", new Action1<Object>() {
            @Override
            public void call(Object o) {
                onRefreshing();

            }
        });
        mPresenter.mRxManager.on("publish_exchange", new Action1<Object>() {
            @Override
            public void call(Object o) {
                onRefreshing();

            }
        });
        mPresenter.mRxManager.on("change_label", new Action1<Object>() {
            @Override
            public void call(Object o) {
                onRefreshing();

            }
        });
        mPresenter.mRxManager.on("support_exchange", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The payload must be a Change. The first row with the same exchange id takes its
                // support and collect flags and its praise and comment counts, and is redrawn in
                // place; with no match the list is left as it is.
                Change change = (Change) o;
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    List<Exchange> items = mAdapter.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        Exchange item = items.get(i);
                        if (item.getExchangeId().equals(change.getId())) {
                            item.setIsPraise(change.getSupport());
                            item.setIsCollection(change.getCollect());
                            item.setPraiseCount(change.getSupportCount());
                            item.setCommentCount(change.getCommentCount());
                            mAdapter.replaceItem(i, item);
                            break;
                        }
                    }
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's RxManager once the activity is destroyed, pairing with the
        // on(...) calls in initRxManager.
        mPresenter.mRxManager.clear();
    }

    @Override
    protected void initRecycler() {
        super.initRecycler();
        // Runs after super.initRecycler() so that the recycler view set up there can be tied to
        // the floating button.
        fab.attachToRecyclerView(mRecyclerView);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new MyExchangeAdapter(this, new MyExchangeAdapter.ExchangeClick() {
            @Override
            public void support(int position) {
                Log.e("+++++++++++++","support:"+position);
            }
            @Override
            public void collect(int position, String id, boolean isCollect) {
                Log.e("+++++++++++++","collect:"+position);
            }


            @Override
            public void delete(int position) {
                Log.e("+++++++++++++","delete:"+position);

            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Page number and size are read from mBean at call time; replies come back through
        // success, showError or getListError.
        mPresenter.getList(mBean.getPage(), mBean.getCount());
    }

    @Override
    public void showError(Throwable e) {
        onDataError();
    }

    @Override
    public void success(List<Exchange> items) {
        onDataSuccess(items);
    }

    @OnClick({R.id.btnNewsShare, R.id.fab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNewsShare:
                startActivity(SearchActivity.createIntent(mContext, SearchConstants.SearchTypeView.EXCHANGE.value()));
                break;
            case R.id.fab:
                // Without a logged-in user the login screen opens, and no permission is checked.
                if (!UserSessionManager.getInstance().hasUser()) {
                    startActivity(LoginActivity.createIntent(mContext));
                } else {
                    // Both storage write and audio record permission must be granted already;
                    // otherwise the rationale dialog asks for them.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(PublishActivity.createIntent(mContext, 2));
                    } else {
                        showPermissionDialog();
                    }
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 66 must match the code used in showPermissionDialog. Results follow the request order,
        // storage then audio, and the publish screen opens only when both are granted.
        if (requestCode == 66 && grantResults.length > 0) {
            boolean storagePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean audioPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (storagePermission && audioPermission) {
                startActivity(PublishActivity.createIntent(ExchangeHomeActivity.this, 2));
            }
        }
    }

    /**
     * Rationale dialog: the positive button requests both permissions together with code 66, and
     * the negative button just closes it.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(ExchangeHomeActivity.this)
                .setTitle("权限请求")
                .setMessage("为了方便您上传图片、视频和语音评论，请允许存储和录音权限。")
                .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(ExchangeHomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 66);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void support(int position) {
        this.position = position;
        // The progress dialog stays until supportSuccess or supportError hides it.
        showDialog("点赞中...");
        // The id is taken from the adapter at this position, and supportSuccess later updates the row with that id.
        supportId = mAdapter.getItem(position).getExchangeId();
        supportPresenter.support(SupportConstants.Type.EXHCANGE.value(), supportId);
    }

    @Override
    public void collect(int position, String id, boolean isCollect) {
        // The saved position tells collectSuccess which row to flip once the server confirms.
        this.position = position;
        collectPresenter.collect(CollectConstants.Type.EXHCANGE.value(), id, isCollect);
    }

    @Override
    public void collectSuccess() {
        showShortToast("收藏/取消成功");
        if (mAdapter.getCount() > 0 && mAdapter != null) {
            Exchange exchange = mAdapter.getItem(position);
            // Toggle rule: 1 becomes 2 and any other value becomes 1, for example 2 -> 1 and 0 ->
            // 1. The row at position is then redrawn.
            if (exchange.getIsCollection() == 1) {
                exchange.setIsCollection(2);
            } else {
                exchange.setIsCollection(1);
            }
            mAdapter.replaceItem(position, exchange);
        }
    }

    @Override
    public void collectError(Throwable e) {
        // An ApiException's server message is shown; any other error gets the same fixed message.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }

    @Override
    public void supportSuccess() {
        hideDialog();
        if (mAdapter.getCount() > 0 && mAdapter != null) {
            // findExchangeIndex returns -1 if no row has that id any more, for example after a
            // reload. In that case no row changes, but the coin request below is still sent.
            int index = findExchangeIndex(supportId);
            if (index >= 0) {
                Exchange exchange = mAdapter.getItem(index);
                // Marks the row as supported and adds one to its praise count locally, for example
                // 5 -> 6.
                exchange.setIsPraise(1);
                exchange.setPraiseCount(exchange.getPraiseCount() + 1);
                mAdapter.replaceItem(index, exchange);
            }
            // Coin request body: the supported id, a fixed type of 20 and the logged-in user's id,
            // posted to /coin/save.
            HashMap<String, String> map = new HashMap<>();
            map.put("contentId", supportId);
            map.put("type", "20");
            map.put("userId", UserSessionManager.getInstance().getUserId());
            HTTPUtil.POST("/coin/save", map, new HTTPUtil.HttpCallBack() {
                @Override
                public void onSuccess(Response response) {
                    try {
                        // The body is read once. Only a reply whose code is 200 updates the stored
                        // coin total from data and posts change_info. Read or JSON errors are
                        // caught and printed.
                        String result = response.body().string();
                        Log.d("AskFragment", "onSuccess: " + result);
                        JSONObject jsonObject = new JSONObject(result);

                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            int coinCount = jsonObject.getInt("data");
                            UserSessionManager.getInstance().setUserCoinCount(coinCount);
                            mPresenter.mRxManager.post("change_info", "");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // A network failure is only logged, and the row change made above stays.
                    Log.d("AskFragment", "onFailure: " + e.getMessage());
                }

                @Override
                public void onError(Response response) {
                    try {
                        Log.d("AskFragment", "onError: " + response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });        }
    }

    /**
     * Scans the adapter's current items in order and returns the index of the first exchange whose
     * id equals id, or -1 when none matches, including on an empty list.
     */
    private int findExchangeIndex(String id) {
        List<Exchange> items = mAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getExchangeId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void supportError(Throwable e) {
        hideDialog();
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            showShortToast(apiException.getErrorMsg());
        } else {
            showShortToast("请求超时");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the analytics event on every resume, so each return to the screen counts again.
        MobclickAgent.onEvent(mContext, UMengConstants.Name.Exchange.value());

    }

    @Override
    public void getListError(Throwable e) {
        // A list load error only ends the loading state through onComplete, unlike showError,
        // which calls onDataError.
        onComplete();
    }

    /**
     * On a confirmed delete the row at the saved position is removed from the adapter, so the list
     * shrinks without a reload.
     */
    @Override
    public void deleteSuccess() {
        if (mAdapter.getCount() > 0 && mAdapter != null) {
            mAdapter.removeItem(position);
        }
    }

    @Override
    public void deleteError(Throwable e) {
        // An ApiException's server message is shown; any other failure gets the same fixed
        // message.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }
}
