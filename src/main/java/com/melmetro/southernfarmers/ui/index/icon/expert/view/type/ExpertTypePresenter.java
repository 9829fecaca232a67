/*
 * Loads the expert types for one type code and hands the result list to the view. The params are
 * built from the type code and the PublicParams common fields, and the call is subscribed through
 * mRxManager. Errors are routed to getTypeError rather than showError, so a failed type load is
 * handled apart from other errors.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.type;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 专家分类
 */
public class ExpertTypePresenter extends ExpertTypeContract.ExpertTypePresenter {

    @Override
    public void getTypes(int type) {
        Map<String, Object> map = new HashMap<>();
        // The int code is sent unchanged under the key "type".
        map.put("type", type);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getExpertTypes(params)
                .subscribe(new SimpleSubscriber<ExpertTypeResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getTypeError(e);
                    }

                    @Override
                    public void onNext(ExpertTypeResult result) {
                        super.onNext(result);
                        // getTypeSuccess receives the result's list, which may be null if the
                        // server sends none.
                        mView.getTypeSuccess(result.getList());
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new ExpertTypeModel();
    }
}
