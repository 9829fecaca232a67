/*
 * Defines the farm list's model, view and presenter types. The presenter extends BasePresenter
 * parameterised with this model and view, so mModel and mView have these types. The model returns
 * an Observable of FarmResult for a params string, and the view takes the resulting list.
 */
package com.melmetro.southernfarmers.ui.index.icon.farm.view.list;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.farm.Farm;
import com.melmetro.southernfarmers.ui.index.icon.farm.FarmResult;

import java.util.List;

import rx.Observable;

/**
 * 农资列表
 */
public interface FarmContract {

    interface FarmModel extends BaseModel {
        /**
         * params is the already-built request string, not a map.
         */
        Observable<FarmResult> getList(String params);
    }

    interface FarmView extends BaseView {
        /**
         * May receive null if the result has no list.
         */
        void success(List<Farm> list);
    }

    abstract class FarmPresenter extends BasePresenter<FarmModel, FarmView> {
        /**
         * page is an item offset, count the page size.
         */
        public abstract void getList(int page, int count);
    }
}
