package com.melmetro.southernfarmers.ui.common.share;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 分享成功
 * Reports a finished share so the server can award points.
 */
public class SharePresenter extends ShareContract.SharePresenter {

    @Override
    public void shareSuccess(int type, String targetId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("targetId", targetId);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.shareSuccess(params)
                .subscribe(new SimpleSubscriber<ScoreResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.shareError(e);
                    }

                    @Override
                    public void onNext(ScoreResult result) {
                        super.onNext(result);
                        mView.shareSuccess(result);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new ShareModel();
    }
}
