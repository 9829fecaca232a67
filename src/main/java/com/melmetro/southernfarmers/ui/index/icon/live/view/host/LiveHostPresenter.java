/*
 * Turns the activity's request into a request string and subscribes to the model, passing each
 * emitted list to the view's success. getmModel supplies the LiveHostModel that does the fetch.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view.host;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class LiveHostPresenter extends LiveHostContract.LiveHostPresenter {
    @Override
    public void getLives(String userId, int page, int count) {
        // The offset and page size go in as strings under "index" and "length": page 20 with count
        // 10 sends "20" and "10", beside the user id.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("index", String.valueOf(page));
        map.put("length", String.valueOf(count));
        String data = "";
        try {
            // The shared parameters from PublicParams are merged with this map. If building fails,
            // the stack trace is printed and an empty string is sent instead.
            data = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
            data = "";
        }
        // The subscription is handed to mRxManager instead of being kept here.
        mRxManager.add(mModel.getLives(data)
                .subscribe(new SimpleSubscriber<List<Live>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(List<Live> item) {
                        super.onNext(item);
                        mView.success(item);
                    }
                }));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <M> M getmModel() {
        // Each call returns a new LiveHostModel, cast to whatever type the caller expects.
        return (M) new LiveHostModel();
    }
}
