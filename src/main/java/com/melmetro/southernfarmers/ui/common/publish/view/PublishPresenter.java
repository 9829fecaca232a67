/*
 * Merges the common PublicParams with the caller's map into one request string, sends it through
 * the model, and forwards a result to publishSuccess or an error to showError.
 */
package com.melmetro.southernfarmers.ui.common.publish.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;

import java.util.Map;

import org.json.JSONException;

public class PublishPresenter extends PublishContract.PublishPresenter {
    @Override
    public void publish(Map<String, Object> map) {
        // Stays empty if building throws JSONException, and the request is then still sent with
        // this empty string.
        String paramStr = "";
        try {
            paramStr = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The subscription is handed to mRxManager alongside the presenter's other subscriptions.
        mRxManager.add(mModel.publish(paramStr).subscribe(new SimpleSubscriber<ScoreResult>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(ScoreResult scoreResult) {
                super.onNext(scoreResult);
                mView.publishSuccess(scoreResult);
            }
        }));
    }

    @Override
    public <M> M getmModel() {
        // Each call builds a new PublishModel; the unchecked cast means the caller's M must accept
        // a PublishModel.
        return (M) new PublishModel();
    }
}
