/*
 * Shows one question with its comments, reusing CommentActivity for the comment list and adding
 * question-level like, collect and coin rewards. initView attaches three presenters, requests the
 * question detail and schedules a delayed reward request. requestData does nothing until
 * questionDetailSuccess has stored the question, so comments load only after it arrives. Each
 * comment, like or collect callback updates the shared question object, refreshes the adapter
 * header and posts a "support_question" Change event with the new totals. Coin requests go to
 * "/coin/save"; on code 200 they store the returned coin count in the session and post
 * "change_info".
 */
package com.melmetro.southernfarmers.ui.ask.view.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.ask.Change;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.ask.adapter.QuestionCommentAdapter;
import com.melmetro.southernfarmers.ui.comment.CommentConstants;
import com.melmetro.southernfarmers.ui.comment.view.CommentActivity;
import com.melmetro.southernfarmers.ui.comment.view.CommentPresenter;
import com.melmetro.southernfarmers.ui.common.collect.CollectConstants;
import com.melmetro.southernfarmers.ui.common.collect.CollectContract;
import com.melmetro.southernfarmers.ui.common.collect.CollectPresenter;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AskDetailActivity extends CommentActivity implements AskDetailContract.AskDetailView, QuestionCommentAdapter.QuestionDetailClick, CollectContract.CollectView, SupportContract.SupportView {

    private AskDetailPresenter askDetailPresenter;
    private SupportPresenter supportQuestionPresenter;
    private CollectPresenter collectPresenter;
    /**
     * Null until questionDetailSuccess runs, and the count and flag updates below dereference it.
     */
    Question question;
    /**
     * Set by support() before a like request and read by supportSuccess to tell a question like
     * (true) from a comment like handled by the base class; cleared on success and on error.
     */
    boolean supportQuestion = false;
    private Handler delayedHandler;
    /**
     * Runs once, five seconds after initView, and posts a type "7" coin record for this content.
     * onDestroy removes it so it cannot fire after the screen closes.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("userId", UserSessionManager.getInstance().getUserId());
            data.put("type", "7");
            data.put("contentId", reqId);
            HTTPUtil.POST("/coin/save", data, new HTTPUtil.HttpCallBack() {
                @Override
                public void onSuccess(Response response) {
                    try {
                        String result = response.body().string();
                        Log.d(TAG, "onSuccess: " + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // Only code 200 updates the coin count; a parse failure or missing key
                        // lands in the catch and is only printed.
                        if (jsonObject.getInt("code") == 200) {
                            int data = jsonObject.getInt("data");
                            UserSessionManager.getInstance().setUserCoinCount(data);
                            mPresenter.mRxManager.post("change_info", "");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Request req, Exception e) {
                    Log.d(TAG, "onFailure: " + req.toString());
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


    /**
     * Packs the question id and the ask comment-type value as extras.
     */
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, AskDetailActivity.class);
        intent.putExtra("request_id", id);
        intent.putExtra("comment_type", CommentConstants.Type.ASK_TYPE.value());
        return intent;
    }

    @Override
    public void initView() {
        super.initView();
        askDetailPresenter = new AskDetailPresenter();
        askDetailPresenter.attachV(mContext, this);
        //点赞
        supportQuestionPresenter = new SupportPresenter();
        supportQuestionPresenter.attachV(mContext, this);
        //收藏
        collectPresenter = new CollectPresenter();
        collectPresenter.attachV(mContext, this);
        // The question is requested before any comments; its success callback is what triggers the
        // first real comment load.
        askDetailPresenter.getQuestionDetail(reqId);
        delayedHandler = new Handler();
        //5秒后请求虚拟币奖励
        delayedHandler.postDelayed(runnable, 1000 * 5);
    }

    @Override
    protected void requestData() {
        if (question != null) {
            super.requestData();
        }
    }


    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        // The activity is handed to the adapter as its QuestionDetailClick, so like and collect
        // taps on the question come back to support and collect.
        QuestionCommentAdapter adapter = new QuestionCommentAdapter(mContext, this, this, type);
        return adapter;
    }

    @Override
    public void deleteSuccess() {
        super.deleteSuccess();
        // The count is adjusted locally by one instead of refetched, and the Change event carries
        // the new totals so other listeners can sync without reloading.
        question.setCommentCount(question.getCommentCount() - 1);
        mPresenter.mRxManager.post("support_question", new Change(reqId, question.getIsCollection(), question.getIsPraise(),
                question.getPraiseCount(), question.getCommentCount()));
        requestData();
    }

    @Override
    public void publishSuccess(ScoreResult result) {
        super.publishSuccess(result);
        // A new comment adds one, for example 4 becomes 5. After the broadcast and reload, a type
        // "6" coin record is posted with the same success handling as the delayed reward.
        question.setCommentCount(question.getCommentCount() + 1);
        mPresenter.mRxManager.post("support_question", new Change(reqId, question.getIsCollection(), question.getIsPraise(),
                question.getPraiseCount(), question.getCommentCount()));
        requestData();
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("userId", UserSessionManager.getInstance().getUserId());
        data.put("type", "6");
        data.put("contentId", reqId);
        HTTPUtil.POST("/coin/save", data, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String result = response.body().string();
                    Log.d(TAG, "onSuccess: " + result);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        int data = jsonObject.getInt("data");
                        UserSessionManager.getInstance().setUserCoinCount(data);
                        mPresenter.mRxManager.post("change_info", "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request req, Exception e) {
                Log.d(TAG, "onFailure: " + req.toString());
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
        // A reply is counted in the question's comment total just like a top-level comment.
        question.setCommentCount(question.getCommentCount() + 1);
        mPresenter.mRxManager.post("support_question", new Change(reqId, question.getIsCollection(), question.getIsPraise(),
                question.getPraiseCount(), question.getCommentCount()));
        requestData();
    }

    @Override
    public void questionDetailSuccess(Question question) {
        this.question = question;
        ((QuestionCommentAdapter) mAdapter).setQuestion(question);
        if (UserSessionManager.getInstance().hasUser()) {
            User userInfo = UserSessionManager.getInstance().getUserInfo();

            // Best-answer selection is turned off when the logged-in user did not ask the question
            // or a best answer already exists (isBase 1). For a guest the adapter keeps its own
            // default.
            if (!question.getUserId().equals(userInfo.getUserId()) || question.getIsBase() == 1) {
                ((QuestionCommentAdapter) mAdapter).setCanSetBest(false);
            }
        }
        // The question is now non-null, so this call actually loads the comments.
        requestData();
    }

    @Override
    public void supportSuccess() {
        hideDialog();
        HashMap<String, String> data = new HashMap<String, String>();
        // True means the question itself was liked: it is marked praised, its count rises by one
        // and coin type "18" is recorded for the question. Otherwise the base class handles the
        // comment like, and type "21" is recorded against the comment at commentPosition.
        if (supportQuestion) {
            supportQuestion = false;
            data.put("type", "18");
            data.put("contentId", reqId);
            question.setIsPraise(1);
            question.setPraiseCount(question.getPraiseCount() + 1);
            ((QuestionCommentAdapter) mAdapter).setQuestion(question);
            mPresenter.mRxManager.post("support_question", new Change(reqId, question.getIsCollection(), question.getIsPraise(),
                    question.getPraiseCount(), question.getCommentCount()));
        } else {
            super.supportSuccess();
            data.put("type", "21");
            data.put("contentId", mAdapter.getItem(commentPosition).getCommentId());
        }
        // Added after the branch so both kinds of reward request carry the user id.
        data.put("userId", UserSessionManager.getInstance().getUserId());
        HTTPUtil.POST("/coin/save", data, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String result = response.body().string();
                    Log.d(TAG, "onSuccess: " + result);

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        int data = jsonObject.getInt("data");
                        UserSessionManager.getInstance().setUserCoinCount(data);

                        mPresenter.mRxManager.post("change_info", "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request req, Exception e) {
                Log.d(TAG, "onFailure: " + req.toString());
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
        // The flag is cleared here too, so a later comment like is not mistaken for a question
        // like.
        supportQuestion = false;
        // An ApiException shows the server's message; any other failure shows a timeout toast.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }

    @Override
    public void collectSuccess() {
        // The value toggles between 1 and 2, and anything other than 1 becomes 1, for example 0 →
        // 1 and 1 → 2.
        if (question.getIsCollection() == 1) {
            question.setIsCollection(2);
        } else {
            question.setIsCollection(1);
        }
        ((QuestionCommentAdapter) mAdapter).setQuestion(question);
        mPresenter.mRxManager.post("support_question", new Change(reqId, question.getIsCollection(), question.getIsPraise(),
                question.getPraiseCount(), question.getCommentCount()));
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
    public void support(String commentId) {
        // The flag must be set before the request, because supportSuccess reads it to choose the
        // question branch.
        supportQuestion = true;
        showDialog("点赞中...");
        supportQuestionPresenter.support(SupportConstants.Type.ASK_QUICK.value(), commentId);
    }

    @Override
    public void collect(String commentId, boolean isCollect) {
        // The collection state is flipped only in collectSuccess, after the server accepts the
        // request.
        collectPresenter.collect(CollectConstants.Type.ASK_QUICK.value(), commentId, isCollect);
    }

    @Override
    public void setBestComment(String userId, String answerId) {
        if (!UserSessionManager.getInstance().hasUser()) {
            startActivity(LoginActivity.createIntent(mContext));
            return;
        }
        User userInfo = UserSessionManager.getInstance().getUserInfo();
        if (!userInfo.getUserId().equals(question.getUserId())) {
            showShortToast("仅题主可设置最佳答案");
            return;
        }
        if (userInfo.getUserId().equals(userId)) {
            showShortToast("不可设置自己的回答为最佳");
            return;
        }
        if (question.getIsBase() == 1) {
            showShortToast("已有最佳答案");
            return;
        }
        super.setBestComment(userId, answerId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the base presenter's Rx subscriptions. The pending reward runnable is removed so
        // it does not post after the screen closes; the handler is null if initView never ran.
        mPresenter.mRxManager.clear();
        if (delayedHandler != null) {
            delayedHandler.removeCallbacks(runnable);
        }
    }


}
