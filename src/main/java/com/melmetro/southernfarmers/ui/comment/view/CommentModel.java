/*
 * Implements the comment model as thin calls to the HTTP API. Each method builds the HttpServerApi
 * service through ApiService, passes the String params to the matching endpoint, and then applies
 * APiUtil.handleResult() followed by APiUtil.rxSchedulerHelper(). All four methods use that same
 * order, and the scheduling step comes last.
 */
package com.melmetro.southernfarmers.ui.comment.view;

import com.melmetro.lib.net.APiUtil;
import com.melmetro.lib.net.ApiService;
import com.melmetro.southernfarmers.api.HttpServerApi;
import com.melmetro.southernfarmers.ui.comment.CommentResult;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;

import rx.Observable;

public class CommentModel implements CommentContract.CommentModel {
    @Override
    public Observable<ScoreResult> publishComment(String params) {
        return ApiService.createApi(HttpServerApi.class).publishComment(params).
                compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<CommentResult> queryComments(String params) {
        return ApiService.createApi(HttpServerApi.class).queryComments(params).
                compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<ScoreResult> replyComment(String params) {
        return ApiService.createApi(HttpServerApi.class).replyComment(params).
                compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
    }

    @Override
    public Observable deletComment(String params) {
        // deletComment forwards to the deleteComment endpoint and keeps the raw Observable type.
        return ApiService.createApi(HttpServerApi.class).deleteComment(params).
                compose(APiUtil.handleResult()).compose(APiUtil.rxSchedulerHelper());
    }
}
