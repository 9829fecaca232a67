/*
 * Requests one page of experts filtered by type and level. The map fields are merged with
 * PublicParams' common fields into one params string, and the model call is subscribed through
 * mRxManager. The expert list goes to mView.success; errors go to showError. If building the
 * params throws, the request is sent with an empty string.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.list.fragment;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.index.icon.expert.ExpertResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 专家列表
 */
public class ExpertPresenter extends ExpertContract.ExpertPresenter {

    @Override
    public void getList(String typeId, String levelId, int page, int count) {
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("levelId", levelId);
        // The page argument is sent as startIndex and count as pageSize. The caller decides
        // whether page is an index or an offset.
        map.put("startIndex", page);
        map.put("pageSize", count);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getList(params)
                .subscribe(new SimpleSubscriber<ExpertResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(ExpertResult result) {
                        super.onNext(result);
                        // Passes the list exactly as returned, which may be null if the response
                        // has none.
                        mView.success(result.getExpertList());
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new ExpertModel();
    }
}
