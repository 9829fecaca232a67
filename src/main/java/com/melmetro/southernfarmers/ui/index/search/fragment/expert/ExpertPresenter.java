/*
 * Runs one page of an expert search. getList merges the type, paging values and search word with
 * the public parameters into a request string. It subscribes to the model and passes the unwrapped
 * expert list, or the error, to the view.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.expert;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 搜索
 * type is a SearchConstants.SearchType value; content is the search word.
 */
public class ExpertPresenter extends ExpertContract.ExpertPresenter {

    @Override
    public void getList(int type, int page, int size, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("startIndex", page);
        // The size argument is sent under the key pageSize, as a boxed int like startIndex.
        map.put("pageSize", size);
        map.put("content", content);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            // A JSONException is only printed. params keeps its empty value and the request still
            // goes out.
            e.printStackTrace();
        }
        mRxManager.add(mModel.getList(params)
                .subscribe(new SimpleSubscriber<ExpertSearchResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(ExpertSearchResult result) {
                        super.onNext(result);
                        // The view receives only the expert list taken out of the wrapper.
                        mView.success(result.getExpertList());
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        // A new ExpertModel is built on each call; the cast to M is unchecked.
        return (M) new ExpertModel();
    }
}
