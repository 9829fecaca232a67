/*
 * Opens the screen that matches a message's content type, passing the message's contentId as the
 * target. The type is compared against each ContentType value in turn; the first match builds the
 * Intent. Types without a match leave the Intent null, and nothing opens. When the context is not
 * an Activity, the new-task flag is added so the launch is allowed.
 */
package com.melmetro.southernfarmers.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melmetro.southernfarmers.ui.ask.view.detail.AskDetailActivity;
import com.melmetro.southernfarmers.ui.exchange.view.detail.ExchangeDetailActivity;
import com.melmetro.southernfarmers.ui.index.icon.base.OtherURLActivity;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.question.detail.ExpertQuestionDetailActivity;
import com.melmetro.southernfarmers.ui.index.icon.news.view.NewsActivity;
import com.melmetro.southernfarmers.ui.index.icon.tabs.TabsNewsActivity;
import com.melmetro.southernfarmers.ui.me.message.Message;
import com.melmetro.southernfarmers.ui.me.message.MessageConstants;

/**
 * 类描述：消息跳转
 * <p>
 * Opens the screen for a message's content type with its contentId, as the push receiver does.
 * A text message (or an unknown type) opens nothing: it is read in the list.
 */
public class MessageUtil {

    public static void switchMessage(Context context, Message message) {
        // A null context or message does nothing.
        if (context == null || message == null) {
            return;
        }
        int type = message.getType();
        String contentId = message.getContentId();
        Intent intent = null;
        // Each branch compares against an enum's value(), so the order of the checks does not
        // matter.
        if (type == MessageConstants.ContentType.URL.value()) {
            // The string is the screen title; the link and news screens take a title, the detail
            // screens only the id.
            intent = OtherURLActivity.createIntent(context, "链接", contentId);
        } else if (type == MessageConstants.ContentType.NEWS.value()) {
            intent = NewsActivity.createIntent(context, "资讯", contentId);
        } else if (type == MessageConstants.ContentType.MODULE.value()) {
            intent = TabsNewsActivity.createIntent(context, "资讯", contentId);
        } else if (type == MessageConstants.ContentType.ASK_QUICK.value()) {
            intent = AskDetailActivity.createIntent(context, contentId);
        } else if (type == MessageConstants.ContentType.EXCHANGE.value()) {
            intent = ExchangeDetailActivity.createIntent(context, contentId);
        } else if (type == MessageConstants.ContentType.ASK_EXPERT.value()) {
            intent = ExpertQuestionDetailActivity.createIntent(context, contentId);
        }
        if (intent == null) {
            return;
        }
        // startActivity from a non-Activity context, such as the Application or a receiver, needs
        // FLAG_ACTIVITY_NEW_TASK, or it throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
