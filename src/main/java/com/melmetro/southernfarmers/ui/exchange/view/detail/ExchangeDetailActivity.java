/*
 * Shows one exchange post with its comments and handles praising, collecting and commenting on it.
 * initView attaches three presenters, requests the post by reqId and schedules a browsing reward.
 * exchangeDetailSuccess stores the post, and only then does requestData let comments load. Each
 * change to praise, collection or comment count updates the local Exchange and posts a Change on
 * "support_exchange" through mPresenter.mRxManager. Rewarded actions also post to /coin/save,
 * whose reply updates the user's coin count and posts "change_info".
 */
package com.melmetro.southernfarmers.ui.exchange.view.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.ask.Change;
import com.melmetro.southernfarmers.ui.comment.CommentConstants;
import com.melmetro.southernfarmers.ui.comment.view.CommentActivity;
import com.melmetro.southernfarmers.ui.common.collect.CollectConstants;
import com.melmetro.southernfarmers.ui.common.collect.CollectContract;
import com.melmetro.southernfarmers.ui.common.collect.CollectPresenter;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.ui.exchange.Exchange;
import com.melmetro.southernfarmers.ui.exchange.adapter.ExchangeCommentAdapter;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ExchangeDetailActivity extends CommentActivity implements ExchangeCommentAdapter.ExchangeDetailClick, SupportContract.SupportView,CollectContract.CollectView, ExchangeDetailContract.ExchangeDetailView {
    /**
     * Null until exchangeDetailSuccess runs; requestData waits on it, and the count, praise and
     * collection handlers read and change it in place.
     */
    Exchange exchange;
    private ExchangeDetailPresenter exchangeDetailPresenter;
    private SupportPresenter supportExchangePresenter;
    private CollectPresenter collectPresenter;


    /**
     * The extras "request_id" and "comment_type" carry the post id and the exchange comment type.
     */
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, ExchangeDetailActivity.class);
        intent.putExtra("request_id", id);
        intent.putExtra("comment_type", CommentConstants.Type.EXCHANGE_TYPE.value());
        return intent;
    }



    @Override
    public void initView() {
        super.initView();
        // All three presenters are attached to this activity before the detail request is made,
        // because the request's reply comes back through this view.
        exchangeDetailPresenter = new ExchangeDetailPresenter();
        exchangeDetailPresenter.attachV(mContext, this);

        supportExchangePresenter = new SupportPresenter();
        supportExchangePresenter.attachV(mContext, this);

        collectPresenter = new CollectPresenter();
        collectPresenter.attachV(mContext, this);


        exchangeDetailPresenter.getExchangeDetail(reqId);
        delayedHandler = new Handler();
        // The browsing reward fires after 5000 ms; onDestroy removes the callback if the screen
        // closes first.
        delayedHandler.postDelayed(runnable, 5000);

    }

    @Override
    protected void requestData() {
        // Comments load only once the post is known. The first load comes from
        // exchangeDetailSuccess, and later loads come from the comment, reply and delete handlers.
        if (exchange != null) {
            super.requestData();
        }
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new ExchangeCommentAdapter(mContext, this, this, type);
    }

    @Override
    public void support(String id) {
        // The flag is set before the request so that supportSuccess credits the post rather than a
        // comment; supportSuccess and supportError both reset it.
        supportExchange = true;
        showDialog("点赞中...");
        supportExchangePresenter.support(SupportConstants.Type.EXHCANGE.value(), id);
    }

    @Override
    public void collect(String id, boolean isCollect) {
        // isCollect is passed through unchanged; collectSuccess flips the local state whichever
        // way the request went.
        collectPresenter.collect(CollectConstants.Type.EXHCANGE.value(), id, isCollect);
    }

    @Override
    public void deleteSuccess() {
        super.deleteSuccess();
        // This assumes the post is already loaded. A count of 3 becomes 2, is broadcast along with
        // the current praise and collection state, and then the comment list reloads.
        exchange.setCommentCount(exchange.getCommentCount() - 1);
        mPresenter.mRxManager.post("support_exchange", new Change(reqId, exchange.getIsCollection(), exchange.getIsPraise(), exchange.getPraiseCount(), exchange.getCommentCount()));
        requestData();
    }

    @Override
    public void publishSuccess(ScoreResult result) {
        super.publishSuccess(result);
        exchange.setCommentCount(exchange.getCommentCount() + 1);
        mPresenter.mRxManager.post("support_exchange", new Change(reqId, exchange.getIsCollection(), exchange.getIsPraise(), exchange.getPraiseCount(), exchange.getCommentCount()));
        requestData();

        // Comment reward of type "10" for the current user and this post. On a reply with code
        // 200, the data field becomes the stored coin count and "change_info" is posted; any other
        // reply, parse error or failure is only logged.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", UserSessionManager.getInstance().getUserId());
        map.put("type", "10");                 //发表评论
        map.put("contentId", reqId);

        HTTPUtil.POST("/coin/save", map, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String responseString = response.body().string();
                    Log.d(TAG, "onSuccess: " + responseString);
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.getInt("code") == 200) {
                        int result = jsonObject.getInt("data");
                        UserSessionManager.getInstance().setUserCoinCount(result);
                        mPresenter.mRxManager.post("change_info", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.d(TAG, "onFailure: " + request.toString());
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onError(Response response) {
                try {
                    Log.d(TAG, "onError: " + response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void replySuccess(ScoreResult result) {
        super.replySuccess(result);
        // A reply adds to the post's comment total just as a new comment does, but this handler
        // posts no coin reward.
        exchange.setCommentCount(exchange.getCommentCount() + 1);
        mPresenter.mRxManager.post("support_exchange", new Change(reqId, exchange.getIsCollection(), exchange
                .getIsPraise(), exchange.getPraiseCount(), exchange.getCommentCount()));
        requestData();
    }

    /**
     * True only between support() and its result; when false, the next supportSuccess refers to
     * the comment at commentPosition.
     */
    boolean supportExchange = false;

    @Override
    public void supportSuccess() {
        hideDialog();
        HashMap<String, String> map = new HashMap<>();
        // 支持成功
        if (supportExchange) {
            supportExchange = false;
            map.put("type", "20");                 //点赞
            map.put("contentId", reqId);
            exchange.setIsPraise(1);
            exchange.setPraiseCount(exchange.getPraiseCount() + 1);
            ((ExchangeCommentAdapter) mAdapter).setExchange(exchange);

            mPresenter.mRxManager.post("support_exchange", new Change(reqId, exchange.getIsCollection(), exchange.getIsPraise(), exchange
                    .getPraiseCount(), exchange.getCommentCount()));

        } else {
            // Comment praise: the base class updates the comment, and reward type "23" uses the id
            // of the comment at commentPosition.
            super.supportSuccess();

            map.put("type", "23");                     //评论点赞
            map.put("contentId", mAdapter.getItem(commentPosition).getCommentId());
        }

        // userId is added after the branch so both reward types carry it; the reply is handled the
        // same way as the comment reward.
        map.put("userId", UserSessionManager.getInstance().getUserId());

        HTTPUtil.POST("/coin/save", map, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String responseString = response.body().string();
                    Log.d(TAG, "onSuccess: " + responseString);
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.getInt("code") == 200) {
                        int result = jsonObject.getInt("data");
                        UserSessionManager.getInstance().setUserCoinCount(result);
                        mPresenter.mRxManager.post("change_info", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.d(TAG, "onFailure: " + request.toString());
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onError(Response response) {
                try {
                    Log.d(TAG, "onError: " + response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void supportError(Throwable e) {
        hideDialog();
        // Clearing the flag keeps a later comment praise from being counted as a praise of the
        // post.
        supportExchange = false;

        // An ApiException carries a server message to show; any other failure is shown as a
        // timeout.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }

    @Override
    public void collectSuccess() {
        showShortToast("收藏/取消成功");

        // 1 means collected: 1 becomes 2, and any other value becomes 1. The adapter and the
        // "support_exchange" listeners then receive the new state.
        if (exchange.getIsCollection() == 1) {
            exchange.setIsCollection(2);
        } else {
            exchange.setIsCollection(1);
        }
        ((ExchangeCommentAdapter) mAdapter).setExchange(exchange);

        mPresenter.mRxManager.post("support_exchange", new Change(reqId, exchange.getIsCollection(), exchange.getIsPraise(), exchange
                .getPraiseCount(), exchange.getCommentCount()));

    }

    @Override
    public void collectError(Throwable e) {
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }

    @Override
    public void exchangeDetailSuccess(Exchange exchange) {
        // The post is stored before requestData runs, so the guard there lets the first comment
        // load through.
        this.exchange = exchange;
        ((ExchangeCommentAdapter) mAdapter).setExchange(exchange);
        ((ExchangeCommentAdapter) mAdapter).setCanSetBest(false);

        requestData();
    }

    /**
     * Created in initView and null before that, which is why onDestroy checks it.
     */
    private Handler delayedHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.mRxManager.clear();

        if (delayedHandler != null) {
            // Drops the pending browsing reward if the screen closes within 5 seconds.
            delayedHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Posts the browsing reward (type 9) once, 5 seconds after initView. It uses reqId as the
     * content id, so it does not depend on the detail request having returned.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", UserSessionManager.getInstance().getUserId());
            map.put("type", "9");                     // 浏览超过5秒
            map.put("contentId", reqId);

            HTTPUtil.POST("/coin/save", map, new HTTPUtil.HttpCallBack() {
                @Override
                public void onSuccess(Response response) {
                    try {
                        String responseString = response.body().string();
                        Log.d(TAG, "onSuccess: " + responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        // Same reply rule as the other rewards: code 200 stores data as the coin
                        // count and posts "change_info"; anything else is only logged.
                        if (jsonObject.getInt("code") == 200) {
                            int result = jsonObject.getInt("data");
                            UserSessionManager.getInstance().setUserCoinCount(result);
                            mPresenter.mRxManager.post("change_info", "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    Log.d(TAG, "onFailure: " + request.toString());
                    Log.d(TAG, "onFailure: " + e.getMessage());
                }

                @Override
                public void onError(Response response) {
                    try {
                        Log.d(TAG, "onError: " + response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
}
