/*
 * Builds paged request parameters for the logged-in user's released videos and subscribes to the
 * model's result. Each subscription is kept in mRxManager, so clearing the manager stops the
 * request. Successful lists go to successRelease, and failures go to showError after the base
 * subscriber has seen them.
 */
package com.melmetro.southernfarmers.ui.me.release;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ReleasePresenter extends ReleaseContract.ReleasePresenter {

    @Override
    public void getReleaseData(int page, int count) {
        // The index and length are sent as strings, and userId is taken from the current session
        // at call time.
        Map<String, Object> map = new HashMap<>();
        map.put("index", String.valueOf(page));
        map.put("length", String.valueOf(count));
        map.put("userId", UserSessionManager.getInstance().getUserId());

        // If building the JSON fails, the stack trace is printed and the request still goes out
        // with an empty parameter string.
        String requestParams = "";
        try {
            requestParams = RequestParamsUtils.buildRequestParams((new PublicParams(mContext)).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getReleaseData(requestParams).subscribe(new SimpleSubscriber<List<ElroNixListBean.VideoDataBean.VideoListBean>>() {
            @Override
            public void onError(Throwable e) {
                // The base subscriber's onError runs before the view is told, and the same order
                // holds for onNext below.
                super.onError(e);
                mView.showError(e);
            }

            @Override
            public void onNext(List<ElroNixListBean.VideoDataBean.VideoListBean> videoListBeans) {
                super.onNext(videoListBeans);
                mView.successRelease(videoListBeans);
            }
        }));
    }

    @Override
    public <M> M getmModel() {
        // Returns a new ReleaseModel on each call through an unchecked cast to the caller's type.
        return (M) new ReleaseModel();
    }
}
