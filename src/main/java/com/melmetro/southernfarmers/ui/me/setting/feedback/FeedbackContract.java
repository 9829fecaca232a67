/*
 * Groups the three feedback MVP roles: the model returns an Observable for the request, the
 * presenter's feedback takes the entered text, and the view learns of success through
 * feedbackSuccess.
 */
package com.melmetro.southernfarmers.ui.me.setting.feedback;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import rx.Observable;

public interface FeedbackContract {
    interface FeedbackModel extends BaseModel{
        // 反馈
        Observable feedback(String params);
    }

    interface FeedbackView extends BaseView{
        // 反馈成功
        void feedbackSuccess();

    }
    abstract class FeedbackPresenter extends BasePresenter<FeedbackModel,FeedbackView>{

        // 反馈指定方法
        public abstract void feedback(String content);
    }
}
