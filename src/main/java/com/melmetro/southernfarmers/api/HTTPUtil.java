/*
 * Sends JSON POST requests and plain GET requests to one fixed host and reports each result
 * through an HttpCallBack. POST and GET each build a Request by appending the given path to
 * HTTP_HOST, then pass it to httpRequest. httpRequest queues the call asynchronously and routes
 * the outcome to one of three callback methods. The OkHttpClient and the Gson instance are static
 * state shared by every call.
 */
package com.melmetro.southernfarmers.api;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HTTPUtil {
    public static final String TAG = "HTTPUtil";
    public static final String HTTP_HOST = "http://server.example:18800";
    public static final String HTTP_GET_COIN = "/coin/save";
    public static final String HTTP_GET_COIN_TOTAL = "/coin/getUserInfo/";
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static OkHttpClient okhttpClient;
    private static Gson gson = new Gson();

    /**
     * Creates the client on first use and returns that same instance afterwards, so all requests
     * share one connection pool and dispatcher.
     */
    public static OkHttpClient getOkHttpClient() {
        if (okhttpClient == null) {
            okhttpClient = new OkHttpClient();
        }
        return okhttpClient;
    }

    public static void POST(String text, Map<String,String> params, HttpCallBack callBack) {
        Log.d(TAG, "POST: " + params);
        OkHttpClient okhttpClient = getOkHttpClient();
        // The map is serialized as a flat JSON object, so one entry id=7 becomes {"id":"7"}, and
        // it is sent with the utf-8 JSON media type.
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        // The path is concatenated as-is, so it must begin with a slash, as HTTP_GET_COIN and
        // HTTP_GET_COIN_TOTAL do.
        Request requestPost = new Request.Builder()
            .url(HTTP_HOST + text)
            .post(body)
            .build();
        httpRequest(okhttpClient, requestPost, callBack);
    }

    public static void GET(String text, HttpCallBack callBack) {
        OkHttpClient okhttpClient = getOkHttpClient();
        Request Request = new Request.Builder()
            .get()
            .url(HTTP_HOST + text)
            .build();
        httpRequest(okhttpClient, Request, callBack);
    }

    /**
     * 统一处理网络请求
     *
     * @param okHttpClient
     * @param request
     * @param callBack
     */
    private static void httpRequest(OkHttpClient okHttpClient, Request request, HttpCallBack callBack) {
        // enqueue returns at once, and the methods below later run on an OkHttp worker thread
        // rather than the caller's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callBack.onFailure(request, e);
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // isSuccessful means a status from 200 to 299; any other received status goes
                    // to onError, while onFailure covers requests that produced no response at
                    // all.
                    if(response.isSuccessful()) {
                        callBack.onSuccess(response);
                    } else {
                        callBack.onError(response);
                    }
                }
            });
    }

    /**
     * 自定义回调接口
     */
    public interface HttpCallBack {
        void onSuccess(Response response);
        void onError(Response response);
        void onFailure(Request error, Exception e);
    }
}
