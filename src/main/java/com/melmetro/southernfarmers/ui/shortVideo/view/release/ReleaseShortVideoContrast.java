/*
 * Groups the three roles of the release screen: the view callbacks, the abstract presenter that
 * the view drives, and the model that the presenter calls for network work. The presenter takes
 * raw maps and files while the model takes ready-built parameter strings and an UploadParam, so
 * parameter building belongs in the presenter.
 */
package com.melmetro.southernfarmers.ui.shortVideo.view.release;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.shortVideo.entity.Topic;
import com.melmetro.southernfarmers.ui.shortVideo.entity.UploadParam;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;

public interface ReleaseShortVideoContrast {
    interface ReleaseShortVideoView extends BaseView {
        void uploadCoverSuccess(String imgPath);

        void uploadVideoSuccess(String videoPath);

        void uploadFail();

        void getTopicSuccess(List<Topic> topics);

        void releaseVideoSuccess();

        void getUploadParamSuccess();
    }

    /**
     * Each method starts an asynchronous request and reports back through the
     * ReleaseShortVideoView callbacks instead of returning a value.
     */
    abstract class ReleaseShortVideoPresenter extends BasePresenter<ReleaseShortVideoModel, ReleaseShortVideoView> {
        public abstract void getTopicList(Map<String, Object> map);

        public abstract void getUploadParam(Map<String, Object> map);

        public abstract void uploadCover(File file);

        public abstract void uploadVideo(File file);

        public abstract void releaseVideo(Map<String, Object> params);
    }

    interface ReleaseShortVideoModel extends BaseModel {
        Observable<List<Topic>> getTopicList(String params);

        Observable<UploadParam> getUploadParam(String params);

        /**
         * The Observable is left raw because the upload response type is not fixed here, and
         * callers only use its arrival as a success signal.
         */
        Observable uploadCoverFile(UploadParam param, File file);

        Observable uploadVideoFile(UploadParam param, File file);

        Observable releaseVideo(String params);
    }
}
