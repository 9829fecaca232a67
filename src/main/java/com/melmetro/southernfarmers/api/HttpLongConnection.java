/*
 * Keeps one WebSocket connection to a URL and forwards its events to a callback that is held
 * weakly. init must run before startConnection, because it builds the client and the request that
 * startConnection reuses. The listener reports open, close and failure as status changes and
 * passes each text message on. sendMessage and closeConnection act on the volatile socket field,
 * which onFailure and closeConnection clear.
 */
package com.melmetro.southernfarmers.api;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class HttpLongConnection {

    private Request request; // 复用的wss请求对象
    private volatile WebSocket socket; // 当前活跃的WebSocket连接
    private OkHttpClient client; // OkHttpClient实例

    /**
     * Holding the callback weakly means this connection does not keep it alive; once it is
     * collected, events are dropped without notice.
     */
    private WeakReference<WebSocketCallback> callbackRef;

    public HttpLongConnection() {}

    /**
     * 初始化WebSocket连接。
     *
     * @param url      要连接的wss url。
     * @param callback 处理连接事件和消息的回调实例。
     */
    public void init(final String url, WebSocketCallback callback) {
        callbackRef = new WeakReference<>(callback);

        // 创建OkHttpClient并配置
        client = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS) // 每30秒发送一次ping
            .connectTimeout(15, TimeUnit.SECONDS) // 连接超时时间为15秒
            .build();

        // 构建wss请求
        request = new Request.Builder().url(url).build();
    }

    /**
     * 启动WebSocket连接。
     */
    public void startConnection() {
        // newWebSocket returns immediately while the handshake continues in the background, so
        // socket is already non-null before onOpen runs.
        socket = client.newWebSocket(request, new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                socket = webSocket; // 保存socket实例
                Log.d("+++++++++++++++++++  ", "连接已建立");
                // 通知连接状态变化
                WebSocketCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onStatusChanged(true);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Log.d("+++++++++++++++++++", "收到消息: " + text);
                // 将消息传递给回调
                if (callbackRef.get() != null) {
                    callbackRef.get().onMessage(text);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Log.d("+++++++++++++++++++", "连接已关闭, code: " + code + ", reason: " + reason);
                // 通知连接状态变化
                if (callbackRef.get() != null) {
                    callbackRef.get().onStatusChanged(false);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.e("+++++++++++++++++++", "连接失败", t);
                // The field is cleared only if it still refers to this socket, so a late failure
                // from an older connection does not discard a newer one opened by a later
                // startConnection call.
                if (socket == webSocket) {
                    socket = null;
                }
                // 通知连接状态变化
                if (callbackRef.get() != null) {
                    callbackRef.get().onStatusChanged(false);
                }
            }
        });
    }

    /**
     * 通过WebSocket发送消息给服务器。
     *
     * @param text 要发送的消息。
     */
    public void sendMessage(String text) {
        Log.d("+++++++++++++++++++", "发送消息给服务器..." + text);
        // The volatile field is read once into a local, so a concurrent clear cannot null it
        // between the check and the send.
        WebSocket current = socket;
        if (current != null) {
            // send returns false when the socket is closing or closed or its outgoing queue is
            // full, and the text is then dropped.
            if (!current.send(text)) {
                Log.e("+++++++++++++++++++", "消息发送失败，连接已关闭");
            }
        } else {
            Log.e("+++++++++++++++++++", "尝试在未建立的连接上发送消息");
        }
    }

    /**
     * 关闭当前WebSocket连接。
     */
    public void closeConnection() {
        WebSocket current = socket;
        if (current != null) {
            // Code 1000 is the WebSocket normal-closure status. The listener's onClosed reports
            // the disconnect once the close handshake finishes.
            current.close(1000, "正常关闭");
            socket = null; // 清理socket引用
        }
    }

    /**
     * WebSocket事件回调接口。
     */
    public interface WebSocketCallback {
        void onMessage(String message);

        void onStatusChanged(boolean isConnected);
    }
}
