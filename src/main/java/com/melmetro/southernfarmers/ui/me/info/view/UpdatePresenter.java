/*
 * Sends a profile update: update combines the caller's map with the shared public parameters into
 * one request string, passes it to the model's update observable, and reports the returned User or
 * the error to the view. The subscription is added to mRxManager, and getmModel supplies the
 * UpdateModel behind mModel.
 */
package com.melmetro.southernfarmers.ui.me.info.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.user.User;

import java.util.Map;

import org.json.JSONException;

/**
 * 修改个人信息
 * The profile screen builds the whole map; a null value clears that field on the server.
 */
public class UpdatePresenter extends UpdateContract.UpdatePresenter {

    @Override
    public void update(Map<String, Object> user) {
        String params = "";
        try {
            // No keys are added, removed or checked here, so the request carries exactly what the
            // caller put in the map.
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), user);
        } catch (JSONException e) {
            // On a JSONException only the trace is printed; params stays at its initial value and
            // update is still called.
            e.printStackTrace();
        }
        mRxManager.add(mModel.update(params)
                .subscribe(new SimpleSubscriber<User>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.updateError(e);
                    }

                    @Override
                    public void onNext(User result) {
                        super.onNext(result);
                        // The view gets the User the server sends back, not the map that was
                        // submitted.
                        mView.updateSuccess(result);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new UpdateModel();
    }
}
