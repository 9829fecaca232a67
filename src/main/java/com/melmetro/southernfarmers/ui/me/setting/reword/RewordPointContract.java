/*
 * Defines the reward rules MVP roles: the model's score returns an Observable for a request
 * string, the presenter's getHTML starts the fetch, and the view receives either the HTML or the
 * error.
 */
package com.melmetro.southernfarmers.ui.me.setting.reword;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import rx.Observable;

public interface RewordPointContract {
    interface RewordPointModle extends BaseModel{
        Observable score(String params);
    }
    interface RewordPointView extends BaseView{
        void scoreSuccess(String htmls);

        void scoreError(Throwable e);
    }
    abstract class RewordPointPresenter extends BasePresenter<RewordPointModle,RewordPointView>{
        public abstract void getHTML();
    }
}
