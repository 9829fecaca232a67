/*
 * Fetches one page of collected farm items: type, startIndex and pageSize are merged with the
 * common parameters, sent through FarmModel's getList, and the farm list or the error goes to the
 * view.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.farm;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.index.icon.farm.FarmResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的收藏 农资
 */
public class FarmPresenter extends FarmContract.FarmPresenter {

    @Override
    public void getList(int type, int page, int count) {
        Map<String, Object> map = new HashMap<>();
        // The same keys as the other collection tabs are used; getList(t, 0, 10) requests ten
        // items from offset 0.
        map.put("type", type);
        map.put("startIndex", page);
        map.put("pageSize", count);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            // On JSONException the request still runs with an empty parameter string.
            e.printStackTrace();
        }
        mRxManager.add(mModel.getList(params)
                .subscribe(new SimpleSubscriber<FarmResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(FarmResult result) {
                        super.onNext(result);
                        mView.success(result.getFarmList());
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        // Returns a new FarmModel on each call, cast unchecked to the caller's type.
        return (M) new FarmModel();
    }
}
