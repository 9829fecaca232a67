/*
 * Changes the user's password. The old and new passwords are MD5-encoded and merged with the
 * shared public parameters into one request string, which is passed to ModifyPassModel. The
 * outcome goes to the view as either success() or modifyError(e).
 */
package com.melmetro.southernfarmers.ui.user.modify;

import com.melmetro.lib.common.tool.MD5Util;
import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ModifyPassPresenter extends ModifyPassContract.ModifyPassPresenter {

    @Override
    public <M> M getmModel() {
        // Each call makes a new model, and the unchecked cast trusts the caller's M, so a
        // mismatched M fails with ClassCastException where the result is used.
        return (M) new ModifyPassModel();
    }

    @Override
    public void modifyPassword(String oldPass, String newPass) {
        Map<String, Object> map = new HashMap<>();
        // Both passwords are hashed before they go into the map, so the plain text never reaches
        // the request builder.
        map.put("oldPassword", MD5Util.md5Encode(oldPass));
        map.put("newPassword", MD5Util.md5Encode(newPass));
        String params = "";
        try {
            // If this throws JSONException, the trace is printed and the request still goes out
            // with params at its initial value.
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The subscription is handed to mRxManager. super.onError and super.onNext run before the
        // view callbacks.
        mRxManager.add(mModel.modifyPassword(params)
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.modifyError(e);
                    }

                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        mView.success();
                    }
                }));
    }
}
