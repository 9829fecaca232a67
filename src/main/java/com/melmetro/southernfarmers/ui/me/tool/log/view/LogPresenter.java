/*
 * Requests the logs for a given time. It merges workTime with PublicParams' common parameters into
 * one request string, calls LogModel.getList, and passes the list inside the returned LogResult to
 * the view's success.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.me.tool.log.LogResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LogPresenter extends LogContract.LogPresenter {

    @Override
    public <M> M getmModel() {
        return (M) new LogModel();
    }

    @Override
    public void getList(long workTime) {
        Map<String,Object> map = new HashMap<>();
        map.put("workTime",workTime);
        String params = "";
        try {
            // On a JSONException the trace is printed and the request still goes out with an empty
            // string.
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(),map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(
                mModel.getList(params).subscribe(new SimpleSubscriber<LogResult>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors get only SimpleSubscriber's handling; the view is not called, so
                        // WorkLogActivity receives nothing on failure.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(LogResult logResult) {
                        super.onNext(logResult);
                        mView.success(logResult.getList());
                    }

                })
        );
    }
}
