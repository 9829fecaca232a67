/*
 * Lists and deletes the user's own exchange posts. Both calls merge their arguments with the
 * common parameters into one string, start the model request and register the subscription with
 * mRxManager. List results go to success or getListError, and deletes go to deleteSuccess or
 * deleteError, so a failed delete never looks like a failed load.
 */
package com.melmetro.southernfarmers.ui.me.exchange;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.exchange.ExchangeResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的交流
 */
public class ExchangePresenter extends ExchangeContract.ExchangePresenter {

    @Override
    public void getList(int page, int count) {
        Map<String, Object> map = new HashMap<>();
        // getList(20, 10) sends startIndex 20 and pageSize 10, with no type key.
        map.put("startIndex", page);
        map.put("pageSize", count);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getList(params)
                .subscribe(new SimpleSubscriber<ExchangeResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getListError(e);
                    }

                    @Override
                    public void onNext(ExchangeResult result) {
                        super.onNext(result);
                        mView.success(result.getExchangeList());
                    }
                }));
    }

    @Override
    public void delete(String exchangeId) {
        Map<String, Object> map = new HashMap<>();
        // The id is the only field added for a delete.
        map.put("exchangeId", exchangeId);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.deleteExchange(params)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.deleteError(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        mView.deleteSuccess();
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new ExchangeModel();
    }
}
