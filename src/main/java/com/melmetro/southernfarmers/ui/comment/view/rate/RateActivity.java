/*
 * Collects a whole-number star rating, either for a comment on a question or for an expert's
 * answer, and submits it through the presenter. Each createIntent overload stores its case in the
 * "rate_type" extra, which initIntentValue reads back into type. The toolbar's right action then
 * calls setBestComment or solveProblem to match. On success the matching callback posts an event
 * on the presenter's RxManager, fires a separate coin request and closes the screen. On failure it
 * only hides the dialog and shows a toast.
 */
package com.melmetro.southernfarmers.ui.comment.view.rate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.comment.CommentConstants;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.io.IOException;
import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RateActivity extends ToolbarActivity<RatePresenter> implements RateContract.RateView {

    /**
     * Holds a RateType value from the intent, or -1 when the extra is absent; with -1 neither
     * branch in onClick sends a request.
     */
    int type;
    /**
     * commentId is set only by the comment overload and reads as null in the expert flow;
     * questionId is used by both flows and is also the contentId of the coin request.
     */
    String commentId, questionId;

    @BindView(R.id.tvScore)
    TextView tvScore;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    public static Intent createIntent(Context context, String commentId, String questionId) {
        Intent intent = new Intent(context, RateActivity.class);
        intent.putExtra("rate_type", CommentConstants.RateType.COMMENT.value());
        intent.putExtra("comment_id", commentId);
        intent.putExtra("question_id", questionId);
        return intent;
    }

    /**
     * Puts no "comment_id" extra, so initIntentValue leaves commentId null for this case.
     */
    public static Intent createIntent(Context context, String questionId) {
        Intent intent = new Intent(context, RateActivity.class);
        intent.putExtra("rate_type", CommentConstants.RateType.ASK_EXPERT.value());
        intent.putExtra("question_id", questionId);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // -1 is the fallback when the extra is missing; it matches neither RateType value checked
        // in onClick.
        type = getIntent().getIntExtra("rate_type", -1);
        commentId = getIntent().getStringExtra("comment_id");
        questionId = getIntent().getStringExtra("question_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_rate_activity;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("评价");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
    }

    @Override
    public void initView() {
        super.initView();
        // match the rating bar height to the star image
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.btn_star_normal);
        // The height is the decoded bitmap's pixel height, so the bar is as tall as one star
        // image.
        int height = bitmap.getHeight();
        // The cast requires the rating bar's parent to be a LinearLayout; any other parent throws
        // ClassCastException here. The height is written into the params object the bar already
        // holds.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ratingBar.getLayoutParams();
        linearParams.height = height;
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, so a rating of 3.5 shows "3分". The text changes only when
                // the rating changes, so its first value comes from the layout.
                tvScore.setText((int)rating + "分");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the subscriptions the presenter added to its RxManager, so a request still in
        // flight does not call back into this view.
        mPresenter.mRxManager.clear();
    }

    @Override
    public void setSuccess() {
        hideDialog();
        // Posts "set_best_comment" with an empty payload so that other RxManager subscribers can
        // react to the new rating.
        mPresenter.mRxManager.post("set_best_comment", "");
        // reward coins for rating a comment
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserSessionManager.getInstance().getUserId());
        // solveSuccess calls the same endpoint with "17". That value and the posted event are the
        // only differences between the two success paths.
        params.put("type", "24");
        params.put("contentId", questionId);

        // The call is asynchronous, and finish() below runs as soon as it is queued. The callbacks
        // may therefore run after the screen has closed. They touch only UserSessionManager and
        // the RxManager.
        HTTPUtil.POST("/coin/save", params, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    // The body can be read only once, so it is kept in a local for both logging
                    // and parsing.
                    String responseString = response.body().string();

                    Log.d(TAG, "onSuccess: " + responseString);
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.getInt("code");
                    // Only code 200 applies the result: the integer under "data" replaces the
                    // stored coin count and "change_info" is posted. A missing key or bad JSON
                    // lands in the catch and changes nothing.
                    if (code == 200) {
                        int coinCount = jsonObject.getInt("data");
                        UserSessionManager.getInstance().setUserCoinCount(coinCount);
                        mPresenter.mRxManager.post("change_info", "");
                    }
                }catch (Exception e) {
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
        // Closes the screen without waiting for the coin request.
        finish();
    }

    @Override
    public void setError(Throwable throwable) {
        hideDialog();
        showShortToast("设置失败");
    }

    @Override
    public void solveSuccess() {
        hideDialog();
        // Posts "set_solve_problem" so subscribers can react to the solved question.
        mPresenter.mRxManager.post("set_solve_problem", "");
        // reward coins for rating an expert answer
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserSessionManager.getInstance().getUserId());
        params.put("type", "17");
        params.put("contentId", questionId);
        HTTPUtil.POST("/coin/save", params, new HTTPUtil.HttpCallBack() {
            @Override
            public void onSuccess(Response response) {
                try {
                    String responseString = response.body().string();

                    Log.d(TAG, "onSuccess: " + responseString);
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        int coinCount = jsonObject.getInt("data");
                        UserSessionManager.getInstance().setUserCoinCount(coinCount);
                        mPresenter.mRxManager.post("change_info", "");
                    }
                }catch (Exception e) {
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

        // As in setSuccess, this closes the screen before the coin response arrives.
        finish();
    }

    @Override
    public void solveError(Throwable throwable) {
        hideDialog();
        showShortToast("设置失败");
    }

    @OnClick({
            R.id.tvActionRight
    })
    public void onClick(View v) {
        if (v.getId() == R.id.tvActionRight) {
            // The rating is truncated to an int before it is sent, so half stars never reach the
            // server.
            int score = (int) ratingBar.getRating();
            // The dialog is hidden by whichever success or error callback the presenter invokes.
            showDialog("发送中...");
            if (type == CommentConstants.RateType.COMMENT.value()) {
                mPresenter.setBestComment(commentId, questionId, score);
            }else if (type == CommentConstants.RateType.ASK_EXPERT.value()) {
                mPresenter.solveProblem(questionId, score);
            }
        }
    }

    /**
     * Left empty, so a BaseView error reported through this method gives the user no feedback.
     */
    @Override
    public void showError(Throwable e) {

    }
}
