/*
 * Presenter for the AI section's short-video list that reuses ShortVideoContract and
 * ShortVideoModel. Each request method builds a parameter map that always includes the current
 * user id from UserSessionManager. RequestParamsUtils merges that map with the common PublicParams
 * into one string, which goes to the matching model call. The subscription is added to mRxManager.
 * Errors reach mView.error, and results reach mView.success, likeSuccess or cancelLikeSuccess.
 */
package com.melmetro.southernfarmers.ui.ai;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.shortVideo.ShortVideoContract;
import com.melmetro.southernfarmers.ui.shortVideo.ShortVideoModel;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AIPresenter extends ShortVideoContract.ShortVideoPresenter {
    @Override
    public <M> M getmModel() {
        // Unchecked cast to the caller's type; each call creates a new ShortVideoModel.
        return (M) new ShortVideoModel();
    }

    @Override
    public void getShortVideoSearchList(int page, int size, String keyword) {
        Map<String, Object> params = new HashMap<>();
        // Paging is sent as strings under "index" and "length"; for example, page 2 and size 10
        // become "2" and "10".
        params.put("index", String.valueOf(page));
        params.put("length", String.valueOf(size));
        params.put("keyword", keyword);
        params.put("userId", UserSessionManager.getInstance().getUserId());
        String str = "";
        // If building throws JSONException, the trace is printed and the request still goes out
        // with the empty string.
        try {
            str = RequestParamsUtils
                    .buildRequestParams(new PublicParams(mContext).createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getShortVideoSearchList(str)
                .subscribe(new SimpleSubscriber<List<ElroNixListBean.VideoDataBean.VideoListBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        // The SimpleSubscriber handling runs first, and only then is the view
                        // told.
                        super.onError(e);
                        mView.error(e);
                    }

                    @Override
                    public void onNext(List<ElroNixListBean.VideoDataBean.VideoListBean> rst) {
                        super.onNext(rst);
                        mView.success(rst);
                    }
                }));
    }

    @Override
    public void setLike(String videoId) {
        Map<String, Object> params = new HashMap<>();
        // The video id travels under the key "pkId".
        params.put("pkId", videoId);
        params.put("userId", UserSessionManager.getInstance().getUserId());
        String str = "";
        try {
            str = RequestParamsUtils
                    .buildRequestParams(new PublicParams(mContext).createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.setLike(str)
                .subscribe(new SimpleSubscriber<Integer>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.error(e);
                    }

                    @Override
                    public void onNext(Integer rst) {
                        super.onNext(rst);
                        mView.likeSuccess(rst);
                    }
                }));
    }

    @Override
    public void cancelLike(String videoId) {
        // Uses the same parameters as setLike; only the model call and the view callback differ.
        Map<String, Object> params = new HashMap<>();
        params.put("pkId", videoId);
        params.put("userId", UserSessionManager.getInstance().getUserId());
        String str = "";
        try {
            str = RequestParamsUtils
                    .buildRequestParams(new PublicParams(mContext).createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.cancelLike(str)
                .subscribe(new SimpleSubscriber<Integer>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.error(e);
                    }

                    @Override
                    public void onNext(Integer rst) {
                        super.onNext(rst);
                        mView.cancelLikeSuccess(rst);
                    }
                }));
    }
}
