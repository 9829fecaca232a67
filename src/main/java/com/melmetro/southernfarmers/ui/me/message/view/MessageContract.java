/*
 * Declares the view, model and presenter roles for the message lists. The presenter asks the model
 * for a page or a deletion using a serialized parameter string, and reports the loaded messages or
 * a completed deletion back to the view.
 */
package com.melmetro.southernfarmers.ui.me.message.view;

import com.melmetro.lib.base.BaseModel;
import com.melmetro.lib.base.BasePresenter;
import com.melmetro.lib.base.BaseView;
import com.melmetro.southernfarmers.ui.me.message.Message;
import com.melmetro.southernfarmers.ui.me.message.MessageResult;

import java.util.List;

import rx.Observable;

public interface MessageContract {

    interface MessageView extends BaseView {
       void success(List<Message> data);
       void delSuccess();
    }

    interface MessageModel extends BaseModel {
        Observable<MessageResult> getList(String params);
        Observable deleteMessage(String params);
    }

    abstract class MessagePresenter extends BasePresenter<MessageModel, MessageView> {
        public abstract void getList(int type,int page,int count);
        public abstract void delMessage(String noticeId);
    }
}
