/*
 * Turns comment actions (publish, list, reply, delete) into network requests and routes each
 * outcome back to the view. Every method follows the same path: it puts its arguments in a map,
 * merges them with the shared PublicParams values into one request string, passes that to the
 * matching CommentModel call, and subscribes a SimpleSubscriber whose onNext/onError forward to a
 * view callback. Each subscription is handed to mRxManager. The inherited mContext, mModel and
 * mView must be set before any request method runs.
 */
package com.melmetro.southernfarmers.ui.comment.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.comment.CommentResult;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CommentPresenter extends CommentContract.CommentPresenter {
    /**
     * Builds a fresh CommentModel on each call; the generic return type lets the caller choose the
     * type, and the cast is unchecked.
     */
    @Override
    public <M> M getmModel() {
        return (M) new CommentModel();
    }

    @Override
    public void publishComment(int type, String reqId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("reqId", reqId);
        params.put("content", content);

        // If building the request throws JSONException, reqData stays empty and the publish call
        // below is still made with it.
        String reqData = "";
        try {
            reqData = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.publishComment(reqData).subscribe(new SimpleSubscriber<ScoreResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.publishError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(ScoreResult result) {
                super.onNext(result);
                // Publishing answers with a ScoreResult, which reaches the view unchanged.
                mView.publishSuccess(result);
            }
        }));
    }

    @Override
    public void queryComments(int type, String contentId, int startIndex, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("contentId", contentId);
        params.put("startIndex", startIndex);
        params.put("pageSize", pageSize);

        String reqData = "";
        try {
            reqData = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.queryComments(reqData).subscribe(new SimpleSubscriber<CommentResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.queryError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(CommentResult result) {
                super.onNext(result);
                // Only the comment list is passed on, not the rest of the CommentResult;
                // startIndex and pageSize are sent exactly as given, with no range check here.
                mView.querySuccess(result.getCommentList());
            }
        }));
    }
    /** reply comment
     * @param commentId 被回复的评论ID
     * @param content 内容
     * */
    @Override
    public void replyComments(int type, String reqId, String commentId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("reqId", reqId);
        params.put("commentId", commentId);
        params.put("content", content);

        String reqData = "";
        try {
            reqData = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.replyComment(reqData).subscribe(new SimpleSubscriber<ScoreResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Reply failures go to the same publishError callback as publishing, while success
                // goes to the separate replySuccess.
                mView.publishError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(ScoreResult result) {
                super.onNext(result);
                mView.replySuccess(result);
            }
        }));
    }

    @Override
    public void deleteComment(String commentId,int type) {

        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("type", type);

        String reqData = "";
        try {
            reqData = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The raw SimpleSubscriber ignores the response body, so any emitted item only signals
        // success.
        mRxManager.add(mModel.deletComment(reqData).subscribe(new SimpleSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.deleteError(e);
            }

            @Override
            public void onNext(Object data) {

                super.onNext(data);
                mView.deleteSuccess();
            }
        }));
    }




}
