/*
 * Runs the live-push screen's server calls. All three methods build the same request: a map with
 * pkId set to the live ID and userId taken from UserSessionManager, merged with the common
 * PublicParams into a JSON string. Each subscription is registered with mRxManager. Results go to
 * the view, and after a successful start or end the presenter also posts start_live or end_live
 * with the live ID, which MyLiveActivity uses to update its list.
 */
package com.melmetro.southernfarmers.ui.me.live.push;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.index.icon.live.LiveDetailResult;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LivePushPresenter extends LivePushContract.LivePushPresenter {
    @Override
    public <M> M getmModel() {
        // A fresh LivePushModel is returned on every call; the cast to M is unchecked.
        return (M) new LivePushModel();
    }

    @Override
    public void getLiveDetail(String liveId) {
        String userId = UserSessionManager.getInstance().getUserId();

        // userId is read at call time, so it reflects whoever is signed in when the request is
        // made.
        Map<String, Object> data = new HashMap<>();
        data.put("pkId", liveId);
        data.put("userId", userId);

        // If building the parameters throws JSONException, the trace is printed, json keeps its
        // initial empty value, and the request is still sent with it.
        String json = "";
        try {
            json = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Adding the subscription to mRxManager ties it to the presenter's subscription manager.
        // The base subscriber's handling runs before the view is told.
        mRxManager.add(mModel.getLiveDetail(json)
                .subscribe(new SimpleSubscriber<LiveDetailResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.detailError(e);
                    }

                    @Override
                    public void onNext(LiveDetailResult result) {
                        super.onNext(result);
                        mView.success(result);
                    }
                }));
    }

    @Override
    public void startLive(String liveId) {
        String userId = UserSessionManager.getInstance().getUserId();

        Map<String, Object> data = new HashMap<>();
        data.put("pkId", liveId);
        data.put("userId", userId);

        String json = "";
        try {
            json = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The payload of a successful start is not read; any onNext counts as success.
        mRxManager.add(mModel.startLive(json)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.error(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The event is posted before the view callback, so any list listening for
                        // start_live is updated before this screen reacts to the start.
                        mRxManager.post("start_live", liveId);
                        mView.startLiveSuccess();
                    }
                }));
    }

    @Override
    public void endLive(String liveId) {
        String userId = UserSessionManager.getInstance().getUserId();

        Map<String, Object> data = new HashMap<>();
        data.put("pkId", liveId);
        data.put("userId", userId);

        String json = "";
        try {
            json = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRxManager.add(mModel.endLive(json)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.error(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Mirrors startLive: end_live goes out with the same live ID, and then the
                        // view is told the session ended.
                        mRxManager.post("end_live", liveId);
                        mView.endLiveSuccess();
                    }
                }));
    }
}
