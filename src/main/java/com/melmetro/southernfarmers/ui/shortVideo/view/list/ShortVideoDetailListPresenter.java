/*
 * Turns screen actions into server requests for the short-video list. Each method puts its
 * arguments and the current user's id from UserSessionManager into a map and merges it with the
 * shared PublicParams into a JSON string. It passes that string to the matching model call and
 * registers the subscription with mRxManager. Results reach mView through the matching success
 * method, and every failure goes to mView.error after SimpleSubscriber's own handler. mModel,
 * mView and mRxManager are inherited and dereferenced here, so they must be set before any call.
 */
package com.melmetro.southernfarmers.ui.shortVideo.view.list;

import com.elronix.library.video.bean.ElroNixListBean;
import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ShortVideoDetailListPresenter extends ShortVideoDetailListContract.ShortVideoDetailListPresenter {

    /**
     * Likes the video by sending pkId set to videoId plus userId; the emitted Integer goes to
     * likeSuccess.
     */
    @Override
    public void setLike(String videoId) {
        // Stays empty if building the parameters throws JSONException, and the request below is
        // still sent with that empty string.
        String json = "";
        Map<String, Object> map = new HashMap<>();
        map.put("pkId", videoId);
        // userId is read from the UserSessionManager singleton on every call, not cached in the
        // presenter.
        map.put("userId", UserSessionManager.getInstance().getUserId());
        try {
            // RequestParamsUtils combines the public parameters from PublicParams with this map
            // into the JSON body; every method below repeats this step.
            json = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.setLike(json).subscribe(new SimpleSubscriber<Integer>() {
            @Override
            public void onError(Throwable e) {
                // SimpleSubscriber's handler runs first, then the view is told through error.
                super.onError(e);
                mView.error(e);
            }
            @Override
            public void onNext(Integer data) {
                super.onNext(data);
                // likeSuccess takes an int, so a null Integer here would throw
                // NullPointerException on unboxing.
                mView.likeSuccess(data);
            }
        }));
    }

    /**
     * Same request shape as setLike but sent to the cancel-like call; the Integer goes to
     * cancelLikeSuccess.
     */
    @Override
    public void cancelLike(String videoId) {
        String json = "";
        Map<String, Object> map = new HashMap<>();
        map.put("pkId", videoId);
        map.put("userId", UserSessionManager.getInstance().getUserId());
        try {
            json = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.cancelLike(json).subscribe(new SimpleSubscriber<Integer>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.error(e);
            }
            @Override
            public void onNext(Integer data) {
                super.onNext(data);
                mView.cancelLikeSuccess(data);
            }
        }));
    }

    @Override
    public void collectVideo(String videoId) {
        String json = "";
        Map<String, Object> map = new HashMap<>();
        map.put("pkId", videoId);
        map.put("userId", UserSessionManager.getInstance().getUserId());
        try {
            json = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A raw SimpleSubscriber matches the untyped collect call; the emitted value is ignored
        // and only the success signal reaches the view.
        mRxManager.add(mModel.collectVideo(json).subscribe(new SimpleSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.error(e);
            }
            @Override
            public void onNext(Object data) {
                super.onNext(data);
                mView.collectVideoSuccess();
            }
        }));
    }

    @Override
    public void cancelCollectVideo(String videoId) {
        String json = "";
        Map<String, Object> map = new HashMap<>();
        map.put("pkId", videoId);
        map.put("userId", UserSessionManager.getInstance().getUserId());
        try {
            json = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As with collecting, any emitted value is dropped, because cancelCollectSuccess takes no
        // argument.
        mRxManager.add(mModel.cancelCollectVideo(json).subscribe(new SimpleSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.error(e);
            }
            @Override
            public void onNext(Object data) {
                super.onNext(data);
                mView.cancelCollectSuccess();
            }
        }));
    }

    /**
     * Fetches one video's detail by pkId and passes the single bean to getShortVideoDetailSuccess.
     */
    @Override
    public void getShortVideoDetail(String videoId) {
        String json = "";
        Map<String, Object> map = new HashMap<>();
        map.put("pkId", videoId);
        map.put("userId", UserSessionManager.getInstance().getUserId());
        try {
            json = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getShortVideoDetail(json).subscribe(new SimpleSubscriber<ElroNixListBean.VideoDataBean.VideoListBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.error(e);
            }

            @Override
            public void onNext(ElroNixListBean.VideoDataBean.VideoListBean videoListBean) {
                super.onNext(videoListBean);
                mView.getShortVideoDetailSuccess(videoListBean);
            }
        }));
    }

    @Override
    public void getSearchList(int index, int length, String keyword) {
        String json = "";
        Map<String, Object> map = new HashMap<>();
        // Paging values are sent as strings: getSearchList(0, 10, "rice") puts "0", "10" and
        // "rice" under index, length and keyword.
        map.put("index", String.valueOf(index));
        map.put("length", String.valueOf(length));
        map.put("keyword", keyword);
        map.put("userId", UserSessionManager.getInstance().getUserId());
        try {
            json = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getSearchList(json).subscribe(new SimpleSubscriber<List<ElroNixListBean.VideoDataBean.VideoListBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.error(e);
            }

            @Override
            public void onNext(List<ElroNixListBean.VideoDataBean.VideoListBean> list) {
                super.onNext(list);
                mView.getSearchListSuccess(list);
            }
        }));
    }

    /**
     * Same paging map as search but without a keyword; the list goes to getCollectListSuccess.
     */
    @Override
    public void getCollectList(int index, int length) {
        String json = "";
        Map<String, Object> map = new HashMap<>();
        map.put("index", String.valueOf(index));
        map.put("length", String.valueOf(length));
        map.put("userId", UserSessionManager.getInstance().getUserId());
        try {
            json = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getCollectList(json).subscribe(new SimpleSubscriber<List<ElroNixListBean.VideoDataBean.VideoListBean>>() {
            // Errors from the collect list go to SimpleSubscriber and then to mView.error.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.error(e);
            }

            @Override
            public void onNext(List<ElroNixListBean.VideoDataBean.VideoListBean> list) {
                super.onNext(list);
                mView.getCollectListSuccess(list);
            }
        }));
    }

    /**
     * Built exactly like getCollectList but sent to the release list call, with results going to
     * getReleaseListSuccess.
     */
    @Override
    public void getReleaseList(int index, int length) {
        String json = "";
        Map<String, Object> map = new HashMap<>();
        map.put("index", String.valueOf(index));
        map.put("length", String.valueOf(length));
        map.put("userId", UserSessionManager.getInstance().getUserId());
        try {
            json = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getReleaseList(json).subscribe(new SimpleSubscriber<List<ElroNixListBean.VideoDataBean.VideoListBean>>() {
            // Errors from the release list are handled by SimpleSubscriber and mView.error, as
            // with the collect list.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.error(e);
            }

            @Override
            public void onNext(List<ElroNixListBean.VideoDataBean.VideoListBean> list) {
                super.onNext(list);
                mView.getReleaseListSuccess(list);
            }
        }));
    }

    /**
     * Returns a new ShortVideoDetailListModel on every call, cast unchecked to whatever type the
     * caller expects.
     */
    @Override
    public <M> M getmModel() {
        return (M) new ShortVideoDetailListModel();
    }
}
