/*
 * Loads one page of the signed-in user's lives: getMyLives builds the paging fields, adds the
 * session's userId, merges them with the public parameters, and hands the request to the model.
 * The resulting list or the error goes to the view through success or showError. The subscription
 * is added to mRxManager, and getmModel supplies the MyLiveModel.
 */
package com.melmetro.southernfarmers.ui.me.live;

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
 * 我的直播
 * The caller's own lives, paged like the anchor's list (index/length as strings).
 */
public class MyLivePresenter extends MyLiveContract.MyLivePresenter {

    @Override
    public void getMyLives(int page, int count) {
        Map<String, Object> map = new HashMap<>();
        // For example, getMyLives(2, 10) sends index "2" and length "10"; neither value is
        // range-checked here.
        map.put("index", String.valueOf(page));
        map.put("length", String.valueOf(count));
        // The user comes from the UserSessionManager singleton, not from an argument, so this only
        // ever asks for the current session's lives.
        map.put("userId", UserSessionManager.getInstance().getUserId());
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with params
            // unchanged from its initial value.
            e.printStackTrace();
        }
        mRxManager.add(mModel.getMyLives(params)
                .subscribe(new SimpleSubscriber<List<Live>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(List<Live> result) {
                        super.onNext(result);
                        // The list goes to the view exactly as delivered, whether it is empty or
                        // full.
                        mView.success(result);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new MyLiveModel();
    }
}
