package com.melmetro.southernfarmers.ui.common.upload;

import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 上传文件
 * Posts the file as the multipart part "file" under its own name. The reply is a bare Upload
 * with no JsonEntity envelope, so no result handling is composed; the presenter subscribes on io.
 */
public class UploadModel implements UploadContract.UploadModel {

    @Override
    public Observable<Upload> uploadFile(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return ApiService.createApi(HttpServerApi.class)
                .uploadFile(part)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
