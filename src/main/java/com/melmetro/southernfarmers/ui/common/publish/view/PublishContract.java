/*
 * Ties the publish roles together: the presenter's publish takes a field map, the model's publish
 * takes the built parameter string and yields an Observable of ScoreResult, and the view receives
 * it through publishSuccess.
 */
package com.melmetro.southernfarmers.ui.common.publish.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;

import java.util.Map;

import rx.Observable;

public interface PublishContract {
    interface PublishView extends BaseView {
        void publishSuccess(ScoreResult content);
    }

    interface PublishModel extends BaseModel {
        Observable<ScoreResult> publish(String params);
    }

     abstract class PublishPresenter extends BasePresenter<PublishModel, PublishView> {
        public abstract void publish(Map<String, Object> map);
    }
}
