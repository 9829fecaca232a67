/*
 * Builds the common request parameters from PublicParams, asks CheckVersionModel for version
 * information, and passes the VersionInfo or the error to the view.
 */
package com.melmetro.southernfarmers.ui.common.version.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.common.version.VersionInfo;

import java.util.HashMap;

import org.json.JSONException;

public class CheckVersionPresenter extends CheckVersionContract.CheckVersionPresenter {

    @Override
    public void checkVersion() {
        // Starts empty so that if building the parameters throws JSONException, the request is
        // still sent, carrying an empty string.
        String params = "";
        try {
            PublicParams publicParams = new PublicParams(mContext);
            // The HashMap is empty, so the request carries only the common fields from
            // PublicParams and no fields of its own.
            params = RequestParamsUtils.buildRequestParams(publicParams.createParams(), new HashMap<String, Object>());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求版本信息
        mRxManager.add(mModel.checkVersion(params)
                .subscribe(new SimpleSubscriber<VersionInfo>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.checkVersionError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(VersionInfo versionInfo) {
                        super.onNext(versionInfo);
                        mView.checkVersionSuccess(versionInfo);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        // Creates a new CheckVersionModel on each call; the generic cast is unchecked.
        return (M) new CheckVersionModel();
    }
}
