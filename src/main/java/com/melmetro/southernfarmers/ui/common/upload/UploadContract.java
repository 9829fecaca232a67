/*
 * Declares the upload flow: the presenter takes a File, the model turns it into an Observable of
 * Upload, and the view gets a URL string or an error call with no arguments.
 */
package com.melmetro.southernfarmers.ui.common.upload;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import java.io.File;

import rx.Observable;

public interface UploadContract {


    interface UploadView extends BaseView {
        void uploadSuccess(String url);

        void uploadError();

    }

    interface UploadModel extends BaseModel {
        public Observable<Upload> uploadFile(File file);
    }

    abstract class UploadPresenter extends BasePresenter<UploadModel, UploadView> {
        public abstract void uploadFile(File file);
    }
}
