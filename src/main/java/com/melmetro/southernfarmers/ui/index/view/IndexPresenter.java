/*
 * Turns view requests into network calls. Each method builds a params string from PublicParams and
 * a request map, then subscribes to the model's Observable. The result or error goes to the
 * matching view callback, and the subscription is registered with mRxManager.
 */
package com.melmetro.southernfarmers.ui.index.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.index.IndexResult;
import com.melmetro.southernfarmers.ui.index.chnnel.IconResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import rx.Subscription;

public class IndexPresenter extends IndexContract.IndexPresenter {

	@Override
	public <M> M getmModel() {
		// Returns a new IndexModel on every call, cast unchecked to whatever M the caller expects.
		return (M) new IndexModel();
	}

	@Override
	public void getInfo(String labelId) {
		Map<String, Object> map = new HashMap<>();
		map.put("labelId", labelId);
		// If building the params throws JSONException, the trace is printed and the request still
		// goes out with params left empty.
		String params = "";
		try {
			params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Subscription subscription = mModel.getInfo(params)
				.subscribe(new SimpleSubscriber<IndexResult>() {
					@Override
					public void onError(Throwable e) {
						// super runs first, so SimpleSubscriber's own handling happens before the
						// view is told.
						super.onError(e);
						mView.error(e);
					}

					@Override
					public void onNext(IndexResult result) {
						super.onNext(result);
						mView.success(result);
					}
				});
		mRxManager.add(subscription);
	}

	@Override
	public void getIcon() {
		// The map stays empty, so getIcon sends only the public params.
		HashMap<String, Object> map = new HashMap<>();
		String params = "";
		try {
			params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Subscription subscription = mModel.getIcon(params)
				.subscribe(new SimpleSubscriber<IconResult>() {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mView.iconError(e);
					}

					@Override
					public void onNext(IconResult result) {
						super.onNext(result);
						// Only the icon list from the result reaches the view.
						mView.iconSuccess(result.getIconList());
					}
				});
		mRxManager.add(subscription);
	}
}
