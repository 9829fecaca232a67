package com.melmetro.southernfarmers.ui.common.loop;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 轮询
 * Sends the time of the last message visit and, as JSON-array text (as short-video topics are
 * sent), the iconId and iconTime of each news icon.
 */
public class LoopPresenter extends LoopContract.LoopPresenter {

    @Override
    public void loop(long lastTime, List<Map> lastIcon) {
        Map<String, Object> map = new HashMap<>();
        map.put("lastTime", lastTime);
        map.put("iconList", new JSONArray(lastIcon).toString());
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.loop(params)
                .subscribe(new SimpleSubscriber<Loop>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.loopError(e);
                    }

                    @Override
                    public void onNext(Loop result) {
                        super.onNext(result);
                        mView.loopSuccess(result);
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new LoopModel();
    }
}
