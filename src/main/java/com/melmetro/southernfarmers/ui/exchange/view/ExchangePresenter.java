/*
 * Builds the paging request for the exchange list and feeds the result to the view. getList merges
 * startIndex and pageSize with the PublicParams fields into one params string and asks the model
 * from getmModel for the list. It reports either the list or the error to mView. mContext, mModel,
 * mView and mRxManager come from the base presenter, and the subscription is added to mRxManager.
 */
package com.melmetro.southernfarmers.ui.exchange.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.exchange.ExchangeResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import rx.Subscription;

public class ExchangePresenter extends ExchangeContract.ExchangePresenter {

    @Override
    public void getList(int startIndex, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("startIndex", startIndex);
        map.put("pageSize", pageSize);
        // If building the params throws JSONException, the trace is printed and the request still
        // goes out with params left as the empty string.
        String params = "";
        try {
            PublicParams publicParams = new PublicParams(mContext);

            params = RequestParamsUtils.buildRequestParams(publicParams.createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Subscription rxSubscription = mModel.getList(params)
                .subscribe(new SimpleSubscriber<ExchangeResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(ExchangeResult exchangeList) {
                        super.onNext(exchangeList);
                        mView.success(exchangeList.getExchangeList());
                    }
                });
        mRxManager.add(rxSubscription);
    }

    @Override
    public <M> M getmModel() {
        return (M) new ExchangeModel();
    }
}
