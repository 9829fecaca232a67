/*
 * Declares the roles for the loop request. The presenter takes a last time and a list of icon
 * maps. The model sends a parameter string and returns an Observable of Loop. The view receives
 * that Loop or the error.
 */
package com.melmetro.southernfarmers.ui.common.loop;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface LoopContract {
    interface LoopModel extends BaseModel{
        Observable<Loop> loop(String params);
    }


    interface LoopView extends BaseView{
        void loopSuccess(Loop loop);

        void loopError(Throwable throwable);
    }

    abstract class LoopPresenter extends BasePresenter<LoopModel, LoopView> {
        /**
         * lastIcon is a raw Map list, so its key and value types are not checked here.
         */
        public abstract void loop(long lastTime,List<Map> lastIcon);
    }
}
