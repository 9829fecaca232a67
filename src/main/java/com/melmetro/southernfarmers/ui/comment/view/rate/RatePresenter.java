/*
 * Turns a rating into request parameters, subscribes to the model and routes the outcome back to
 * the view. Each method merges its own fields into the common parameters from PublicParams through
 * RequestParamsUtils and sends the resulting string. The subscription is added to mRxManager,
 * which the activity clears in onDestroy.
 */
package com.melmetro.southernfarmers.ui.comment.view.rate;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RatePresenter extends RateContract.RatePresenter {
    @Override
    public <M> M getmModel() {
        // Returns a new RateModel on each call; the unchecked cast lets the base class receive it
        // as any type.
        return (M) new RateModel();
    }

    @Override
    public void setBestComment(String commentId, String questionId, int score) {
        // If building fails with JSONException, params stays "" and the request is still sent with
        // it.
        String params = "";
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("questionId", questionId);
        // The score is boxed as an Integer, so the rating is sent as a number, for example 4, not
        // as text.
        map.put("score", score);

        try {
            params = RequestParamsUtils.buildRequestParams(
                    new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // setSuccess runs once for each item emitted, and setError runs once the base handler has
        // processed the error.
        mRxManager.add(mModel.setBestComment(params)
            .subscribe(new SimpleSubscriber() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.setError(e);
                }

                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    mView.setSuccess();
                }
            }));
    }

    @Override
    public void solveProblem(String problemId, int score) {
        String params = "";
        Map<String, Object> map = new HashMap<>();
        // The activity passes its questionId here, and it is sent under the key "problemId".
        map.put("problemId", problemId);
        map.put("score", score);

        try {
            params = RequestParamsUtils.buildRequestParams(
                    new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // As in setBestComment, each emitted item calls solveSuccess and an error calls solveError
        // after the base handling.
        mRxManager.add(mModel.solveProblem(params)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.solveError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        mView.solveSuccess();
                    }
                }));
    }

}
