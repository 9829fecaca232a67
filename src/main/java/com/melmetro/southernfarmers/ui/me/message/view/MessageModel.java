/*
 * Builds the message-list and delete calls on the HTTP API. Each observable passes through the
 * shared result handler and then the shared scheduler helper, so callers get already unwrapped
 * results.
 */
package com.melmetro.southernfarmers.ui.me.message.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.me.message.MessageResult;

import rx.Observable;

public class MessageModel implements MessageContract.MessageModel {

    @Override
    public Observable<MessageResult> getList(String params) {
        // A new API proxy is created on every call, so no client state is kept in this model.
        return ApiService.createApi(HttpServerApi.class)
                .getMessageList(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable deleteMessage(String params) {
        return ApiService.createApi(HttpServerApi.class)
                .deleteMessage(params)
                .compose(APiUtil.handleResult())
                .compose(APiUtil.rxSchedulerHelper());
    }
}
