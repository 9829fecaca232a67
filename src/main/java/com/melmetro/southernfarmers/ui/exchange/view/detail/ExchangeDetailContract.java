/*
 * Links the exchange detail screen's parts. The presenter's getExchangeDetail builds the request,
 * the model turns the params into an Observable of Exchange, and the view receives the post
 * through exchangeDetailSuccess. The view has no error callback.
 */
package com.melmetro.southernfarmers.ui.exchange.view.detail;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.exchange.Exchange;

import rx.Observable;

public interface ExchangeDetailContract {
    interface ExchangeDetailView extends BaseView {
        void exchangeDetailSuccess(Exchange exchange);
    }

    interface ExchangeDetailModel extends BaseModel {
        Observable<Exchange> getExchangeDetail(String params);
    }

    abstract class ExchangeDetailPresenter extends BasePresenter<ExchangeDetailModel, ExchangeDetailView> {
        public abstract void getExchangeDetail(String id);
    }
}
