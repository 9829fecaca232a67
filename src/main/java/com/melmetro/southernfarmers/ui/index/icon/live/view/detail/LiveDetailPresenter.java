/*
 * Carries out the live detail actions for the view. Each public method puts the live id as pkId
 * and the current user id into a map, merges it with PublicParams into one request string,
 * subscribes to the matching model call and hands the subscription to mRxManager. Results come
 * back through mView: a detail load reports to success or detailError, collect and cancel report
 * to collectSuccess or cancelCollectSuccess, and both upvote calls report to onUpvoteSuccess with
 * a flag that tells them apart. Every failure except the detail load goes to error. mContext,
 * mModel, mView and mRxManager are used directly, so they must be set before any method is called.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view.detail;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.index.icon.live.LiveDetailResult;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LiveDetailPresenter extends LiveDetailContract.LiveDetailPresenter {

    @Override
    public void getLiveDetail(final String liveId) {

        // The user id is read from the session at call time, so a change of user between calls is
        // picked up.
        String userId = UserSessionManager.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("pkId", liveId);
        map.put("userId", userId);

        // If building the parameters throws JSONException, the stack trace is printed. The request
        // is still sent, with requestParam left as the empty string.
        String requestParam = "";
        try {
            requestParam = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Subscribing here starts the request. The subscription is then added to mRxManager
        // together with the presenter's other subscriptions.
        mRxManager.add(mModel.getLiveDetail(requestParam)
                .subscribe(new SimpleSubscriber<LiveDetailResult>() {

                    @Override
                    public void onError(Throwable e) {
                        // In both callbacks the base subscriber runs first, then the result or
                        // error is passed on to the view.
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
    public void collectLive(String liveId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pkId", liveId);
        map.put("userId", UserSessionManager.getInstance().getUserId());

        String requestParam = "";
        try {
            requestParam = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The raw SimpleSubscriber ignores the response body, so any emission counts as a
        // successful collect.
        mRxManager.add(mModel.collectLive(requestParam)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.error(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        mView.collectSuccess();
                    }
                }));
    }

    @Override
    public void cancelCollectLive(String liveId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pkId", liveId);
        map.put("userId", UserSessionManager.getInstance().getUserId());

        String requestParam = "";
        try {
            requestParam = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRxManager.add(mModel.cancelCollectLive(requestParam)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.error(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        mView.cancelCollectSuccess();
                    }
                }));
    }

    @Override
    public void upvoteLive(String liveId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pkId", liveId);
        map.put("userId", UserSessionManager.getInstance().getUserId());

        String requestParam = "";
        try {
            requestParam = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRxManager.add(mModel.upvoteLive(requestParam)
                .subscribe(new SimpleSubscriber<Integer>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.error(e);
                    }

                    @Override
                    public void onNext(Integer upvoteNum) {
                        super.onNext(upvoteNum);
                        // The flag is true here and false in cancelUpvoteLive. The count is passed
                        // on unchanged: an emission of 12 becomes onUpvoteSuccess(true, 12).
                        mView.onUpvoteSuccess(true, upvoteNum);
                    }
                }));
    }

    @Override
    public void cancelUpvoteLive(String liveId) {

        Map<String, Object> map = new HashMap<>();
        map.put("pkId", liveId);
        map.put("userId", UserSessionManager.getInstance().getUserId());

        String requestParam = "";
        try {
            requestParam = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRxManager.add(mModel.cancelUpvoteLive(requestParam)
                .subscribe(new SimpleSubscriber<Integer>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.error(e);
                    }

                    @Override
                    public void onNext(Integer upvoteNum) {
                        super.onNext(upvoteNum);
                        mView.onUpvoteSuccess(false, upvoteNum);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new LiveDetailModel();
    }
}
