/*
 * Defines the three roles for the collected exchange list: the view receives a page of Exchange
 * rows, the model fetches an ExchangeResult for an id string, and the presenter's getList is
 * called with a collect type, a page and a page size.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.exchange;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.exchange.Exchange;
import com.melmetro.southernfarmers.ui.exchange.ExchangeResult;

import java.util.List;

import rx.Observable;

public interface ExchangeContract {

    interface ExchangeView extends BaseView {
        void success(List<Exchange> mBeans);
    }

    interface ExchangeModel extends BaseModel {
        Observable<ExchangeResult> getList(String ids);
    }

    public abstract class ExchangePresenter extends BasePresenter<ExchangeModel, ExchangeView> {
        public abstract void getList(int utilType, int type, int count);
    }
}
