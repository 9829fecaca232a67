/*
 * Shows the exchange list as a fragment page built on BaseRecyclerViewFragment. requestData asks
 * the presenter for the current page, and success or showError pass the result to onDataSuccess or
 * onDataError. Row clicks from ExchangeAdapter reach support and collect, which save the row in
 * position and call their own presenters; the replies come back through the SupportView and
 * CollectView callbacks. Events on the presenter's RxManager either reload the list or patch one
 * row. A confirmed support also posts to /coin/save and stores the returned coin count. The
 * floating button opens the publish screen only for a logged-in user who holds both storage and
 * recording permission.
 */
package com.melmetro.southernfarmers.ui.exchange.view;

import android.Manifest;
import android.content.DialogInterface;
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
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment;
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

public class ExchangeFragment extends BaseRecyclerViewFragment<ExchangePresenter, Exchange>
        implements ExchangeContract.ExchangeView, ExchangeAdapter.ExchangeClick, SupportContract.SupportView, CollectContract.CollectView {

    @BindView(R.id.btnNewsShare)
    ImageView btnNewsShare;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Row of the last support or collect click. The collect success callback applies to this row, so a
     * newer click overwrites it before an older reply arrives.
     */
    int position;
    /**
     * Row object captured by support; supportSuccess edits this same object and then looks for it
     * in the current list.
     */
    private Exchange supportExchange;
    private SupportPresenter supportPresenter;
    private CollectPresenter collectPresenter;

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static ExchangeFragment newInstance() {
        return new ExchangeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.exchange_fragment_exchange;
    }

    @Override
    public void initView() {
        super.initView();
        fab.setVisibility(View.VISIBLE);
        // Both presenters are attached with this fragment as their view, so their results arrive
        // at supportSuccess/supportError and collectSuccess/collectError.
        supportPresenter = new SupportPresenter();
        supportPresenter.attachV(mContext, this);

        collectPresenter = new CollectPresenter();
        collectPresenter.attachV(mContext, this);
        // The subscriptions go on mPresenter's RxManager, so mPresenter must already be non-null
        // when initView runs.
        initRxManager();
    }

    /**
     * Subscribes to bus events: login, logout, publish_exchange and change_label reload the list,
     * while support_exchange patches a single row in place without a reload.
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
        // The payload must be a Change, or the cast fails. The first row whose exchange id equals
        // change.getId() takes its support and collect flags and its praise and comment counts,
        // and replaceItem redraws it. With no match, or an empty list, nothing changes.
        mPresenter.mRxManager.on("support_exchange", new Action1<Object>() {
            @Override
            public void call(Object o) {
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's RxManager once the view is gone, as the counterpart to the
        // on(...) calls that initView makes through initRxManager.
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
        // Passing this as the click listener routes row support and collect clicks to the methods
        // below.
        return new ExchangeAdapter(mContext, this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Page number and size are read from mBean at call time; the reply arrives through success
        // or showError.
        mPresenter.getList(mBean.getPage(), mBean.getCount());
    }

    @Override
    public void showError(Throwable e) {
        // Every load failure goes to onDataError whatever its cause, and no message is shown here.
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
                // Opens search restricted to the exchange search type.
                startActivity(SearchActivity.createIntent(mContext, SearchConstants.SearchTypeView.EXCHANGE.value()));
                break;
            case R.id.fab:
                // Without a logged-in user the login screen opens instead, and no permission is
                // checked.
                if (!UserSessionManager.getInstance().hasUser()) {
                    startActivity(LoginActivity.createIntent(mContext));
                } else {

                    // Both storage write and audio record permission must already be granted. If
                    // either is missing, the rationale dialog appears, and the publish screen can
                    // then open only from onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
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
        // 66 must match the request code passed in showPermissionDialog. grantResults follow that
        // request's order, storage first and audio second, and publishing opens only when both are
        // granted.
        if (requestCode == 66 && grantResults.length > 0) {
            boolean storagePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean audioPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (storagePermission && audioPermission) {
                startActivity(PublishActivity.createIntent(requireActivity(), 2));
            }
        }
    }

    /**
     * Rationale dialog: the positive button asks for both permissions at once with code 66, and
     * the negative button only closes it.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(requireActivity())
                .setTitle("权限请求")
                .setMessage("为了方便您上传图片、视频和语音评论，请允许存储和录音权限。")
                .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 66);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void support(int position) {
        this.position = position;
        // The progress dialog stays up until supportSuccess or supportError hides it.
        showDialog("点赞中...");
        // The item is read from the adapter at click time, and supportSuccess later updates
        // that same item.
        supportExchange = mAdapter.getItem(position);
        supportPresenter.support(SupportConstants.Type.EXHCANGE.value(), supportExchange.getExchangeId());
    }

    @Override
    public void collect(int position, String id, boolean isCollect) {
        // The adapter supplies the id and current collect state; the saved position tells
        // collectSuccess which row to flip.
        this.position = position;
        collectPresenter.collect(CollectConstants.Type.EXHCANGE.value(), id, isCollect);
    }

    @Override
    public void collectSuccess() {
        showShortToast("收藏/取消成功");
        if (mAdapter.getCount() > 0 && mAdapter != null) {
            Exchange exchange = mAdapter.getItem(position);
            // Flips the row's collect flag: 1 becomes 2 and any other value becomes 1, for example
            // 2 -> 1 and 0 -> 1. replaceItem then redraws that row.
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
        // An ApiException's server message is shown as is; every other error gets the same fixed
        // message.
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
            Exchange exchange = supportExchange;
            // Marks the captured row as supported and adds one locally, for example 5 -> 6,
            // without asking the server for the new total.
            exchange.setIsPraise(1);
            exchange.setPraiseCount(exchange.getPraiseCount() + 1);
            // indexOf looks for the captured object in the current list. When it returns -1 no row
            // is redrawn, but the coin request below is still sent.
            int supportIndex = mAdapter.getItems().indexOf(exchange);
            if (supportIndex >= 0) {
                mAdapter.replaceItem(supportIndex, exchange);
            }
            // Coin request body: the supported exchange id, a fixed type of 20 and the logged-in
            // user's id, posted to /coin/save.
            HashMap<String, String> map = new HashMap<>();
            map.put("contentId", exchange.getExchangeId());
            map.put("type", "20");
            map.put("userId", UserSessionManager.getInstance().getUserId());
            HTTPUtil.POST("/coin/save", map, new HTTPUtil.HttpCallBack() {
                @Override
                public void onSuccess(Response response) {
                    try {
                        // The body is read once here. A reply whose code is 200 carries the user's
                        // new coin total in data, which is stored and announced with a change_info
                        // event. Read or JSON errors are caught and only printed.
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
            });
        }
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
    public void onResume() {
        super.onResume();
        // Records the analytics event on every resume, so each return to the page counts again.
        MobclickAgent.onEvent(mContext, UMengConstants.Name.Exchange.value());

    }
}
