package com.melmetro.southernfarmers.ui.common.support;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 点赞
 */
public class SupportPresenter extends SupportContract.SupportPresenter {

    @Override
    public void support(int type, String contentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("contentId", contentId);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.support(params)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.supportError(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        mView.supportSuccess();
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new SupportModel();
    }
}
