/*
 * Declares the three roles of the publish screen. The view is told when an upload succeeds, the
 * model sends a request that is already serialized to a string, and the presenter accepts the
 * entry's fields from the activity.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.publish;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import rx.Observable;

public interface PublishTallyContract {
    interface PublishTallyView extends BaseView {
        void publishTallySuccess();
    }

    interface PublishTallyModel extends BaseModel {
        Observable tally(String params);
    }

    abstract class PublishTallyPresenter extends BasePresenter<PublishTallyContract.PublishTallyModel, PublishTallyContract.PublishTallyView> {
        /**
         * money is signed: negative for pay and positive for earnings, as PublishTallyActivity
         * sends it.
         */
        public abstract void tally(long time, String workType, int contentType, float money, String remark);
    }
}
