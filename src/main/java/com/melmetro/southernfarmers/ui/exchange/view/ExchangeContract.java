/*
 * Declares the exchange list contract: the model fetches an ExchangeResult from a string argument,
 * the presenter requests one page by number and size, and the view receives the loaded exchanges.
 */
package com.melmetro.southernfarmers.ui.exchange.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.exchange.Exchange;
import com.melmetro.southernfarmers.ui.exchange.ExchangeResult;

import java.util.List;

import rx.Observable;

public interface ExchangeContract {

    interface ExchangeModel extends BaseModel {
        Observable<ExchangeResult> getList(String map);

    }

    interface ExchangeView extends BaseView {
        void success(List<Exchange> items);
    }

    abstract class ExchangePresenter extends BasePresenter<ExchangeModel, ExchangeView> {
        public abstract void getList(int page, int count);
    }
}
