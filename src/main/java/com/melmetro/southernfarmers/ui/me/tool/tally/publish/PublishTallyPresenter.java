/*
 * Sends one ledger record. tally() packs its five arguments together with the shared public
 * parameters into a request string, passes it to the model and reports the outcome to the view.
 * The subscription is kept in mRxManager, and getmModel supplies a new PublishTallyModel.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.publish;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 记一笔
 * contentType 1 means workType is a farm-type id, 2 that it is a custom name; money is negative
 * for an expense.
 */
public class PublishTallyPresenter extends PublishTallyContract.PublishTallyPresenter {

    @Override
    public void tally(long time, String workType, int contentType, float money, String remark) {
        Map<String, Object> map = new HashMap<>();
        map.put("time", time);
        map.put("workType", workType);
        map.put("contentType", contentType);
        map.put("money", money);
        map.put("remark", remark);
        // If building the parameters throws, params keeps this empty value and the request is
        // still sent with it.
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.tally(params)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        // super handles the error first, and then the view gets showError with the
                        // same throwable.
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        mView.publishTallySuccess();
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new PublishTallyModel();
    }
}
