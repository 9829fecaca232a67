/*
 * Starts a download through the model and reports the outcome to the view. An error goes to
 * showError, and each emitted item reports the save path through success.
 */
package com.melmetro.southernfarmers.ui.common.download;

import com.melmetro.lib.net.DownloadProgressListener;
import com.melmetro.lib.net.SimpleSubscriber;

public class DownLoadPresenter extends DownloadContract.DownloadPresenter {

    @Override
    public void download(final String url, final String savePath, DownloadProgressListener listener) {
        mRxManager.add(
                mModel.download(url, savePath, listener).subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The save path captured from the call is reported, not the emitted body,
                        // so the view learns where the file was written.
                        mView.success(savePath);
                    }
                })
        );
    }

    @Override
    public <M> M getmModel() {
        // Supplies a new DownLoadModel as this presenter's model, cast to the caller's expected
        // type.
        return (M) new DownLoadModel();
    }
}
