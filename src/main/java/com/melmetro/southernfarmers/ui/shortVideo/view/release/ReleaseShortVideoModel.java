/*
 * Builds the network calls for the release screen on top of HttpServerApi. The topic,
 * upload-parameter and release calls each send one prepared parameter string and pass the response
 * through APiUtil.handleResult and then APiUtil.rxSchedulerHelper. The two file uploads instead
 * post a multipart form built from an UploadParam. They skip handleResult, so subscribers receive
 * the raw upload response.
 */
package com.melmetro.southernfarmers.ui.shortVideo.view.release;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.shortVideo.entity.Topic;
import com.melmetro.southernfarmers.ui.shortVideo.entity.UploadParam;
import com.melmetro.southernfarmers.ui.shortVideo.entity.UploadParamForm;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class ReleaseShortVideoModel implements ReleaseShortVideoContrast.ReleaseShortVideoModel {
    @Override
    public Observable<List<Topic>> getTopicList(String params) {
        // A new API instance is created on each call, and the two transforms run in order:
        // handleResult first, then rxSchedulerHelper.
        return ApiService.createApi(HttpServerApi.class)
                .getTopicList(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<UploadParam> getUploadParam(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .getUploadParam(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable uploadCoverFile(UploadParam param, File file) {
        UploadParamForm form = param.getForm();
        MediaType mediaTypeStr = MediaType.parse("text/plain");
        MediaType mediaType = MediaType.parse("image/jpeg");
        RequestBody ossId = RequestBody.create(mediaTypeStr, form.getOssKeyID());
        RequestBody policy = RequestBody.create(mediaTypeStr, form.getPolicy());
        RequestBody signature = RequestBody.create(mediaTypeStr, form.getSignature());
        RequestBody key = RequestBody.create(mediaTypeStr, form.getKey());
        RequestBody statusCode = RequestBody.create(mediaTypeStr, form.getSuccessActionStatus());
        RequestBody ufile = RequestBody.create(mediaType, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(param.getFileField(), file.getName(), ufile);
        // param.getUploadUrl() is passed as the first argument, so the destination comes from the
        // upload-parameter response rather than from a fixed endpoint.
        return ApiService.createApi(HttpServerApi.class)
                .uploadFile(param.getUploadUrl(), ossId, policy, signature, key, statusCode, part)
                .compose(APiUtil.rxSchedulerHelper());

    }

    @Override
    public Observable uploadVideoFile(UploadParam param, File file) {
        UploadParamForm form = param.getForm();
        MediaType mediaTypeStr = MediaType.parse("text/plain");
        MediaType mediaType = MediaType.parse("video/mp4");
        RequestBody ossId = RequestBody.create(mediaTypeStr, form.getOssKeyID());
        RequestBody policy = RequestBody.create(mediaTypeStr, form.getPolicy());
        RequestBody signature = RequestBody.create(mediaTypeStr, form.getSignature());
        RequestBody key = RequestBody.create(mediaTypeStr, form.getKey());
        RequestBody statusCode = RequestBody.create(mediaTypeStr, form.getSuccessActionStatus());
        RequestBody ufile = RequestBody.create(mediaType, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(param.getFileField(), file.getName(), ufile);
        return ApiService.createApi(HttpServerApi.class)
                .uploadFile(param.getUploadUrl(), ossId, policy, signature, key, statusCode, part)
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable releaseVideo(String params) {
        // Works like getTopicList, but the result type is left raw because subscribers only use
        // its arrival.
        return ApiService.createApi(HttpServerApi.class)
                .releaseVideo(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
