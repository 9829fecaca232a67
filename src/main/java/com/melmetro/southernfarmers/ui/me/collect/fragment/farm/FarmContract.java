package com.melmetro.southernfarmers.ui.me.collect.fragment.farm;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.index.icon.farm.Farm;
import com.melmetro.southernfarmers.ui.index.icon.farm.FarmResult;

import java.util.List;

import rx.Observable;

/**
 * 我的收藏 农资
 */
public interface FarmContract {

    interface FarmModel extends BaseModel {
        Observable<FarmResult> getList(String params);
    }

    interface FarmView extends BaseView {
        void success(List<Farm> list);
    }

    abstract class FarmPresenter extends BasePresenter<FarmModel, FarmView> {
        /**
         * type is CollectConstants.Type.FARM, page an item offset, count the page size (as the
         * other collection tabs).
         */
        public abstract void getList(int type, int page, int count);
    }
}
