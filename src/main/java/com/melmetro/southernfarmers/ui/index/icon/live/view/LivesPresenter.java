/*
 * Loads one page of the live list for the signed-in user. getLives fills a map with the offset,
 * page size and user id, and merges it with the shared public parameters into one request string.
 * It then subscribes to the model's observable and hands the list, or the error, to the view.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view;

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
 * 直播列表
 * page is an item offset; both values go as strings, as the other live lists send them.
 */
public class LivesPresenter extends LivesContract.LivesPresenter {

    @Override
    public void getLives(int page, int pageSize) {
        // With page 20 and pageSize 10, the map carries index "20" and length "10".
        Map<String, Object> map = new HashMap<>();
        map.put("index", String.valueOf(page));
        map.put("length", String.valueOf(pageSize));
        // The user id is read from the session singleton at call time.
        map.put("userId", UserSessionManager.getInstance().getUserId());
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getLives(params)
                .subscribe(new SimpleSubscriber<List<Live>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(List<Live> result) {
                        super.onNext(result);
                        mView.getLivesSuccess(result);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        // A new LivesModel is built on each call. The cast is unchecked, so M must be a type
        // LivesModel fits.
        return (M) new LivesModel();
    }
}
