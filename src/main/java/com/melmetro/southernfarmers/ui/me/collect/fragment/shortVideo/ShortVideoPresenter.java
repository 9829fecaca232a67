/*
 * Turns view requests into server calls for collected short videos. Each method puts its fields
 * and the user id into a map, merges them with the common parameters from PublicParams into one
 * request string, and subscribes to the model. Subscriptions are added to mRxManager, and results
 * return to the view as a list, a like count or an error.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.shortVideo;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ShortVideoPresenter extends ShortVideoContract.ShortVideoPresenter {
    @Override
    public void getData(int index, int length) {
        Map<String, Object> map = new HashMap<>();
        // Index and length are sent as strings, so page 0 and count 20 become "0" and "20".
        map.put("index", index + "");
        map.put("length", length + "");
        map.put("userId", UserSessionManager.getInstance().getUserId());
        String token = "";
        try {
            token = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getData(token).subscribe(new SimpleSubscriber<List<ElroNixListBean.VideoDataBean.VideoListBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(List<ElroNixListBean.VideoDataBean.VideoListBean> list) {
                super.onNext(list);
                mView.success(list);
            }
        }));
    }

    @Override
    public void setLike(String token) {
        Map<String, Object> map = new HashMap<>();
        // pkId is the item identifier that the adapter passed to the like listener.
        map.put("pkId", token);
        map.put("userId", UserSessionManager.getInstance().getUserId());
        String token1 = "";
        try {
            token1 = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.setLike(token1).subscribe(new SimpleSubscriber<Integer>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Like failures go to the view's error method, which calls onDataError and shows a
                // toast.
                mView.error(e);
            }

            @Override
            public void onNext(Integer o) {
                super.onNext(o);
                // The emitted Integer is the new like count for the tapped item.
                mView.likeSuccess(o);
            }
        }));
    }

    @Override
    public void cancelLike(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("pkId", token);
        map.put("userId", UserSessionManager.getInstance().getUserId());
        String token1 = "";
        try {
            token1 = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same parameters as setLike; only the endpoint differs, and success is reported
        // through cancelLikeSuccess.
        mRxManager.add(mModel.cancelLike(token1).subscribe(new SimpleSubscriber<Integer>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.error(e);
            }

            @Override
            public void onNext(Integer integer) {
                super.onNext(integer);
                mView.cancelLikeSuccess(integer);

            }
        }));
    }

    @Override
    public <M> M getmModel() {
        // Supplies a new ShortVideoModel on each call.
        return (M) new ShortVideoModel();
    }
}
