/*
 * Declares the roles for downloading a file to a local path. Presenter and model both take the
 * URL, the target path and a progress listener. The model returns the response body as an
 * Observable, and the view learns the saved path. Errors reach the view through BaseView's
 * showError.
 */
package com.melmetro.southernfarmers.ui.common.download;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.lib.net.DownloadProgressListener;

import okhttp3.ResponseBody;

import rx.Observable;

public interface DownloadContract {

    interface DownLoadModel extends BaseModel {
        Observable<ResponseBody> download(String fileUrl, String savePath, DownloadProgressListener listener);
    }

    interface DownLoadView extends BaseView {
        void success(String path);

    }

    abstract class DownloadPresenter extends BasePresenter<DownLoadModel, DownLoadView> {

        public abstract void download(String url, String savePath, DownloadProgressListener listener);
    }
}
