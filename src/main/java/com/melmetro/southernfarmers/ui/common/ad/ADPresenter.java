/*
 * Fetches the ad list for one display type and hands it to the view. The type is merged with the
 * PublicParams values into one request string and sent through ADModel, and the subscription is
 * kept in mRxManager. On success only the list from ADResult reaches the view; failures go to
 * showError.
 */
package com.melmetro.southernfarmers.ui.common.ad;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * describe: AD presenter
 */

public class ADPresenter extends ADContract.ADPresenter {

    @Override
    public <M> M getmModel() {
        return (M) new ADModel();
    }

    @Override
    public void getADList(int showType) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", showType);

        // If the JSON build fails, reqData stays empty and is still sent.
        String reqData = "";
        try {
            reqData = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getADList(reqData).subscribe(new SimpleSubscriber<ADResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(e);
            }

            @Override
            public void onNext(ADResult result) {
                super.onNext(result);
                mView.getADSuccess(result.getAdList());
            }
        }));
    }
}
