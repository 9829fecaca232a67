/*
 * Lists one expert's questions page by page and lets the user like a row. A tap reaches support,
 * which sends the like through a separate SupportPresenter. supportSuccess then marks that row
 * liked and posts a coin request whose reply updates the user's stored coin count. Likes changed
 * elsewhere arrive as "support_expert_question" events on the list presenter's RxManager and are
 * copied into the matching row. That manager is cleared in onDestroy.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.question;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.melmetro.lib.net.ApiException;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.ask.Change;
import com.melmetro.southernfarmers.ui.ask.Question;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.ui.index.icon.expert.adapter.ExpertQuestionListAdapter;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import rx.functions.Action1;

public class ExpertQuestionActivity extends BaseRecyclerActivity<ExpertQuestionPresenter, Question> implements ExpertQuestionListAdapter.QuestionClick, ExpertQuestionContract.ExpertQuestionView, SupportContract.SupportView {

    String expertId;
    private final String TAG = getClass().getSimpleName();
    /**
     * Sends likes; initView creates it and attaches it with this activity as its view.
     */
    private SupportPresenter supportPresenter;
    /**
     * Row index saved by support and read back by supportSuccess to find which row to update.
     */
    int position;

    public static Intent createIntent(Context mContext, String expertId) {
        Intent intent = new Intent(mContext, ExpertQuestionActivity.class);
        intent.putExtra("expert_id", expertId);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        expertId = getIntent().getStringExtra("expert_id");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("问题列表");
    }

    @Override
    public void initView() {
        super.initView();
        supportPresenter = new SupportPresenter();
        supportPresenter.attachV(mContext, this);
        initRxManager();
    }

    public void initRxManager() {
        // The payload is cast to Change, so any other type posted on this event would throw. The
        // first row whose question id equals the change id takes the change's like flag and count.
        // For example, a Change for id q7 with support 1 and count 5 sets that row to liked with
        // 5. Nothing happens while the adapter is null or empty.
        mPresenter.mRxManager.on("support_expert_question", (Action1<Object>) o -> {
            Change change = (Change) o;
            if (mAdapter != null && mAdapter.getCount() > 0) {
                List<Question> list = mAdapter.getItems();
                for (int i = 0; i < list.size(); i++) {
                    Question question = list.get(i);
                    if (question.getQuestionId().equals(change.getId())) {
                        question.setIsPraise(change.getSupport());
                        question.setPraiseCount(change.getSupportCount());
                        mAdapter.replaceItem(i, question);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the RxManager that holds the listener registered
        // in initRxManager.
        mPresenter.mRxManager.clear();
    }

    @Override
    protected void requestData() {
        super.requestData();
        mPresenter.getList(expertId, mBean.getPage(), mBean.getCount());
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new ExpertQuestionListAdapter(mContext, this);
    }

    @Override
    public void success(List<Question> list) {
        onDataSuccess(list);
    }

    @Override
    public void showError(Throwable e) {
        onDataError();
    }

    @Override
    public void support(int position) {
        this.position = position;
        showDialog("点赞中...");
        // The progress dialog stays up until supportSuccess or supportError hides it.
        supportPresenter.support(SupportConstants.Type.ASK_EXPERT.value(), mAdapter.getItem(position).getQuestionId());
    }

    @Override
    public void supportSuccess() {
        hideDialog();
        // The row is updated in place instead of reloaded: the liked flag becomes 1 and the count
        // goes up by one, so 4 becomes 5.
        if (mAdapter.getCount() > 0 && mAdapter != null) {
            Question question = mAdapter.getItem(position);
            question.setIsPraise(1);
            question.setPraiseCount(question.getPraiseCount() + 1);
            mAdapter.replaceItem(position, question);

            HashMap<String, String> params = new HashMap<>();
            // The coin request carries the session user id, a fixed type code and the liked
            // question id.
            params.put("userId", UserSessionManager.getInstance().getUserId());
            params.put("type", "19");
            params.put("contentId", question.getQuestionId());
            HTTPUtil.POST("/coin/save", params, new HTTPUtil.HttpCallBack() {
                @Override
                public void onSuccess(Response response) {
                    try {
                        String json = response.body().string();
                        Log.d(TAG, "onSuccess: " + json);
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        // Only code 200 stores the returned coin count and posts "change_info".
                        // Other codes are ignored, and a body that fails to parse is printed and
                        // dropped.
                        if (code == 200) {
                            int userCount = jsonObject.getInt("data");
                            UserSessionManager.getInstance().setUserCoinCount(userCount);
                            mPresenter.mRxManager.post("change_info", "");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // Failures are only logged; the like already shown locally stays.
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
    }

    @Override
    public void supportError(Throwable e) {
        hideDialog();
        // A server ApiException shows its own message; any other error shows a fixed fallback
        // message.
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }
}
