/*
 * Presenter for log submission. It combines the five log fields with PublicParams' common
 * parameters into one request string and sends it through ReportLogModel. It reports the outcome
 * to the view as publishLogSuccess, or as showError with the failure.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.publish;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ReportLogPresenter extends ReportLogContract.ReportLogPresenter{

    @Override
    public <M> M getmModel() {
        // Each call creates a new ReportLogModel.
        return (M) new ReportLogModel();
    }

    @Override
    public void reportLog(long workTime, String workType, int contentType, String content, String images) {
        Map<String,Object> params = new HashMap<>();
        params.put("workTime",workTime);
        params.put("workType",workType);
        params.put("contentType",contentType);
        params.put("content",content);
        params.put("images",images);
        // Stays empty if building the JSON fails; the exception is only printed, and the request
        // is still sent with the empty string.
        String requestParams = "";
        try {
           requestParams = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(),params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(
                mModel.reportLog(requestParams).subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error goes to the view after SimpleSubscriber's own handling, so
                        // PublishLogActivity can hide its dialog and show a toast.
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        mView.publishLogSuccess();
                    }
                })
        );
    }
}
