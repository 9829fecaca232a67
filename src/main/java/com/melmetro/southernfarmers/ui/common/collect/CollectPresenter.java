package com.melmetro.southernfarmers.ui.common.collect;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 收藏
 * isCollection travels as a flag: 1 collects, 2 cancels the collection.
 */
public class CollectPresenter extends CollectContract.CollectPresenter {

    @Override
    public void collect(int type, String collectId, boolean isCollection) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("contentId", collectId);
        map.put("isCollection", isCollection ? 1 : 2);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.collect(params)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.collectError(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        mView.collectSuccess();
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new CollectModel();
    }
}
