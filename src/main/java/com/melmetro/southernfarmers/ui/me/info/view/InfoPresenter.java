/*
 * Fetches one user's profile: getInfo combines the given id with the shared public parameters into
 * one request string, passes it to the model's getInfo observable, and sends the resulting User or
 * the error back to the view. The subscription is added to mRxManager. getmModel supplies the
 * InfoModel that the mModel calls go to.
 */
package com.melmetro.southernfarmers.ui.me.info.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.user.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 个人信息
 */
public class InfoPresenter extends InfoContract.InfoPresenter {

    @Override
    public void getInfo(String userId) {
        Map<String, Object> map = new HashMap<>();
        // Only userId is added here; the public parameters come from PublicParams, and
        // buildRequestParams combines the two.
        map.put("userId", userId);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            // A JSONException is only printed, so params keeps its initial value and the request
            // is still sent.
            e.printStackTrace();
        }
        mRxManager.add(mModel.getInfo(params)
                .subscribe(new SimpleSubscriber<User>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getInfoError(e);
                    }

                    @Override
                    public void onNext(User result) {
                        super.onNext(result);
                        mView.getInfoSuccess(result);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        // Each call builds a new InfoModel; M is taken from the caller's context, so the cast is
        // unchecked.
        return (M) new InfoModel();
    }
}
