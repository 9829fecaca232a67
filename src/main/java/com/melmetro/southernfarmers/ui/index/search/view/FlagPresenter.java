/*
 * Loads the hot tags and hands the tag string to the view. An empty map is merged with the public
 * parameters to form the request body. The subscription goes into `mRxManager`, so clearing that
 * manager cancels a request still in flight.
 */
package com.melmetro.southernfarmers.ui.index.search.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.index.search.FlagResult;

import java.util.HashMap;

import org.json.JSONException;

public class FlagPresenter extends FlagContract.FlagPresenter {

    @Override
    public void getFlag() {
        HashMap<String, Object> map = new HashMap<>();

        String params = "";
        try {
            // With no extra fields, the request carries only the public parameters.
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            // When building fails, `params` stays an empty string and the request is still sent.
            e.printStackTrace();
        }
        mRxManager.add(mModel.getFlag(params).subscribe(new SimpleSubscriber<FlagResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(FlagResult flagResult) {
                super.onNext(flagResult);
                // Only the flag string is passed on; splitting it is up to the view.
                mView.getFlagSuccess(flagResult.getFlag());
            }
        }));
    }

    @Override
    public <M> M getmModel() {
        // Creates a new `FlagModel` on each call; the cast to `M` is unchecked.
        return (M) new FlagModel();
    }
}
