package com.melmetro.southernfarmers.ui.common.type;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 分类
 * type is a TypeConstants.Type value.
 */
public class TypePresenter extends TypeContract.TypePresenter {

    @Override
    public void getTypes(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getTypes(params)
                .subscribe(new SimpleSubscriber<TypeResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getTypeError(e);
                    }

                    @Override
                    public void onNext(TypeResult result) {
                        super.onNext(result);
                        mView.getTypeSuccess(result.getTypeList());
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new TypeModel();
    }
}
