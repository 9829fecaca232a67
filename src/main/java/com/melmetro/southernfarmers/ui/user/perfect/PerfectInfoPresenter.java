/*
 * Submits the user's profile details. The caller's parameter map is merged with the shared public
 * parameters into one request string and sent through PerfectInfoModel. The server's User reply
 * goes to the view via perfectInfoSuccess, and any error goes to perfectInfoError.
 */
package com.melmetro.southernfarmers.ui.user.perfect;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.user.User;

import java.util.Map;

import org.json.JSONException;

public class PerfectInfoPresenter extends PerfectInfoContract.PerfectInfoPresenter {

    @Override
    public <M> M getmModel() {
        return (M) new PerfectInfoModel();
    }

    @Override
    public void perfectInfo(Map<String, Object> params) {
        String requestParams = "";
        try {
            // On JSONException the trace is printed and the request is still sent with
            // requestParams at its initial value.
            requestParams = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // super.onError and super.onNext run before the view is told. The subscription is
        // registered with mRxManager instead of being kept here.
        mRxManager.add(mModel.perfectInfo(requestParams)
                .subscribe(new SimpleSubscriber<User>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.perfectInfoError(e);
                    }

                    @Override
                    public void onNext(User user) {
                        super.onNext(user);
                        mView.perfectInfoSuccess(user);
                    }
                }));
    }
}
