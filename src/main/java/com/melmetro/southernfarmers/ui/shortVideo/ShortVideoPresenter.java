/*
 * Sends short-video search, like and cancel-like requests for the current user and passes each
 * result to the view. Every request method follows the same steps. It merges the common parameters
 * from PublicParams with its own map, which always includes the user id from UserSessionManager,
 * and turns them into one request string. It then subscribes to the matching model call and
 * registers that subscription with mRxManager. Failures go to mView.error, and successful results
 * go to a method on the view that matches the request.
 */
package com.melmetro.southernfarmers.ui.shortVideo;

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
    public <M> M getmModel() {
        // Unchecked cast, so the caller's expected type decides M, and each call builds a fresh
        // ShortVideoModel.
        return (M) new ShortVideoModel();
    }


    @Override
    public void getShortVideoSearchList(int index, int length, String keyword) {
        // Stays empty if building the parameters fails, and the request below is still sent with
        // the empty string.
        String result = "";
        Map<String, Object> map = new HashMap<>();
        // Paging values are sent as strings, so index 0 and length 20 become "0" and "20".
        map.put("index", String.valueOf(index));
        map.put("length", String.valueOf(length));
        map.put("keyword",keyword);
        map.put("userId", UserSessionManager.getInstance().getUserId());

        try {
            result = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The subscription goes to mRxManager, so it is held together with the presenter's other
        // requests instead of being dropped.
        mRxManager.add(mModel.getShortVideoSearchList(result).subscribe(new SimpleSubscriber<List<ElroNixListBean.VideoDataBean.VideoListBean>>() {
            @Override
            public void onError(Throwable e) {
                // The base subscriber handles the error first, then the view is told.
                super.onError(e);
                mView.error(e);

            }

            @Override
            public void onNext(List<ElroNixListBean.VideoDataBean.VideoListBean> listBeans) {
                super.onNext(listBeans);
                // The list arrives already unwrapped to video entries, so the view gets no paging
                // or wrapper data.
                mView.success(listBeans);
            }
        }));
    }

    @Override
    public void setLike(String pkId) {
        String result = "";
        Map<String, Object> map = new HashMap<>();
        map.put("pkId", pkId);
        map.put("userId", UserSessionManager.getInstance().getUserId());

        try {
            result = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The server's integer reply is passed to likeSuccess unchanged, and the presenter does
        // not interpret it.
        mRxManager.add(mModel.setLike(result).subscribe(new SimpleSubscriber<Integer>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.error(e);

            }

            @Override
            public void onNext(Integer integer) {
                super.onNext(integer);
                mView.likeSuccess(integer);
            }
        }));

    }

    @Override
    public void cancelLike(String pkId) {
        String result = "";
        Map<String, Object> map = new HashMap<>();
        map.put("pkId", pkId);
        map.put("userId", UserSessionManager.getInstance().getUserId());

        try {
            result = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Built the same way as setLike, with the same pkId and userId keys, so the two calls
        // differ only in which model method runs.
        mRxManager.add(mModel.cancelLike(result).subscribe(new SimpleSubscriber<Integer>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.error(e);
            }

            @Override
            public void onNext(Integer integer) {
                super.onNext(integer);
                // The reply is routed to cancelLikeSuccess, so the view can tell a cancel from a
                // like.
                mView.cancelLikeSuccess(integer);
            }
        }));
    }
}
