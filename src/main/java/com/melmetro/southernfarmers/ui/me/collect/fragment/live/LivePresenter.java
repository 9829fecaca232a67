/*
 * Loads the user's collected live broadcasts: index, length and the session's user id are merged
 * with the common parameters, sent through the model's getData, and the list or the error goes to
 * the view.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.live;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.index.icon.live.Live;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的收藏 直播
 */
public class LivePresenter extends LiveContract.LivePresenter {

    @Override
    public void getData(int index, int length) {
        Map<String, Object> map = new HashMap<>();
        // Unlike the other lists, the numbers are sent as strings and the user id is added
        // explicitly; getData(0, 10) sends index "0" and length "10".
        map.put("index", String.valueOf(index));
        map.put("length", String.valueOf(length));
        map.put("userId", UserSessionManager.getInstance().getUserId());
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getData(params)
                .subscribe(new SimpleSubscriber<List<Live>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(List<Live> result) {
                        super.onNext(result);
                        // The model already emits List<Live>, so the result is passed on without
                        // unwrapping.
                        mView.success(result);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new LiveModel();
    }
}
