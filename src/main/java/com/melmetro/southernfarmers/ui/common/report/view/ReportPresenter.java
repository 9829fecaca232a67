package com.melmetro.southernfarmers.ui.common.report.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 举报
 */
public class ReportPresenter extends ReportContract.ReportPresenter {

    @Override
    public void report(int type, String contentId, String reportId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("contentId", contentId);
        map.put("reportId", reportId);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.report(params)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.reportError(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        mView.reportSuccess();
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new ReportModel();
    }
}
