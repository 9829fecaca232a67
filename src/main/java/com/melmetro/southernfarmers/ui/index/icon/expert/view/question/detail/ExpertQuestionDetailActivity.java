/*
 * Shows an expert question together with its comment thread, on top of CommentActivity. initView
 * attaches two presenters: one loads the question detail, the other sends likes.
 * questionDetailSuccess stores the question, which unblocks requestData so comments load only
 * after the question is known, and it decides whether the user may mark it solved and whether
 * mDelegation is shown. Publishing a comment or liking then posts to /coin/save and keeps the
 * returned coin count. The supportExpertQuestion flag, set in support and cleared in
 * supportSuccess or supportError, tells whether a like was for the question or for a comment.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.question.detail;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.ask.Change;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.comment.CommentConstants;
import com.melmetro.southernfarmers.ui.comment.view.CommentActivity;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.ui.index.icon.expert.adapter.ExpertQuestionCommentAdapter;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import rx.functions.Action1;

public class ExpertQuestionDetailActivity extends CommentActivity implements ExpertQuestionDetailContract.ExpertQuestionDetailView, SupportContract.SupportView, ExpertQuestionCommentAdapter.QuestionDetailClick {

    /**
     * Puts the question id under "request_id" and the expert comment type under "comment_type" on
     * the launch intent.
     */
    public static Intent createIntent(Context context, String reqId) {
        Intent intent = new Intent(context, ExpertQuestionDetailActivity.class);
        intent.putExtra("request_id", reqId);
        intent.putExtra("comment_type", CommentConstants.Type.EXPERT_TYPE.value());
        return intent;
    }

    private ExpertQuestionDetailPresenter expertQuestionDetailPresenter;
    private SupportPresenter supportQuestionPresenter;

    /**
     * Null until questionDetailSuccess runs. The "set_solve_problem" handler, publishSuccess and
     * the question branch of supportSuccess expect it to be set already.
     */
    Question question;

    @Override
    public void initView() {
        super.initView();
        expertQuestionDetailPresenter = new ExpertQuestionDetailPresenter();
        expertQuestionDetailPresenter.attachV(mContext, this);

        supportQuestionPresenter = new SupportPresenter();
        supportQuestionPresenter.attachV(mContext, this);
        // Both presenters are attached before this request, so the reply has a view to go to. Its
        // success path stores the question and then calls requestData.
        expertQuestionDetailPresenter.getQuestionDetail(reqId);

        // Recomputes mDelegation visibility when a login happens while this screen is open, using
        // the same rule as questionDetailSuccess: the asker, or an identity-9 user whose id equals
        // the question's expertId.
        mPresenter.mRxManager.on("login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // With no logged-in user, or before the question arrives, visibility is left as it
                // was.
                if (UserSessionManager.getInstance().hasUser()) {
                    if (question != null) {
                        User user = UserSessionManager.getInstance().getUserInfo();
                        // 9 is the expert identity
                        if (question.getUserId().equals(user.getUserId()) || ((user.getIdentity() == 9) && user.getUserId().equals(question.getExpertId()))) {
                            mDelegation.setVisibility(View.VISIBLE);
                        } else {
                            mDelegation.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // Marks the question answered locally and redraws the header with canSolve false, so the
        // solve option goes away.
        mPresenter.mRxManager.on("set_solve_problem", new Action1<Object>() {
            @Override
            public void call(Object o) {
                question.setIsAnswer(1);
                ((ExpertQuestionCommentAdapter) mAdapter).setQuestion(question, false);
            }
        });
    }

    @Override
    protected void initCommentBar() {
        super.initCommentBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and clears the shared mRxManager on which initView
        // registered its listeners.
        mPresenter.mRxManager.clear();
    }

    @Override
    protected void requestData() {
        // Comment loading waits for the question. Calls made before the detail arrives do nothing,
        // and questionDetailSuccess calls this again once question is set.
        if (question != null) {
            super.requestData();
        }
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new ExpertQuestionCommentAdapter(mContext, this, this, type);
    }

    @Override
    public void deleteSuccess() {
        super.deleteSuccess();
        // Reloads the thread so the deleted comment disappears.
        requestData();
    }

    @Override
    public void publishSuccess(ScoreResult scoreResult) {
        super.publishSuccess(scoreResult);
        requestData();

        // Reports the new comment for coins with type "17" and the question's id as contentId. A
        // non-200 code is ignored, and JSON or read errors are only printed, so a failed award
        // never reaches the user.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserSessionManager.getInstance().getUserId());
        params.put("type", "17");
        params.put("contentId", question.getQuestionId());
        HTTPUtil.POST("/coin/save", params, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    // The body is read once into a string, which is then used both for logging and
                    // for parsing.
                    String string = response.body().string();
                    Log.d(TAG, "onSuccess: " + string);
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        int coinCount =  jsonObject.getInt("data");
                        //保存新增的积分
                        UserSessionManager.getInstance().setUserCoinCount(coinCount);
                        //更新个人界面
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
    public void replySuccess(ScoreResult scoreResult) {
        super.replySuccess(scoreResult);
        // Reloads the thread so the new reply shows.
        requestData();
    }


    @Override
    public void questionDetailSuccess(Question question) {
        this.question = question;
        // Example: isAnswer 0 and the logged-in user is the asker gives true. isAnswer 1 gives
        // false. Another logged-in user gives false. With no user logged in, an unanswered
        // question stays true.
        boolean canSolve = question.getIsAnswer() != 1;
        if (UserSessionManager.getInstance().hasUser()) {
            canSolve = UserSessionManager.getInstance().getUserInfo().getUserId().equals(question.getUserId()) && canSolve;
        }
        ((ExpertQuestionCommentAdapter) mAdapter).setQuestion(question, canSolve);
        ((ExpertQuestionCommentAdapter) mAdapter).setCanSetBest(false);
        // Same visibility rule as the "login" listener; when no one is logged in, mDelegation
        // keeps its current state.
        if (UserSessionManager.getInstance().hasUser()) {
            if (question != null) {
                User user = UserSessionManager.getInstance().getUserInfo();
                // 9 is the expert identity
                if (question.getUserId().equals(user.getUserId()) || ((user.getIdentity() == 9) && user.getUserId().equals(question.getExpertId()))) {
                    mDelegation.setVisibility(View.VISIBLE);
                } else {
                    mDelegation.setVisibility(View.GONE);
                }
            }
        }

        // question is now non-null, so this call gets past the gate and loads the comments.
        requestData();
    }

    /**
     * True only between support() and its result. A like started from the question header sets it;
     * comment likes leave it false and go through the base class.
     */
    boolean supportExpertQuestion = false;
    @Override
    public void supportSuccess() {
        hideDialog();
        final HashMap<String, String> params = new HashMap<>();
        // Question like: clears the flag, awards coins with type "19" for reqId, and raises the
        // local count by one (4 becomes 5). It then posts a Change so other screens can show the
        // new like state.
        if (supportExpertQuestion){
            supportExpertQuestion = false;
            params.put("type", "19");
            params.put("contentId", reqId);
            question.setIsPraise(1);
            question.setPraiseCount(question.getPraiseCount() + 1);
            ((ExpertQuestionCommentAdapter) mAdapter).setQuestion(question);
            mPresenter.mRxManager.post("support_expert_question", new Change(reqId, question.getIsPraise(), question.getPraiseCount()));
        }else{
            // Comment like: the base class updates the comment, and the coin award uses type "22"
            // with the id of the comment at commentPosition.
            super.supportSuccess();
            params.put("type", "22");
            params.put("contentId", mAdapter.getItem(commentPosition).getCommentId());
        }
        // Added after either branch, so both awards carry the current user id.
        params.put("userId", UserSessionManager.getInstance().getUserId());
        HTTPUtil.POST("/coin/save", params, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String string = response.body().string();
                    Log.d(TAG, "onSuccess: " + string);
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        int coinCount =  jsonObject.getInt("data");
                        //保存新增的积分
                        UserSessionManager.getInstance().setUserCoinCount(coinCount);
                        //更新个人界面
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
        // Cleared here too, so a later comment like is not taken for a question like. Server
        // errors show their message; any other error shows a timeout toast.
        supportExpertQuestion = false;
        hideDialog();
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            showShortToast(exception.getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }

    @Override
    public void support(String contentId) {
        // Set before the request so supportSuccess knows the like was for the question. The dialog
        // opened here is closed in both result callbacks.
        supportExpertQuestion = true;
        showDialog("点赞中...");
        supportQuestionPresenter.support(SupportConstants.Type.ASK_EXPERT.value(), contentId);
    }

}
