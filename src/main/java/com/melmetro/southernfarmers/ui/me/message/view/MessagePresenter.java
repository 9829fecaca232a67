/*
 * Lists and deletes notices: getList asks for one page of one message type, and delMessage removes
 * one notice by id. Each call merges its own fields with the public parameters, passes the request
 * string to the model, and adds the subscription to mRxManager. Results go to the view as success
 * or delSuccess. Errors from both calls go to the same showError. getmModel supplies the
 * MessageModel.
 */
package com.melmetro.southernfarmers.ui.me.message.view;

import com.melmetro.lib.common.tool.RequestParamsUtils;
import com.melmetro.lib.net.SimpleSubscriber;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.ui.me.message.MessageResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 消息
 * type is a MessageConstants.ShowContent value (system or personal).
 */
public class MessagePresenter extends MessageContract.MessagePresenter {

    @Override
    public void getList(int type, int page, int count) {
        Map<String, Object> map = new HashMap<>();
        // These values go in as ints, unlike the string paging of the live list. page is sent
        // under startIndex and count under pageSize, unchanged.
        map.put("type", type);
        map.put("startIndex", page);
        map.put("pageSize", count);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.getList(params)
                .subscribe(new SimpleSubscriber<MessageResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Load failures and delete failures both end here, so the view cannot tell
                        // from this call which request failed.
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(MessageResult result) {
                        super.onNext(result);
                        // Only getMessageList() of the result is passed on; the view never sees
                        // the MessageResult itself.
                        mView.success(result.getMessageList());
                    }
                }));
    }

    @Override
    public void delMessage(String noticeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("noticeId", noticeId);
        String params = "";
        try {
            params = RequestParamsUtils.buildRequestParams(new PublicParams(mContext).createParams(), map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(mModel.deleteMessage(params)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        // delSuccess carries no id, so the view must remember which notice it
                        // asked to remove.
                        mView.delSuccess();
                    }
                }));
    }

    @Override
    public <M> M getmModel() {
        return (M) new MessageModel();
    }
}
