/*
 * Declares the roles for the exchange list screen. The presenter loads a page by number and size
 * and deletes by exchange id, and the model exposes the matching list and delete requests. The
 * view receives the loaded list, plus separate success and error callbacks for both operations.
 */
package com.melmetro.southernfarmers.ui.me.exchange;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.exchange.Exchange;
import com.melmetro.southernfarmers.ui.exchange.ExchangeResult;

import java.util.List;

import rx.Observable;

public interface ExchangeContract {

    abstract class ExchangePresenter extends BasePresenter<ExchangeModel,ExchangeView> {
        public abstract void getList(int page, int count);
        public abstract void delete(String exchangeId);
    }

    interface ExchangeModel extends BaseModel{
        Observable<ExchangeResult> getList(String pages);
        Observable deleteExchange(String exchangeId);
    }

    interface ExchangeView extends BaseView{
        void success(List<Exchange> list);
        void getListError(Throwable e);
        void deleteSuccess();
        void deleteError(Throwable e);
    }
}
