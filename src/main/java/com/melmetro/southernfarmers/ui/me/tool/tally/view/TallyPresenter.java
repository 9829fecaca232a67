/*
 * Turns a time query into a request body and passes the server's answer back to the view. Each
 * getList puts its times into a map, merges it with PublicParams into one string and subscribes to
 * TallyModel.getList. The list goes to success and any error goes to showError. The two overloads
 * differ only in whether endTime is sent.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.me.tool.tally.TallyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class TallyPresenter extends TallyContract.TallyPresenter {

    @Override
    public <M> M getmModel() {
        // Supplies a new TallyModel each time it is called.
        return (M) new TallyModel();
    }

    @Override
    public void getList(final long startTime, final long endTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime",       startTime);
        params.put("endTime",         endTime);
        String body = "";
        try {
            body = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The subscription is handed to mRxManager rather than dropped.
        mRxManager.add(mModel.getList(body).subscribe(new SimpleSubscriber<TallyResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // TallyActivity shows its network error layout in response.
                mView.showError(e);
            }

            @Override
            public void onNext(TallyResult result) {
                super.onNext(result);
                // success rebuilds TallyActivity's day buckets from this list.
                mView.success(result.getList());
            }
        }));
    }

    @Override
    public void getList(final long startTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime",       startTime);
        String body = "";
        try {
            body = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same flow as the range overload, but with only startTime in the map.
        mRxManager.add(mModel.getList(body).subscribe(new SimpleSubscriber<TallyResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(e);
            }

            @Override
            public void onNext(TallyResult result) {
                super.onNext(result);
                mView.success(result.getList());
            }
        }));
    }
}
