/*
 * Defines the advertisement roles. The presenter takes an int position type, the model returns an
 * Observable of ADResult for a parameter string, and the view receives the list of ads.
 */
package com.melmetro.southernfarmers.ui.common.ad;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;

import java.util.List;

import rx.Observable;

public interface ADContract {

    interface ADView extends BaseView {
        void getADSuccess(List<AD> ads);
    }

    interface ADModel extends BaseModel {
        Observable<ADResult> getADList(String params);
    }

    abstract class ADPresenter extends BasePresenter<ADModel, ADView> {
        public abstract void getADList(int positionType);
    }
}
