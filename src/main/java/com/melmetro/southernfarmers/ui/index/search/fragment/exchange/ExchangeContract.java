/*
 * Defines the exchange search pieces: ExchangeFragment implements ExchangeView and gets its rows
 * through success, the presenter's getList takes a type code, page, count and search text, and the
 * model fetches by search text alone.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.exchange;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.exchange.Exchange;

import java.util.List;

import rx.Observable;

public interface ExchangeContract {

    interface ExchangeModel extends BaseModel{

        Observable<ExchangeSearchResult> getList(String content);
    }

    interface ExchangeView extends BaseView{

        void success(List<Exchange> list);
    }

    abstract class ExchangePresenter extends BasePresenter<ExchangeModel,ExchangeView>{

        public abstract void getList(int type,int page,int count,String content);
    }
}
