/*
 * Exposes native methods to React Native JavaScript under the name "PointsModule". Two synchronous
 * getters return the user info and the status bar height. Three asynchronous calls forward closing
 * or jumping to the registered RNListener. The listener is held in a static field that the host
 * activity sets, so these calls take effect only while a host is registered and do nothing when it
 * is null.
 */
package com.melmetro.southernfarmers.ui.pointsMall.bridge;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.utils.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsModule extends ReactContextBaseJavaModule {


    private static final String TAG = "PointsModule";
    private ReactApplicationContext mcontext;

    public PointsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mcontext = reactContext;

    }

    @Override
    public String getName() {
        // The name JavaScript uses to look up this module among the native modules.
        return "PointsModule";
    }


    /**
     * 同步方法，以 JSON 字符串返回用户 id 和昵称
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getUserInfo() {
        // 获取用户信息
        Log.d(TAG, "getUserInfo: 调用用户信息");
        // If a put throws, the exception is printed and the keys already added are still returned;
        // for example, the result could hold only "userId".
        User user = UserSessionManager.getInstance().getUserInfo();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", user.getUserId());
            jsonObject.put("nickName", user.getNickName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getUserInfo:" + jsonObject.toString());

        return jsonObject.toString();
    }

    /**
     * 同步方法，获取状态栏高度,这属于原生提供的服务
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getStatusBarHeight() {
        int result = ScreenUtils.getStatusBarHeight(getReactApplicationContext());
        return result;
    }

    @ReactMethod
    public void finish() {
        if (listener != null) {
            listener.RnFinish();
        }
    }

    @ReactMethod
    public void goToFinish(int num) {
        Log.d(TAG, "goToFinish: " + num);
        if (listener != null) {
            listener.jumpTo(num);
        }
    }

    @ReactMethod
    public void goToPointRule() {

        if (listener != null) {
            // Always sends the fixed jump code -1, so the host finishes with a jumpType of -1.
            listener.jumpTo(-1);
        }
    }


    private static RNListener listener;

    public static void setRNListener(RNListener listener){
        PointsModule.listener = listener;
    }
}
