/*
 * Loads the declaration by building a request string from the public parameters plus an empty
 * extra map and passing it to DeclarationModel. The emitted string or the error is forwarded to
 * the view. The subscription is added to mRxManager with the presenter's other subscriptions.
 */
package com.melmetro.southernfarmers.ui.common.declaration;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class DeclarationPresenter extends DeclarationContract.DeclarationPresenter {

    @Override
    public <M> M getmModel() {
        // Returns a new model on each request, and the unchecked cast lets the base class hold it
        // as its model type.
        return (M) new DeclarationModel();
    }

    @Override
    public void getDeclaration() {
        PublicParams params = new PublicParams(mContext);
        Map<String, String> map = params.createParams();
        // Stays empty if building the JSON throws, and the request is still sent with that empty
        // string.
        String result = "";
        try {
            result = RequestParamsUtils.buildRequestParams(map, new HashMap<String, String>());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getDeclaration(result).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs first, and only then is the view told.
                super.onError(e);
                mView.getDeclarationError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                mView.getDeclarationSuccess(s);
            }
        }));
    }
}
