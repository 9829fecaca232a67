/*
 * Handles push SDK broadcasts by intent action: registration, arrival, rich-push and connection
 * events are only logged, and custom messages go to processCustomMessage. An opened notification
 * starts a screen chosen from the type in its JSON extra. An exception anywhere in onReceive ends
 * handling of that broadcast, as the catch block takes no action.
 */
package com.melmetro.southernfarmers.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melmetro.southernfarmers.ui.ask.view.detail.AskDetailActivity;
import com.melmetro.southernfarmers.ui.exchange.view.detail.ExchangeDetailActivity;
import com.melmetro.southernfarmers.ui.index.icon.base.OtherURLActivity;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.question.detail.ExpertQuestionDetailActivity;
import com.melmetro.southernfarmers.ui.index.icon.news.view.NewsActivity;
import com.melmetro.southernfarmers.ui.index.icon.tabs.TabsNewsActivity;
import com.melmetro.southernfarmers.ui.me.message.MessageConstants;
import com.melmetro.southernfarmers.ui.me.message.view.MessageActivity;
import com.yixia.camera.util.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // Logging runs before the action check, so every broadcast, handled or not, prints its
            // extras.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // The literal is the receiver of equals, so a null action falls through to the final
            // else instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                //接受Registration Id字符串
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                //获取通知id
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                // Bundle.getInt returns 0 when the key is absent, so a missing ID logs as 0.
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                // The EXTRA string must parse as a JSON object holding type and contentId. A
                // missing key makes getInt or getString throw, and the catch below then skips
                // opening any screen.
                JSONObject jsonObject = new JSONObject(extras);
                int type = jsonObject.getInt("type");
                String contentId = jsonObject.getString("contentId");
                Intent jintent;
                // Each known type opens one screen keyed by contentId, and the link, news and
                // module screens also get a fixed label string; for example, a type equal to
                // ASK_QUICK's value opens AskDetailActivity for that id.
                if (type == MessageConstants.ContentType.URL.value()) {
                    jintent = OtherURLActivity.createIntent(context, "链接", contentId);
                } else if (type == MessageConstants.ContentType.NEWS.value()) {
                    jintent = NewsActivity.createIntent(context, "资讯", contentId);
                } else if (type == MessageConstants.ContentType.MODULE.value()) {
                    jintent = TabsNewsActivity.createIntent(context, "资讯", contentId);
                } else if (type == MessageConstants.ContentType.ASK_QUICK.value()) {
                    jintent = AskDetailActivity.createIntent(context, contentId);
                } else if (type == MessageConstants.ContentType.EXCHANGE.value()) {
                    jintent = ExchangeDetailActivity.createIntent(context, contentId);
                } else if (type == MessageConstants.ContentType.ASK_EXPERT.value()) {
                    jintent = ExpertQuestionDetailActivity.createIntent(context, contentId);
                } else {
                    // Any unmatched type falls back to the message list and ignores contentId.
                    jintent = MessageActivity.createIntent(context);
                }
                // NEW_TASK is needed because the context is not an Activity; CLEAR_TOP closes the
                // activities above an existing instance of the target in its task.
                jintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(jintent);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Read from the intent itself rather than the bundle, and false when the extra is
                // missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.d(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra, picking the getter by key: the notification ID as an int, the
        // connection flag as a boolean, the EXTRA JSON split into one line per field, and any
        // other key as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA adds nothing to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // For an EXTRA of {"type":3,"contentId":"a1"}, two lines follow, each tagged
                    // with the bundle key, in the iterator's order.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString gives null for a non-string value, which is appended as the
                // text null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

}
