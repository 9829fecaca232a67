/*
 * Drives a module list request: it wraps the id in request parameters, subscribes to the model's
 * observable, and hands the returned list to the view.
 */
package com.melmetro.southernfarmers.ui.index.icon.module;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ModulePresenter extends ModuleContract.ModulePresenter {

    @Override
    public <M> M getmModel() {
        // A new ModuleModel is built on each call, and the unchecked cast lets it be returned as
        // whatever type the caller expects.
        return (M) new ModuleModel();
    }

    @Override
    public void getList(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleId", id);

        String params = "";

        try {
            // If building the parameters throws JSONException, params stays an empty string and
            // the request is still sent with it.
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The subscription is given to mRxManager rather than kept locally.
        mRxManager.add(mModel.getList(params).subscribe(new SimpleSubscriber<ModuleResult>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ModuleResult result) {
                super.onNext(result);
                // The view receives getModuleList() as is, which is null when the response carried
                // no list.
                mView.getModuleSuccess(result.getModuleList());
            }
        }));
    }
}
