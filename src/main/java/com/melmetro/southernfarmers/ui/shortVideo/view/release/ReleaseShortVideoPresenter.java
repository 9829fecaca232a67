/*
 * Drives the release screen's network steps and turns each outcome into a view callback. The
 * methods that build requests merge PublicParams with the caller's map into one string before
 * calling the model, and every subscription is added to mRxManager. getUploadParam stores its
 * result in mUploadParam. Both upload methods read that field for the form they send and for the
 * access URL they report, so an upload must follow a successful getUploadParam.
 */
package com.melmetro.southernfarmers.ui.shortVideo.view.release;

import android.util.Log;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.shortVideo.entity.Topic;
import com.melmetro.southernfarmers.ui.shortVideo.entity.UploadParam;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ReleaseShortVideoPresenter extends ReleaseShortVideoContrast.ReleaseShortVideoPresenter {

    /**
     * Set only when getUploadParam succeeds, so it stays null until then. Each later success
     * replaces it, and cover and video uploads both use whichever parameters arrived last.
     */
    private UploadParam mUploadParam;

    @Override
    public void getTopicList(Map<String, Object> map) {
        // If building throws JSONException, the trace is printed and the request is still sent
        // with this empty string.
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Adding to mRxManager keeps the subscription under the presenter's RxManager, as for
        // every request below.
        mRxManager.add(mModel
                .getTopicList(params)
                .subscribe(new SimpleSubscriber<List<Topic>>() {
                    @Override
                    public void onNext(List<Topic> topics) {
                        super.onNext(topics);
                        mView.getTopicSuccess(topics);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }
                }));
    }

    @Override
    public void getUploadParam(Map<String, Object> map) {
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel
                .getUploadParam(params)
                .subscribe(new SimpleSubscriber<UploadParam>() {
                    @Override
                    public void onNext(UploadParam uploadParam) {
                        super.onNext(uploadParam);
                        // Stored before the view is notified, so a view that starts an upload from
                        // getUploadParamSuccess finds the parameters ready.
                        mUploadParam = uploadParam;
                        mView.getUploadParamSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }
                }));
    }

    @Override
    public void uploadCover(File file) {
        // Reads mUploadParam when called, and the success callback reads it again, so a
        // getUploadParam that finishes in between changes the URL reported.
        mRxManager.add(mModel.uploadCoverFile(mUploadParam, file)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The view receives the access URL from the stored upload parameters, not
                        // anything taken from the response object o.
                        mView.uploadCoverSuccess(mUploadParam.getAccessUrl());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Upload errors go to uploadFail rather than showError, so the view gets
                        // no Throwable for them.
                        mView.uploadFail();
                    }
                }));
    }

    @Override
    public void uploadVideo(File file) {
        mRxManager.add(mModel.uploadVideoFile(mUploadParam, file)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // As in uploadCover, the reported URL is mUploadParam.getAccessUrl() and
                        // not part of the response.
                        mView.uploadVideoSuccess(mUploadParam.getAccessUrl());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.uploadFail();
                    }
                }));
    }

    @Override
    public void releaseVideo(Map<String, Object> map) {
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(
                mModel.releaseVideo(params)
                        .subscribe(new SimpleSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                super.onNext(o);
                                mView.releaseVideoSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Release failures are logged under the tag "tag" as well as
                                // shown, while the other requests only show them.
                                Log.i("tag", "release video fail: " + e.getLocalizedMessage());
                                mView.showError(e);
                            }
                        })
        );
    }


    @Override
    public <M> M getmModel() {
        // Returns a new ReleaseShortVideoModel on each call, and the unchecked cast to M depends
        // on the caller expecting this model type.
        return (M) new ReleaseShortVideoModel();
    }
}
