/*
 * Uploads a file through the UploadModel that getmModel supplies and reports only the result URL,
 * or a bare failure, to the view.
 */
package com.melmetro.southernfarmers.ui.common.upload;

import com.melmetro.lib.net.SimpleSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.schedulers.Schedulers;

public class UploadPresenter extends UploadContract.UploadPresenter {

    @Override
    public void uploadFile(File file) {

        RequestBody.create(MediaType.parse("multipart/form-data"), "");
        // The subscription is registered with mRxManager and subscribed on the io scheduler; on
        // success the view gets only the Upload's URL, and on failure uploadError receives none of
        // the exception's details.
        mRxManager.add(mModel.uploadFile(file).subscribeOn(Schedulers.io()).subscribe(
                new SimpleSubscriber<Upload>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.uploadError();
                    }

                    @Override
                    public void onNext(Upload upload) {
                        super.onNext(upload);
                        mView.uploadSuccess(upload.getUrl());
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        // Returns a new UploadModel on each call; the cast to M is unchecked.
        return (M) new UploadModel();
    }
}
