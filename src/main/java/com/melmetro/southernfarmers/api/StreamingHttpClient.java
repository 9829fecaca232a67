package com.melmetro.southernfarmers.api;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 类描述：流式（SSE）POST请求
 * <p>
 * Posts the JSON body with the given headers and reads the answer line by line as it arrives.
 * Each non-empty line is handed to onDataReceived as it is (with its "data:" prefix), then
 * onComplete at the end of the stream. A failed connection, a non-2xx answer or a broken stream
 * goes to onError instead. Callbacks run on a background thread.
 */
public class StreamingHttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;

    public StreamingHttpClient() {
        // No read timeout: an answer may pause for long between parts.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .build();
    }

    public void postStreamingRequest(String url, JSONObject body, Map<String, String> headers,
                                     final StreamCallback callback) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .addHeader("Accept", "text/event-stream")
                .post(RequestBody.create(JSON, body == null ? "{}" : body.toString()));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody responseBody = response.body();
                try {
                    if (!response.isSuccessful() || responseBody == null) {
                        callback.onError(new IOException("Unexpected response code " + response.code()));
                        return;
                    }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(responseBody.byteStream(), "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (!TextUtils.isEmpty(line.trim())) {
                            callback.onDataReceived(line);
                        }
                    }
                    callback.onComplete();
                } catch (IOException e) {
                    callback.onError(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    public interface StreamCallback {
        //收到一行数据
        void onDataReceived(String data);

        void onError(Throwable t);

        //数据流结束
        void onComplete();
    }
}
