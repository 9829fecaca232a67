/*
 * Loads one exchange post by id. getExchangeDetail merges "exchangeId" with the PublicParams
 * fields into one params string, asks the model from getmModel for the post, and passes it to
 * mView.exchangeDetailSuccess. Errors reach only SimpleSubscriber's own onError, so the view gets
 * no failure callback. The subscription is kept in mRxManager.
 */
package com.melmetro.southernfarmers.ui.exchange.view.detail;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.exchange.Exchange;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import rx.Subscription;

public class ExchangeDetailPresenter extends ExchangeDetailContract.ExchangeDetailPresenter {
    @Override
    public void getExchangeDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("exchangeId", id);

        // On JSONException the trace is printed and the request still goes out with params left
        // empty.
        String params = "";
        try {
            PublicParams publicParams = new PublicParams(mContext);
            params = RequestParamsUtils.buildRequestParams(publicParams.createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Subscription rxSubscription = mModel.getExchangeDetail(params)
                .subscribe(new SimpleSubscriber<Exchange>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Exchange exchange) {
                        super.onNext(exchange);
                        mView.exchangeDetailSuccess(exchange);

                    }
                });
        mRxManager.add(rxSubscription);
    }

    @Override
    public <M> M getmModel() {
        return (M) new ExchangeDetailModel();
    }
}
